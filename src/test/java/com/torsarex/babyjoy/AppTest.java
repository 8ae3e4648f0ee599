/*
 * Runs the app end to end under Robolectric against the local content site. Before each test,
 * AppHarness starts the site and launches the main activity. Each test then taps rows, items or
 * the list footer, or drags the XListView, and checks the titles, toasts, dialog and started
 * activities that follow. A load always takes two steps in this order: idle lets time pass so the
 * app's posted and delayed steps run, then runServices runs the services that fetch the pages.
 * Results are read from ResourceAdapter's static fields and from the application's shadow.
 */
package com.torsarex.babyjoy;

import static com.torsarex.babyjoy.AppHarness.idle;
import static com.torsarex.babyjoy.AppHarness.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torsarex.babyjoy.common.Constant;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.babyjoy.view.WebviewActivity;
import com.torsarex.babyjoy.view.item.ItemViewActivity;
import com.torsarex.babyjoy.view.item.StoryActivity;
import com.torsarex.babyjoy.view.listview.XListView;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, run as a user would: from the launcher, by taps and pulls, against the stand-in site. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ItemViewActivity main;

	@Before
	public void launch() throws Exception {
		AppHarness.startSite();
		main = AppHarness.launch();
	}

	@After
	public void stop() {
		// urlInfoDao is a static field of ResourceAdapter, so its database helper is closed after
		// every test, before the site goes down.
		ResourceAdapter.urlInfoDao.getDbHelper().close();
		AppHarness.stopSite();
	}

	private View screen() {
		// The tab host swaps this view when a category opens or closes, so rows and the list are
		// looked up anew on each call.
		return main.getTabHost().getCurrentView();
	}

	private XListView openCategory(int rowId) throws Exception {
		screen().findViewById(rowId).performClick();
		// The click puts up the progress dialog at once, before any fetch has run.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(800);
		loadsInTheBackground();
		idle(100);
		return (XListView) screen().findViewById(R.id.xListView);
	}

	/** Starts the services that the app has started, checks that the main thread is free meanwhile, and runs them. */
	private void loadsInTheBackground() throws Exception {
		AppHarness.startServices();
		// Had the fetch run on the main thread, the dialog would already be gone here. It closes
		// only after runServices, as storyRowShowsFirstPageOfItsCategory checks.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		runServices();
	}

	/** The titles of the items that the list holds. */
	private List<String> titles(XListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Positions that give no item are skipped, so only data rows are counted. Each item is
			// a map whose "title" value is its title.
			if (list.getItemAtPosition(i) != null) {
				titles.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("title"));
			}
		}
		return titles;
	}

	/**
	 * Scrolls to the list's top (dy > 0) or its last item, drags a finger dy pixels down (up when
	 * negative) and lets go, then waits out ViewManage's delay.
	 */
	private void pull(XListView list, float dy) throws Exception {
		// A positive dy needs the top in view for a pull-down refresh. A negative one selects the
		// row before the last position, which brings the list's end into view.
		list.setSelection(dy > 0 ? 0 : list.getCount() - 2);
		idle(100);
		long t = SystemClock.uptimeMillis();
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 4; i++) {
			// The finger moves in four even steps: for dy = -200 it goes to y - 50, y - 100, y -
			// 150 and y - 200, and it lifts at y + dy.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
		loadAfterDelay();
	}

	/** Waits out ViewManage's 2 s delay and runs the load that it starts. */
	private void loadAfterDelay() throws Exception {
		idle(2000);
		runServices();
		idle(100);
	}

	private void useDeadSite() throws Exception {
		// Port 0 picks a free port, and the try closes the socket before the app connects, so
		// nothing listens there and every fetch fails to connect. Only the proxy port changes; the
		// proxy host stays as it was.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}

	private void tapItem(XListView list, int position) throws Exception {
		// getChildAt takes a visible-child index, which equals the position only while the list
		// shows its top. Position 2 is the second item, "The Tortoise and the Hare".
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle(500);
		loadsInTheBackground();
	}

	@Test
	public void launcherOpensTheStoryMenu() {
		assertSame(main, ResourceAdapter.activity);
		assertTrue(ResourceAdapter.loadUI.isFinishing());
		TextView label = (TextView) ((android.view.ViewGroup) screen().findViewById(R.id.story_row8)).getChildAt(0);
		assertEquals(app.getString(R.string.item_story_minjian), label.getText().toString());
	}

	@Test
	public void storyRowShowsFirstPageOfItsCategory() throws Exception {
		XListView list = openCategory(R.id.story_row1);
		assertEquals(Arrays.asList("The Little Red Hen", "The Tortoise and the Hare"), titles(list));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLastOne() throws Exception {
		XListView list = openCategory(R.id.story_row1);
		pull(list, -200);
		assertEquals(4, titles(list).size());
		((View) list.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
		// Tapping the footer loads the next page as a pull does. Page 3 holds one item, which
		// gives the five titles below.
		loadAfterDelay();
		assertEquals(Arrays.asList("The Little Red Hen", "The Tortoise and the Hare", "The Ugly Duckling",
				"Goldilocks", "The Three Little Pigs"), titles(list));
		pull(list, -200);
		// Page 4 lies past the last page, which the site answers with 404. The app then toasts
		// nodata and records NO_PAGE.
		assertEquals(app.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
		assertEquals(Constant.NO_PAGE, ResourceAdapter.getMessageCode());
		// Once NO_PAGE is set, a further pull starts no service and adds no toast, and the list
		// keeps its five titles.
		int toasts = shadowOf(app).getShownToasts().size();
		pull(list, -200);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(toasts, shadowOf(app).getShownToasts().size());
		assertEquals(5, titles(list).size());
	}

	@Test
	public void refreshReloadsFirstPageOnlyAfterPaging() throws Exception {
		XListView list = openCategory(R.id.story_row1);
		TextView time = (TextView) list.findViewById(R.id.xlistview_header_time);
		// On page 1 a pull-down refresh starts no service; refresh fetches only after paging.
		pull(list, 300);
		assertNull(shadowOf(app).getNextStartedService());
		pull(list, -200);
		assertEquals(4, titles(list).size());
		// The time label is cleared so that the match below proves the refresh wrote it anew.
		time.setText("");
		pull(list, 300);
		assertEquals(Arrays.asList("The Little Red Hen", "The Tortoise and the Hare"), titles(list));
		assertTrue(time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d+:\\d+:\\d+"));
	}

	@Test
	public void unreachableSiteOrServerErrorShowsNetErrorAndEndsDialogAndIndicators() throws Exception {
		useDeadSite();
		XListView list = openCategory(R.id.story_row1);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A second server on a free port answers every request with 500 and length -1, which sends
		// no body.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
		try {
			((View) list.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
			assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
			loadAfterDelay();
			// After the 500 the footer bar is hidden again, and the code is NET_LINK_ERROR, the
			// same as for an unreachable site.
			assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
			assertEquals(Constant.NET_LINK_ERROR, ResourceAdapter.getMessageCode());
		} finally {
			failing.stop(0);
		}
	}

	@Test
	public void itemOpensItsMediaAndIsCached() throws Exception {
		XListView list = openCategory(R.id.story_row1);
		String media = "http://flash.78baby.com/swf/tortoise-and-hare.swf";
		tapItem(list, 2);
		Intent play = shadowOf(app).getNextStartedActivity();
		WebView player = (WebView) Robolectric.buildActivity(WebviewActivity.class, play).setup().get()
				.findViewById(R.id.webview_player);
		assertEquals(media, shadowOf(player).getLastLoadedUrl());
		List<Map<String, String>> rows = ResourceAdapter.urlInfoDao.query2MapList("select * from t_URLInfo", null);
		assertEquals(1, rows.size());
		assertEquals("The Tortoise and the Hare", rows.get(0).get("name"));

		// With the site now unreachable, the second tap still opens the same media address through
		// the "result" bundle's linkUrl, so it comes from the stored row.
		useDeadSite();
		tapItem(list, 2);
		assertEquals(media, shadowOf(app).getNextStartedActivity().getBundleExtra("result").getString("linkUrl"));
	}

	@Test
	public void itemWithoutMediaShowsDataNotFound() throws Exception {
		// In row 2's category, the second item's page has no media object, so the app toasts
		// data_notfound and starts nothing.
		XListView list = openCategory(R.id.story_row2);
		tapItem(list, 2);
		assertEquals(app.getString(R.string.data_notfound), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backArrowAndBackKeyReturnToTheMenuThenLeave() throws Exception {
		openCategory(R.id.story_row1);
		screen().findViewById(R.id.goback).performClick();
		assertTrue(screen().findViewById(R.id.story_row1).isShown());
		openCategory(R.id.story_row3);
		// The back key is sent as a down and an up event. The first back from a list returns to
		// the menu, and main keeps running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen().findViewById(R.id.story_row1).isShown());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// On a phone the tab's finish also finishes main; Robolectric's finish stops at the tab.
		assertTrue(StoryActivity.activity.isFinishing());
	}

	@Test
	public void rowsLoadTheirOwnLists() throws Exception {
		int[] rows = {R.id.story_row4, R.id.knowledge_row1, R.id.song_row1, R.id.english_row1, R.id.game_row1};
		String[] titles = {"The Fox and the Grapes", "Counting to Ten", "Twinkle Twinkle", "ABC Song", "Colour the Fish"};
		for (int i = 0; i < rows.length; i++) {
			// getView is called directly with the story tab's activity instead of a click, and
			// runServices follows at once with no idle. Each row is expected to load exactly one
			// item, whose title shows which list came back.
			ResourceAdapter.viewManage.getView(rows[i], true, StoryActivity.activity);
			runServices();
			assertEquals(1, ResourceAdapter.items.size());
			assertEquals(titles[i], ResourceAdapter.items.get(0).get("title"));
		}
	}
}
