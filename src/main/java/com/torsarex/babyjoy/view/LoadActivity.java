/*
 * Launch screen that puts the shared objects in ResourceAdapter, then starts LoadDataService with
 * type 0.
 */
package com.torsarex.babyjoy.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.babyjoy.R;
import com.torsarex.babyjoy.common.ViewManage;
import com.torsarex.babyjoy.dao.impl.URLInfoDaoImpl;
import com.torsarex.babyjoy.data.ResourceAdapter;
import com.torsarex.babyjoy.service.LoadDataService;

/**
 * Launcher: the loading screen. LoadDataService opens ItemViewActivity and closes this screen.
 */
public class LoadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		// Application context, which outlives this screen; the DAO and the service intent are
		// built on it.
		ResourceAdapter.context = getApplicationContext();
		ResourceAdapter.loadUI = this;
		ResourceAdapter.urlInfoDao = new URLInfoDaoImpl(ResourceAdapter.context);
		ResourceAdapter.viewManage = new ViewManage();
		Intent intent = new Intent(ResourceAdapter.context, LoadDataService.class);
		// Any type but 1 makes LoadDataService open the main screen.
		intent.putExtra("type", 0);
		// All four fields are set before this call, so they are in place when the service starts.
		startService(intent);
	}
}
