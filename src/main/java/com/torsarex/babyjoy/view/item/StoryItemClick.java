/*
 * Handles a tap on a story row. It shows a loading dialog and saves the row's view id in itemid.
 * After 800 ms it posts on mHandler, asks viewManage for that item's view, and makes that view the
 * story screen's content.
 */
package com.torsarex.babyjoy.view.item;

import android.view.View;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.framework.util.ShowDialog;

class StoryItemClick implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		ShowDialog.showProgressDialog(ResourceAdapter.activity,
				ResourceAdapter.activity.getString(R.string.loading), null);
		StoryActivity.activity.itemid = v.getId();
		ResourceAdapter.viewManage.mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				View view = ResourceAdapter.viewManage.getView(StoryActivity.activity.itemid, true, StoryActivity.activity);
				StoryActivity.activity.goBackFg = false;
				StoryActivity.activity.setContentView(view);
			}
		}, 800);
	}

}
