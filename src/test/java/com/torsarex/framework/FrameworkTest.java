/*
 * Drives the framework library as callers would: LockScreen against DevicePolicyManager,
 * KeyguardManager and PowerManager; ShakeManager against a Robolectric accelerometer; CommonUtil
 * against a local HTTP server; and the PolyToPoly and ViewFlow views. LockScreen and ShakeManager
 * keep their managers in statics, so @Before clears both and each test calls init before use. A
 * lock shows in isKeyguardLocked. A wake shows in whether ShadowPowerManager's latest wake lock is
 * held. A request for the admin shows as an activity started for result.
 */
package com.torsarex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torsarex.framework.graphics.PolyToPoly;
import com.torsarex.framework.os.lock.AdminReceiver;
import com.torsarex.framework.util.CommonUtil;
import com.torsarex.framework.util.LockScreen;
import com.torsarex.framework.util.ShakeManager;
import com.torsarex.framework.viewflow.widget.FlowIndicator;
import com.torsarex.framework.viewflow.widget.ViewFlow;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The framework library's parts, each used as a program that calls it would. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
	/**
	 * This receiver must be an active device admin before LockScreen can lock;
	 * shadowOf(dpm).setActiveAdmin grants it.
	 */
	private final ComponentName admin = new ComponentName(app, AdminReceiver.class);
	private Activity activity;

	@Before
	public void freshManagers() {
		// Both keep their managers in static fields, made by the first call only.
		LockScreen.policyManager = null;
		// The field is cleared by name through ReflectionHelpers, then initShake runs as on a
		// first call.
		ReflectionHelpers.setStaticField(ShakeManager.class, "sm", null);
		ShakeManager.initShake();
		// A plain activity serves as the context that LockScreen.init takes, and its shadow
		// records what it starts.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private boolean locked() {
		return ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	private void screenOff() {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
	}

	@Test
	public void lockLocksWithTheAdminAndAsksForItWithout() {
		LockScreen.init(activity);
		// Mode 0 locks. With no active admin it asks for one instead and leaves the screen
		// unlocked.
		LockScreen.lockOrWakeScreen(0);
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		assertFalse(locked());
		shadowOf(dpm).setActiveAdmin(admin);
		assertTrue(LockScreen.isHaveLockPolicy());
		LockScreen.lockOrWakeScreen(0);
		assertTrue(locked());
		// With the admin active, activeManage is expected to remove it.
		LockScreen.activeManage();
		assertFalse(dpm.isAdminActive(admin));
	}

	@Test
	public void wakeTurnsOnAScreenThatIsOff() {
		LockScreen.init(activity);
		// Mode 1 wakes. While the screen is still on, the wake lock isn't held.
		LockScreen.lockOrWakeScreen(1);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		screenOff();
		LockScreen.lockOrWakeScreen(1);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// After 10 s the lock lets go, and the screen times out as usual.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void controllerLocksWhenAskedAndFinishes() {
		shadowOf(dpm).setActiveAdmin(admin);
		Activity controller = Robolectric.buildActivity(LockScreen.Controller.class,
				new Intent().putExtra("lockFg", true)).create().get();
		assertTrue(locked());
		assertTrue(controller.isFinishing());
	}

	private void shake(float x, float y, float z) throws InterruptedException {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z}).build());
		// ShakeManager takes at most one sample each 100 ms.
		Thread.sleep(120);
	}

	@Test
	public void shakeWakesTheScreenOnlyWithOnWakeAndAHardShake() throws Exception {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Without an added accelerometer, getDefaultSensor finds none for ShakeManager or for
		// shake().
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeManager.init(app);
		// init alone doesn't register the listener. registerListener does, once the on_wake
		// preference is true.
		assertFalse(shadowOf(sm).hasListener(ShakeManager.mySensorEventListener));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("on_wake", true).commit();
		ShakeManager.registerListener();
		assertTrue(shadowOf(sm).hasListener(ShakeManager.mySensorEventListener));
		LockScreen.init(activity);
		screenOff();
		// Samples near rest, with gravity on z, don't wake the screen; the sharp change to 15, 12,
		// 0 does.
		shake(1, 1, 9.8f);
		shake(3, 2, 9.8f);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		shake(15, 12, 0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ShakeManager.unregisterListener();
		assertFalse(shadowOf(sm).hasListener(ShakeManager.mySensorEventListener));
	}

	@Test
	public void commonUtilFetchesFormatsAndFindsResources() throws Exception {
		BufferedImage image = new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// ImageIO encodes a 2 by 3 black PNG on the JVM, so the server can send real image bytes.
		ImageIO.write(image, "png", png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			// returnBitMap fetches the address and decodes it into a bitmap of the same size.
			Bitmap bitmap = CommonUtil.returnBitMap("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
			assertEquals(Arrays.asList(2, 3), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
		} finally {
			server.stop(0);
		}
		// An address that can't be parsed gives null rather than throwing.
		assertNull(CommonUtil.returnBitMap("no address"));

		// GregorianCalendar counts months from 0, so 11 is the twelfth month. The date parts print
		// padded, and the hour, minute and second print without padding.
		assertEquals("2026-12-14 9:5:7", CommonUtil.formatYYYYMMddhms(new GregorianCalendar(2026, 11, 14, 9, 5, 7).getTime()));
		assertNotNull(CommonUtil.getDrawableByPicName("com.torsarex.babyjoy", "ic_launcher", app));
		assertNull(CommonUtil.getDrawableByPicName("com.torsarex.babyjoy", "missing", app));
		// The name is resolved as a field of the package's R class: R.layout.load gives its id,
		// and R.layout, which names no field, gives 0.
		assertEquals(com.torsarex.babyjoy.R.layout.load, CommonUtil.getResourceId("com.torsarex.babyjoy", "R.layout.load"));
		assertEquals(0, CommonUtil.getResourceId("com.torsarex.babyjoy", "R.layout"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void polyToPolyDrawsItsFourPanels() {
		PolyToPoly screen = Robolectric.buildActivity(PolyToPoly.class).setup().get();
		View view = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The bottom-right corner lies on the white background.
		assertEquals(Color.WHITE, bitmap.getPixel(300, 230));
		// The centre of each mapped square, where its diagonals cross under its point count.
		for (int[] centre : new int[][]{{47, 47}, {192, 42}, {70, 142}, {189, 154}}) {
			assertNotEquals(Color.WHITE, bitmap.getPixel(centre[0], centre[1]));
		}
	}

	@Test
	public void viewFlowTellsItsIndicatorTheScrollAndTheSwitch() {
		ViewFlow flow = new ViewFlow(app);
		flow.addView(new TextView(app));
		flow.addView(new TextView(app));
		final List<String> heard = new ArrayList<String>();
		// The indicator records each call in order, so one list shows the binding, the scrolling
		// and the switch.
		flow.setFlowIndicator(new FlowIndicator() {
			public void setViewFlow(ViewFlow view) {
				heard.add("bound");
			}

			public void onScrolled(int h, int v, int oldh, int oldv) {
				heard.add("scrolled " + h);
			}

			public void onSwitched(View view, int position) {
				heard.add("switched " + position);
			}
		});
		int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
		// The flow is exactly 100 by 100, so one screen is 100 px wide and a full switch scrolls
		// by 100.
		flow.measure(exactly100, exactly100);
		flow.layout(0, 0, 100, 100);
		long t = SystemClock.uptimeMillis();
		// The finger drags left from x = 90 to x = 10, an 80 px move, which the first "scrolled
		// 80" reflects.
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 50, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 50, 0));
		// Time advances 100 ms on Robolectric's clock so the snap's scroller can finish. The two
		// computeScroll calls then bring the scroll to 100 and report the switch to screen 1.
		SystemClock.sleep(100);
		flow.computeScroll();
		flow.computeScroll();
		assertEquals(Arrays.asList("bound", "scrolled 80", "scrolled 100", "switched 1"), heard);
	}
}
