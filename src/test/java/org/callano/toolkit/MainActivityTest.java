/*
 * Robolectric tests run MainActivity on a simulated device whose sensor set each test picks. They
 * then check the row labels, icons and values, the options menu actions, and the sensor manager's
 * listener list. start must run first: it fills the controller and sensors fields, which send, the
 * listener counts and controller.destroy all rely on.
 */
package org.callano.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Both fields are overwritten by every start call, so each test acts only on the activity it
	 * started last.
	 */
	private ActivityController<MainActivity> controller;
	private ShadowSensorManager sensors;

	/** Starts MainActivity as the app starts, on a device that has the given sensors. */
	private MainActivity start(int... sensorTypes) {
		controller=Robolectric.buildActivity(MainActivity.class);
		sensors=shadowOf((SensorManager)controller.get().getSystemService(Context.SENSOR_SERVICE));
		// Sensors are added before setup, because setup runs the activity's creation and resume,
		// where it looks up which sensors exist.
		for(int type : sensorTypes)sensors.addSensor(ShadowSensor.newInstance(type));
		return controller.setup().get();
	}

	/** Sends one reading to the listeners registered for that type's sensor. */
	private void send(int type, float value) {
		// Looks up the same sensor object added in start, so the event reaches the listeners
		// registered for it; each event carries one value and a fixed timestamp.
		Sensor sensor=((SensorManager)controller.get().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {value}).setTimestamp(1).build(), sensor);
	}

	/** The activity's own options menu, as its onCreateOptionsMenu fills it. */
	private static Menu optionsMenu(MainActivity activity) {
		Menu menu=new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	/**
	 * Each row id names an included layout, so the value text is found inside it through R.id.item
	 * rather than directly on the activity.
	 */
	private static String shown(MainActivity activity, int row) {
		return ((TextView)activity.findViewById(row).findViewById(R.id.item)).getText().toString();
	}

	@Test
	public void opensWithHeaderAndThreeLabelledRows() {
		MainActivity activity=start();
		assertEquals(R.drawable.main_header,
				shadowOf(((ImageView)activity.findViewById(R.id.img_header)).getDrawable()).getCreatedFromResId());
		int[] rows={R.id.temp_view, R.id.humidity_view, R.id.atmos_view};
		int[] icons={R.drawable.icon_temperature, R.drawable.icon_humidity, R.drawable.icon_barometer};
		String[] labels={"Temperature", "Humidity", "Pressure"};
		for(int i=0;i<3;i++)
		{
			View row=activity.findViewById(rows[i]);
			assertEquals(labels[i], ((TextView)row.findViewById(R.id.item_label)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView)row.findViewById(R.id.item_image)).getDrawable()).getCreatedFromResId());
		}
	}

	/** Readings 1..batch: the first shows at once, the rest of the batch leave it, the last shows the mean. */
	private void assertBatchMean(int type, int row, int batch, String mean) {
		MainActivity activity=start(type);
		// With batch 5, readings 1 to 4 each leave the first reading shown as "1.00"; the fifth
		// makes (1+2+3+4+5)/5, shown as "3.00".
		for(int i=1;i<batch;i++)
		{
			send(type, i);
			assertEquals("1.00", shown(activity, row));
		}
		send(type, batch);
		assertEquals(mean, shown(activity, row));
	}

	@Test
	public void temperatureShowsFirstReadingThenMeanOfFive() {
		assertBatchMean(Sensor.TYPE_AMBIENT_TEMPERATURE, R.id.temp_view, 5, "3.00");
	}

	@Test
	public void humidityShowsFirstReadingThenMeanOfFive() {
		assertBatchMean(Sensor.TYPE_RELATIVE_HUMIDITY, R.id.humidity_view, 5, "3.00");
	}

	@Test
	public void pressureShowsFirstReadingThenMeanOfTen() {
		// Ten readings 1 to 10 sum to 55, so the mean shown is 55/10 = "5.50".
		assertBatchMean(Sensor.TYPE_PRESSURE, R.id.atmos_view, 10, "5.50");
	}

	@Test
	public void missingSensorsShowNotSupportedAndGetNoListener() {
		MainActivity activity=start(Sensor.TYPE_AMBIENT_TEMPERATURE);
		String notSupported=activity.getString(R.string.not_surpot);
		assertEquals(notSupported, shown(activity, R.id.humidity_view));
		assertEquals(notSupported, shown(activity, R.id.atmos_view));
		// Only the temperature sensor exists, so only one listener is registered; its first
		// reading of 21.5 is shown at once with two decimals.
		assertEquals(1, sensors.getListeners().size());
		send(Sensor.TYPE_AMBIENT_TEMPERATURE, 21.5f);
		assertEquals("21.50", shown(activity, R.id.temp_view));
	}

	@Test
	public void aboutOpensDialogWithAboutText() {
		MainActivity activity=start();
		// The item is taken from the menu the activity itself builds, and selecting it must report
		// the event as handled.
		assertTrue(activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.action_about)));
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.about_content), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void exitFinishesAndDestroyLeavesNoListener() {
		MainActivity activity=start(Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_PRESSURE);
		assertEquals(3, sensors.getListeners().size());
		activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.action_exit));
		// Finishing alone does not tear the activity down here; controller.destroy drives
		// onDestroy, and only after that must no listener remain.
		assertTrue(activity.isFinishing());
		controller.destroy();
		assertTrue(sensors.getListeners().isEmpty());
	}
}
