/*
 * Sets up the framework database helper with a fixed database file name, version 1 and URLInfo as
 * its single entity class, which URLInfoDaoImpl opens.
 */
package com.torsarex.babyjoy.common;

import android.content.Context;

import com.torsarex.babyjoy.model.URLInfo;
import com.torsarex.framework.database.util.MyDBHelper;

public class DBHelper extends MyDBHelper {
	private static final String DBNAME = "BabyJoy.db"; // 数据库名称	
	private static final int DBVERSION = 1; // 数据库版本
	private static final Class<?>[] clazz = { URLInfo.class }; // 数据库实体

	public DBHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
