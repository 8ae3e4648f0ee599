/*
 * Static helpers with no shared state: one downloads and decodes an image from a URL, one formats
 * a Date, and two resolve resources by name, one through Resources.getIdentifier and one by
 * reflection on the generated R classes. Failures are printed and turned into a null or 0 result
 * instead of being thrown.
 */
package com.torsarex.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 抓取各种通用的方法，抽出放在这里，便于以后使用
 */
@SuppressLint("SimpleDateFormat")
public class CommonUtil {
    /**
     * 根据url获取bitmap
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL has already been printed above, and returning here avoids opening a
        // connection on null.
        if (myFileUrl == null) {
            return null;
        }
        try {
            // The download blocks the calling thread until the whole stream is read, so this must
            // run off the Android main thread. decodeStream gives null for data it cannot decode,
            // and an IOException also leaves bitmap null.
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 格式化时间
     */
    public static String formatYYYYMMddhms(Date odate) {
        // Hour, minute and second are not zero-padded, so 9:05:07 formats as 9:5:7, while month
        // and day keep two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd H:m:s");
        String date = format.format(odate);
        return date;
    }

    /**
     * 根据图片名字返回drawable图片
     */
    public static Drawable getDrawableByPicName(String packageName,
                                                String picName, Context context) {
        Drawable drawable = null;
        try {
            Resources resources = context.getResources();
            if (picName == null)
                picName = "no_picture";
            // getIdentifier returns 0 when no drawable of that name exists in packageName; such a
            // name then gets no_picture, as a null name does.
            int id = resources.getIdentifier(picName,
                    "drawable", packageName);
            // If no_picture is missing too, getDrawable throws and the catch below returns null.
            if (id <= 0) {
                drawable = resources.getDrawable(resources.getIdentifier("no_picture",
                        "drawable", packageName));
            } else {
                drawable = resources.getDrawable(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 根据资源配置名字（如 R.drawable.xxx）通过反射返回资源ID
     */
    public static int getResourceId(String objname, String resource) {
        int id = 0;
        try {
            // The resource string needs at least three dot-separated parts: R.drawable.icon
            // becomes the nested class objname + ".R$drawable" and the field icon. Fewer parts, an
            // unknown class or an unknown field all land in the catch and give 0.
            String split[] = resource.split("\\.");
            String packageName = split[0] + "$" + split[1];
            Class<?> curObject = Class.forName(objname + "." + packageName);
            Field field = curObject.getDeclaredField(split[2]);
            // The generated field is static, so the object argument is ignored.
            id = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

}
