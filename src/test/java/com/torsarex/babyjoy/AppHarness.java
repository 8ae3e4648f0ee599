/*
 * Drives the app under Robolectric as a device would. startSite saves the JVM's HTTP proxy
 * properties before ContentSite.useAsProxy, and stopSite restores them. launch creates
 * LoadActivity, runs the services it started and their queued AsyncTask work, then builds
 * ItemViewActivity from the intent they started.
 */
package com.torsarex.babyjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.Service;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.torsarex.babyjoy.view.LoadActivity;
import com.torsarex.babyjoy.view.item.ItemViewActivity;

import contentsite.ContentSite;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs the app here as a phone would: the content site's stand-in behind the HTTP proxy setting,
 * each service that the app starts, and Android's own tab code (the shadows below, named in
 * robolectric.properties, replace Robolectric's fake tabs).
 */
public class AppHarness {
	private static ContentSite site;
	private static String proxyHost;
	private static String proxyPort;
	/**
	 * Filled by the executor override in startServices, emptied by runServices.
	 */
	private static final List<Runnable> BACKGROUND_WORK = new ArrayList<Runnable>();

	public static void startSite() throws Exception {
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		site = new ContentSite(Paths.get("stubs/catalog.txt"));
		site.useAsProxy();
	}

	public static void stopSite() {
		site.stop();
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
	}

	private static void restore(String key, String value) {
		// An unset property is cleared, since System.setProperty rejects a null value.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	/** Starts, in order, each service that the app has started; the work that they hand on waits. */
	@SuppressWarnings("unchecked")
	public static void startServices() throws Exception {
		// From here on AsyncTask work is queued in BACKGROUND_WORK instead of run, so each
		// service's start finishes first.
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND_WORK::add);
		Intent intent;
		// Services started during this loop are picked up too, since it reads until the queue is
		// empty.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Flags 0 and start id 1, as for the first delivery of a start.
			Robolectric.buildService(service, intent).create().startCommand(0, 1);
		}
	}

	/** Runs each service that the app has started, then the work that they hand on, each on a thread of its own, in order. */
	public static void runServices() throws Exception {
		startServices();
		for (Runnable work : BACKGROUND_WORK) {
			Thread thread = new Thread(work);
			thread.start();
			thread.join();
		}
		BACKGROUND_WORK.clear();
		// Runs what the tasks posted to the main thread, such as onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread run for ms milliseconds. */
	public static void idle(long ms) {
		// Advances the paused main looper's clock, running messages that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the launcher, runs the service it starts, and returns the main screen that opens. */
	public static ItemViewActivity launch() throws Exception {
		// setup runs the whole start-up, so LoadActivity's onCreate starts LoadDataService here.
		Robolectric.buildActivity(LoadActivity.class).setup();
		runServices();
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Built from the intent the service started, with the same lifecycle steps.
		ItemViewActivity activity = Robolectric.buildActivity(ItemViewActivity.class, main).setup().get();
		idle(100);
		return activity;
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Answers false for every intent, so no activity start is treated as a sandbox activity.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
