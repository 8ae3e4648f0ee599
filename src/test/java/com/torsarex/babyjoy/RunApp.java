/*
 * Starts the local site, launches the main activity through AppHarness, and prints the tab tag and
 * then every TextView's text in the current tab's view tree, depth first in child order. The site
 * is stopped in a finally block even when launching throws.
 */
package com.torsarex.babyjoy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.babyjoy.view.item.ItemViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the content site's stand-in, launches the launcher, runs
 * the service it starts, and prints what the main screen then shows. Not a test: its name fits no
 * test pattern, so it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		AppHarness.startSite();
		try {
			ItemViewActivity main = AppHarness.launch();
			System.out.println("Main screen, tab \"" + main.getTabHost().getCurrentTabTag() + "\", story menu:");
			print(main.getTabHost().getCurrentView());
		} finally {
			AppHarness.stopSite();
		}
	}

	private static void print(View view) {
		// Views that are neither a TextView nor a ViewGroup, such as images, print nothing.
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
