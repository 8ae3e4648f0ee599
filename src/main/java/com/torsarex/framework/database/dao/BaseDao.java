package com.torsarex.framework.database.dao;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

/**
 * Data access contract for one entity type T. Delete has two overloads: delete(int) for one id and
 * delete(Integer...) for any number of ids. A call with a single int argument resolves to
 * delete(int), because Java prefers the non-varargs form. getDbHelper exposes the SQLiteOpenHelper
 * behind the implementation.
 */
public interface BaseDao<T> {

    /**
     * 根据传入对象进行插入
     *
     * @param obj
     * @return
     */
    public long insert(T obj);

    /**
     * 根据传入对象进行插入
     * @param obj
     * @param notIncludeField
     * @return
     */
    public long insert(T obj, boolean notIncludeField);

    /**
     * 执行sql文
     *
     * @param sql
     * @param param
     */
    public void execSql(String sql, Object[] param);

    /**
     * 根据传入对象进行修改
     *
     * @param obj
     */
    public void update(T obj);

    /**
     * 根据主件进行删除
     *
     * @param ids
     */
    public void delete(Integer... ids);

    /**
     * 根据主件进行删除
     *
     * @param id
     */
    public void delete(int id);

    /**
     * 根据主键查询
     *
     * @param id
     * @return
     */
    public T get(int id);

    /**
     * 查询所有
     *
     * @return
     */
    public List<T> find();

    /**
     * 根据条件查询
     *
     * @return
     */
    public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit);


    /**
     * 根据sql文查询
     */
    public List<T> rawQuery(String sql, String[] selectionArgs);
    
    /**
     * 查找数据
     * @param sql
     * @param selectionArgs
     * @return
     */
    public List<Map<String, String>> query2MapList(String sql, String[] selectionArgs);

    /**
     * 返回数据库管理器
     *
     * @return
     */
    public SQLiteOpenHelper getDbHelper();
    
    /**
     * 是否存在
     * @param where
     * @param params
     * @return
     */
    public boolean isExist(String where, String[] params);
}
