/*
 * Builds the schema from the entity classes given: onCreate issues one CREATE TABLE per class from
 * its @Column fields, and onUpgrade drops every table and calls onCreate, so stored rows are lost
 * on a version change. getTableName and getColumnFields are static and shared with BaseDaoImpl, so
 * both agree on names and columns.
 */
package com.torsarex.framework.database.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsarex.framework.database.annotation.Column;
import com.torsarex.framework.database.annotation.Id;
import com.torsarex.framework.database.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器: creates a table for each entity class from its @Table, @Column and @Id
 * annotations; an upgrade drops and creates them again.
 */
public class MyDBHelper extends SQLiteOpenHelper {
    private final Class<?>[] modelClasses;

    public MyDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                      int databaseVersion, Class<?>[] modelClasses) {
        // Nothing is opened here; SQLiteOpenHelper runs onCreate or onUpgrade on the first
        // getWritableDatabase or getReadableDatabase.
        super(context, databaseName, factory, databaseVersion);
        this.modelClasses = modelClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : modelClasses) {
            // IF NOT EXISTS lets this run over tables that already exist.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(getTableName(clazz)).append(" (");
            String separator = "";
            for (Field field : getColumnFields(clazz)) {
                // If URLInfo's columns set no type or length, this yields t_URLInfo (id INTEGER
                // PRIMARY KEY AUTOINCREMENT, viewType INTEGER, name TEXT, url TEXT), in the order
                // getDeclaredFields returns.
                sql.append(separator).append(field.getAnnotation(Column.class).name())
                        .append(' ').append(getColumnType(field));
                if (field.isAnnotationPresent(Id.class)) {
                    // SQLite allows AUTOINCREMENT only on an INTEGER PRIMARY KEY, so the @Id field
                    // must map to INTEGER.
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : modelClasses) {
            db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
        }
        onCreate(db);
    }

    /**
     * 实体对应的表名
     */
    public static String getTableName(Class<?> clazz) {
        // A class without @Table makes getAnnotation return null and this throws
        // NullPointerException.
        return clazz.getAnnotation(Table.class).name();
    }

    /**
     * 实体中带 @Column 的字段, made accessible
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                // Lets BaseDaoImpl read and write private fields.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The column's given type, else one that fits the field's Java type; a length is appended.
     */
    private static String getColumnType(Field field) {
        Column column = field.getAnnotation(Column.class);
        String type = column.type();
        if (type.length() == 0) {
            Class<?> javaType = field.getType();
            if (javaType == int.class || javaType == Integer.class
                    || javaType == long.class || javaType == Long.class) {
                type = "INTEGER";
            } else if (javaType == float.class || javaType == Float.class
                    || javaType == double.class || javaType == Double.class) {
                type = "REAL";
            } else if (javaType == byte[].class) {
                type = "BLOB";
            } else {
                type = "TEXT";
            }
        }
        // Example: TEXT with length 20 becomes TEXT(20); SQLite reads the length but does not
        // enforce it.
        return column.length() > 0 ? type + "(" + column.length() + ")" : type;
    }
}
