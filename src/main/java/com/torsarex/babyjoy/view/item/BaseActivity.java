/*
 * Base for screens that swap their content view between a menu and a list, with goBackFg deciding
 * what back does.
 */
package com.torsarex.babyjoy.view.item;

import android.app.Activity;
import android.view.View;

/**
 * A menu screen whose rows open lists in its place; back from a list shows the menu again.
 */
public abstract class BaseActivity extends Activity {
	/** Id of the row last tapped. */
	public int itemid;
	/** True while the menu shows, false while a list stands in its place. */
	public boolean goBackFg = true;

	/** Builds the menu. */
	public abstract View getView();

	/**
	 * Back on the menu finishes it, and with it the screen that holds it; back on a list shows the
	 * menu again.
	 */
	@Override
	public void onBackPressed() {
		if (goBackFg) {
			finish();
		} else {
			// Leaves goBackFg false; only a later change to it lets back finish the screen.
			setContentView(getView());
		}
	}
}
