/*
 * Keeps the app's shared objects in static fields that any class reads and writes directly, so the
 * last writer wins. LoadActivity fills context, loadUI, urlInfoDao and viewManage before it starts
 * its service.
 */
package com.torsarex.babyjoy.data;

import android.app.Activity;
import android.content.Context;

import com.torsarex.babyjoy.common.ViewManage;
import com.torsarex.babyjoy.dao.URLInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State shared by the screens and the services: the loading screen sets it up, ItemViewActivity
 * becomes the activity that the list and the dialogs attach to.
 */
public class ResourceAdapter {
	/**
	 * Null until ItemViewActivity.onCreate runs; anything that needs a window must wait for the
	 * main screen.
	 */
	public static Activity activity;
	public static Context context;
	public static Activity loadUI;
	public static ViewManage viewManage;
	public static URLInfoDao urlInfoDao;
	/** Items of the list on screen; LoadDataService appends each page's maps. */
	public static final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/** Outcome of the last list load, one of Constant's codes, or 0 before a load. */
	private static int messageCode = 0;

	public static int getMessageCode() {
		return messageCode;
	}

	public static void setMessageCode(int messageCode) {
		ResourceAdapter.messageCode = messageCode;
	}
}
