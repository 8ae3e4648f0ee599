/*
 * DAO contract for URLInfo rows; all operations come from the generic base.
 */
package com.torsarex.babyjoy.dao;

import com.torsarex.babyjoy.model.URLInfo;
import com.torsarex.framework.database.dao.BaseDao;

public interface URLInfoDao extends BaseDao<URLInfo> {
}
