/*
 * Main activity hosting one tab whose content is StoryActivity, started from an intent inside this
 * window.
 */
package com.torsarex.babyjoy.view.item;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.data.ResourceAdapter;

/**
 * Main screen: a tab showing the story menu. Lists and dialogs attach to this activity's window.
 */
public class ItemViewActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before addTab, so the field already points here when the tab's content is
		// built.
		ResourceAdapter.activity = this;
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("story")
				.setIndicator(getString(R.string.main_navigation_story))
				.setContent(new Intent(this, StoryActivity.class)));
	}
}
