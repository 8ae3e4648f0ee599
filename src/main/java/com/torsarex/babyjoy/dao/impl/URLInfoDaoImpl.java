/*
 * Ties the generic DAO implementation to URLInfo, building a new DBHelper from the given context
 * each time an instance is made.
 */
package com.torsarex.babyjoy.dao.impl;

import android.content.Context;

import com.torsarex.babyjoy.common.DBHelper;
import com.torsarex.babyjoy.dao.URLInfoDao;
import com.torsarex.babyjoy.model.URLInfo;
import com.torsarex.framework.database.dao.impl.BaseDaoImpl;

public class URLInfoDaoImpl extends BaseDaoImpl<URLInfo> implements URLInfoDao{
	public URLInfoDaoImpl(Context context) {
    	super(new DBHelper(context), URLInfo.class);
	}
}
