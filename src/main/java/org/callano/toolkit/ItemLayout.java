/*
 * A RelativeLayout row that inflates info_item into itself and offers setters for its icon, its
 * label and its content text. One row is filled per sensor reading.
 */
package org.callano.toolkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemLayout extends RelativeLayout{

	private TextView textContent;
	public ItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//获取id为item的textview
		View.inflate(context, R.layout.info_item, this);
		textContent=(TextView)findViewById(R.id.item);
	}

	/**
	 * Image and label are looked up on each call, while the content view is cached because both
	 * setContent overloads write to it.
	 */
	public void setImageAndLabel(int imgID,int labelID)
	{
		//获取R.layout.info_item布局上的imageview和label
		ImageView imageView=(ImageView)findViewById(R.id.item_image);
    	TextView label=(TextView)findViewById(R.id.item_label);
    	
    	//设置图片和label
		imageView.setImageResource(imgID);
		label.setText(labelID);
	}

	public void setContent(String content)
	{
		textContent.setText(content);
	}
	
	public void setContent(int resID)
	{
		textContent.setText(resID);
	}

}
