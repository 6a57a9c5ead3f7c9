/*
 * Shows ambient temperature, relative humidity and pressure in three ItemLayout rows. onCreate
 * fills each row's icon and label, then asks for each default sensor. A missing sensor gets the
 * not-supported text; otherwise an inner listener is registered at normal delay. Each listener
 * adds readings to a sum and a count held in the activity. It shows the first raw reading at once,
 * then replaces it with the mean of each block of five readings (ten for pressure) before
 * resetting. onDestroy unregisters all three listeners.
 */
package org.callano.toolkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.text.DecimalFormat;

public class MainActivity extends Activity {
	
	private SensorManager sm;
	private TempListener temp_listener;
	private HumidityListener humidity_listener;
	private AtmosListener atmos_listener;
	private Sensor sensors_temp;
	private Sensor sensors_humidity;
	private Sensor sensors_atmos;
	private ItemLayout temp_layout;
	private ItemLayout humidity_layout;
	private ItemLayout atmos_layout;
	
	//累计值
	private float temp_value;
	/**
	 * Each sum is set back to zero when its block completes, so it only ever holds the current
	 * block's readings.
	 */
	private float humidity_value;
	private float atmos_value;
	//格式化平均值用
	private DecimalFormat decimal=new DecimalFormat("#.00");
	private String temp=new String();
	private String humidity=new String();
	private String atmos=new String();
	//采集次数
	private int capture_times_temp;
	/**
	 * Each counter cycles 1..5 (1..10 for pressure), going back to 0 as soon as its block is
	 * averaged.
	 */
	private int capture_times_humidity;
	private int capture_times_atmos;
	//第一次启动防止等待
	private boolean temp_first=true;
	/**
	 * Cleared after the first event, so only that one is shown unaveraged; it still counts toward
	 * the first block.
	 */
	private boolean humidity_first=true;
	private boolean atmos_first=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		temp_layout=(ItemLayout)findViewById(R.id.temp_view);
		humidity_layout=(ItemLayout)findViewById(R.id.humidity_view);
		atmos_layout=(ItemLayout)findViewById(R.id.atmos_view);
		//初始化数据
		temp_layout.setImageAndLabel(R.drawable.icon_temperature, R.string.item_label_tempt);
		humidity_layout.setImageAndLabel(R.drawable.icon_humidity,R.string.item_label_humidity);
		atmos_layout.setImageAndLabel(R.drawable.icon_barometer,R.string.item_label_atmos);
		//获取sm
		sm=(SensorManager)getSystemService(SENSOR_SERVICE);
		//实例化listener
		temp_listener=new TempListener();
		humidity_listener=new HumidityListener();
		atmos_listener=new AtmosListener();
		//获取温度湿度和气压传感器
		sensors_temp=sm.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		sensors_humidity=sm.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
		sensors_atmos=sm.getDefaultSensor(Sensor.TYPE_PRESSURE);
		// getDefaultSensor returns null when the device lacks the sensor. That row then keeps the
		// not-supported text and its listener and fields are never used.
		if(sensors_temp==null)temp_layout.setContent(R.string.not_surpot);
		else sm.registerListener(temp_listener, sensors_temp, SensorManager.SENSOR_DELAY_NORMAL);
		if(sensors_humidity==null)humidity_layout.setContent(R.string.not_surpot);
		else sm.registerListener(humidity_listener, sensors_humidity, SensorManager.SENSOR_DELAY_NORMAL);
		if(sensors_atmos==null)atmos_layout.setContent(R.string.not_surpot);
		else sm.registerListener(atmos_listener, sensors_atmos, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onDestroy() {
		//解注册
		sm.unregisterListener(temp_listener);
		sm.unregisterListener(humidity_listener);
		sm.unregisterListener(atmos_listener);
		temp_listener=null;
		humidity_listener=null;
		atmos_listener=null;
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean b=true;
		int ID=item.getItemId();
		if(ID==R.id.action_about)
		{
			AlertDialog.Builder dialog= new AlertDialog.Builder(this);
			dialog.setTitle(R.string.action_about);
			dialog.setMessage(R.string.about_content);
			dialog.show();
		}
		else if (ID==R.id.action_exit) 
		{
			finish();
		}
		else b=super.onOptionsItemSelected(item);
		return b;
	}
	
	class TempListener implements SensorEventListener
	{
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 获取Tempture_SensorAndroid传回的温度value
			temp_value+=event.values[0];
			capture_times_temp+=1;
			//第一次启动赋值
			if(temp_first)
			{
	    		// The sum equals the first reading here. With "#.00", 23.456 shows as "23.46" and
	    		// 0.5 as ".50", since no leading zero is forced.
	    		temp=decimal.format(temp_value);
	    		temp_layout.setContent(temp);
	    		temp_first=false;
			}
			//五次平均
			if(capture_times_temp==5)
			{
	    		// For example, readings 20, 21, 22, 23 and 24 sum to 110 and show as "22.00". The
	    		// sum and count then reset so the next block starts clean.
	    		temp=decimal.format((float) (temp_value/5.0));
	    		temp_layout.setContent(temp);
	    		capture_times_temp=0;
	    		temp_value=0;
			}
		}

		/**
		 * Accuracy changes are ignored, so readings are used whatever their reported accuracy.
		 */
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	
	class HumidityListener implements SensorEventListener
	{
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 获取Humidity_SensorAndroid传回的湿度value
			humidity_value+=event.values[0];
			capture_times_humidity+=1;
			//第一次启动赋值
			if(humidity_first)
			{
	    		humidity=decimal.format(humidity_value);
	    		humidity_layout.setContent(humidity);
	    		humidity_first=false;
			}
			//五次平均
			if(capture_times_humidity==5)
			{
	    		humidity=decimal.format((float) (humidity_value/5.0));
	    		humidity_layout.setContent(humidity);
	    		capture_times_humidity=0;
	    		humidity_value=0;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	
	class AtmosListener implements SensorEventListener
	{
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 获取atmos_SensorAndroid传回的气压value
			atmos_value+=event.values[0];
			capture_times_atmos+=1;
			//第一次启动赋值
			if(atmos_first)
			{
	    		atmos=decimal.format(atmos_value);
	    		atmos_layout.setContent(atmos);
	    		atmos_first=false;
			}
			//十次平均
			if(capture_times_atmos==10)
			{
	    		// Pressure is averaged over ten readings; for example, a sum of 10132.5 shows as
	    		// "1013.25".
	    		atmos=decimal.format((float) (atmos_value/10.0));
	    		atmos_layout.setContent(atmos);
	    		capture_times_atmos=0;
	    		atmos_value=0;
			}			
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
