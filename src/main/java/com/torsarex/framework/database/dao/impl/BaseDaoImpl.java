/*
 * Reflects once, in the constructor, over the entity's @Column fields and finds the @Id; every
 * call then reuses that list, turning objects into ContentValues for insert and update and cursor
 * rows into new instances. Each call fetches the helper's writable or readable database, and every
 * cursor opened here is closed before the method returns, even when it throws.
 */
package com.torsarex.framework.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsarex.framework.database.annotation.Column;
import com.torsarex.framework.database.annotation.Id;
import com.torsarex.framework.database.dao.BaseDao;
import com.torsarex.framework.database.util.MyDBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseDao over one entity's table: objects become rows and rows objects through the fields'
 * @Column names; the @Id field is the key.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {
    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final String tableName;
    private final List<Field> columnFields;
    private Field idField;
    private String idColumn;

    public BaseDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.tableName = MyDBHelper.getTableName(clazz);
        this.columnFields = MyDBHelper.getColumnFields(clazz);
        for (Field field : columnFields) {
            if (field.isAnnotationPresent(Id.class)) {
                idField = field;
                idColumn = columnName(field);
            }
        }
    }

    @Override
    public long insert(T obj) {
        return insert(obj, false);
    }

    /**
     * notIncludeField true leaves the @Id column out, so SQLite assigns it.
     */
    @Override
    public long insert(T obj, boolean notIncludeField) {
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails. Example: insert(obj,
        // true) on a URLInfo omits id, so the row gets the next autoincrement value.
        return dbHelper.getWritableDatabase().insert(tableName, null, toValues(obj, !notIncludeField));
    }

    @Override
    public void execSql(String sql, Object[] param) {
        // A null param runs the statement with no bind arguments; otherwise each ? takes one
        // element in order.
        if (param == null) {
            dbHelper.getWritableDatabase().execSQL(sql);
        } else {
            dbHelper.getWritableDatabase().execSQL(sql, param);
        }
    }

    @Override
    public void update(T obj) {
        // Writes every column but the id to the row whose id matches obj's; if none matches,
        // nothing changes.
        dbHelper.getWritableDatabase().update(tableName, toValues(obj, false), idColumn + " = ?",
                new String[]{String.valueOf(readField(idField, obj))});
    }

    @Override
    public void delete(Integer... ids) {
        // One ? per id: delete(3, 7) on a table keyed by id gives "id IN (?,?)" with args "3" and
        // "7".
        StringBuilder marks = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        dbHelper.getWritableDatabase().delete(tableName, idColumn + " IN (" + marks + ")", args);
    }

    @Override
    public void delete(int id) {
        delete(new Integer[]{id});
    }

    @Override
    public T get(int id) {
        List<T> list = find(null, idColumn + " = ?", new String[]{String.valueOf(id)}, null, null, null, null);
        // null when no row has that id.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<T> find() {
        return find(null, null, null, null, null, null, null);
    }

    @Override
    public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        // A column list that leaves some fields out gives objects whose fields keep their
        // defaults.
        return toList(dbHelper.getReadableDatabase().query(tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit));
    }

    @Override
    public List<T> rawQuery(String sql, String[] selectionArgs) {
        // The SQL may read any table; only columns named like the entity's @Column fields are
        // copied in.
        return toList(dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs));
    }

    @Override
    public List<Map<String, String>> query2MapList(String sql, String[] selectionArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Every value comes back as a string, nulls as null; columns with the same name keep the
        // later value.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * where is a condition with ? marks for params, without the WHERE keyword.
     */
    @Override
    public boolean isExist(String where, String[] params) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + tableName + " WHERE " + where, params);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    private static Object readField(Field field, Object obj) {
        try {
            // Reaches private fields because getColumnFields made them accessible.
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Values are bound as text (blobs as bytes); the columns' types convert numbers back.
     */
    private ContentValues toValues(T obj, boolean includeId) {
        ContentValues values = new ContentValues();
        for (Field field : columnFields) {
            // An identity check works because idField is one of the Field objects in columnFields.
            if (field == idField && !includeId) {
                continue;
            }
            Object value = readField(field, obj);
            // Null fields become SQL NULL, which toList later skips, leaving the field's default.
            if (value == null) {
                values.putNull(columnName(field));
            } else if (value instanceof byte[]) {
                values.put(columnName(field), (byte[]) value);
            } else {
                // Example: an int 3 goes in as "3" and a double 2.5 as "2.5".
                values.put(columnName(field), value.toString());
            }
        }
        return values;
    }

    /**
     * One object a row; columns that the cursor lacks or holds null for leave their fields as they are.
     */
    private List<T> toList(Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor; without one the call fails with
                // IllegalStateException, and the cursor is still closed.
                T obj = clazz.getDeclaredConstructor().newInstance();
                for (Field field : columnFields) {
                    // -1 when the query did not select that column.
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        // field.set unboxes, so getInt's Integer fills an int field.
                        field.set(obj, readColumn(cursor, index, field.getType()));
                    }
                }
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object readColumn(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        // Every other field type gets the column's text, as String fields need.
        return cursor.getString(index);
    }
}
