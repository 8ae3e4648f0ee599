/*
 * Wakes a dark screen when the device is shaken, while the on_wake setting is true. init gets the
 * SensorManager and registers the accelerometer listener once. Each event is sampled at most every
 * 100 ms, and the summed change of the three axes since the previous sample is compared with 20.
 * Crossing it calls LockScreen to wake the screen and resets the shared static state. The setting
 * and the screen state are checked on every event, so events are ignored while the screen is on.
 */
package com.torsarex.framework.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.torsarex.framework.util.config.SettingUtils;

/**
 * 加速度传感器工具类
 */
public class ShakeManager {
    /**
     * 传感器管理器对象
     */
    private static SensorManager sm;


    private static long lastTime;
    private static long duration;
    private static long curTime;
    private static long initTime;

    private static float last_x;
    private static float last_y;
    private static float last_z;
    private static float shake;
    private static float totalShake;
    private static Context context;

    public static final SensorEventListener mySensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {


            // 判断屏幕是否是已锁 返回的true屏幕是点亮
            boolean screenOn = LockScreen.isScreenOn();

            // 获取是否开启摇一摇功能
            boolean isOpen = SettingUtils.getBooleanSetting(context, "on_wake", false);

            // 如果开启摇一摇功能 并且屏幕是锁的。。。
            if (isOpen && !screenOn) {

                int sensorType = event.sensor.getType();
                if (sensorType != Sensor.TYPE_ACCELEROMETER)
                    return;

                float[] values = event.values;


                float x = values[0];
                float y = values[1];
                float z = values[2];

                curTime = System.currentTimeMillis();
                // Samples under 100 ms apart are dropped; lastTime starts at 0, so the first
                // sample after startup or a reset always passes.
                if (curTime - lastTime > 100) {
                    duration = curTime - lastTime;

                    // All-zero last values mean there is no baseline yet, so this sample only
                    // becomes the baseline, and shake keeps its previous value, which is 0 at
                    // start and after initShake.
                    if (last_x != 0 || last_y != 0 || last_z != 0) {
                        // Example: from (0.5, 9.8, 0.2) to (12, 3, 5) gives 11.5 + 6.8 + 4.8 =
                        // 23.1, which is above 20, so the screen is woken.
                        shake = Math.abs(x - last_x) + Math.abs(y - last_y) + Math.abs(z - last_z);
                    } else {
                        initTime = System.currentTimeMillis();
                    }

                    totalShake += shake;

                    if (shake > 20) {
                        action();
                        // The totals are cleared, but the assignments below still run, so this
                        // sample becomes the next baseline.
                        initShake();
                    }


                    last_x = x;
                    last_y = y;
                    last_z = z;
                    lastTime = curTime;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    public static void init(Context context) {
        ShakeManager.context = context;
        // Only the first init registers; later calls just replace the context the listener reads.
        if (sm == null) {
            sm = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            registerListener();
        }
    }

    public static void registerListener() {
        // If on_wake is false here nothing is registered, and a later change of the setting needs
        // another registerListener call.
        boolean isOpen = SettingUtils.getBooleanSetting(context, "on_wake", false);
        if (sm != null && isOpen) {
            sm.registerListener(
                    mySensorEventListener,
                    sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public static void unregisterListener() {
        if (sm != null) {
            sm.unregisterListener(mySensorEventListener,
                    sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        }
    }

    /**
     * 初始化参数
     */
    public static void initShake() {
        lastTime = 0;
        duration = 0;
        curTime = 0;
        initTime = 0;

        last_x = 0;
        last_y = 0;
        last_z = 0;
        shake = 0;
        totalShake = 0;

    }


    /**
     * 震动
     */
    private static void onVibrator() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(100);
    }

    /**
     * 摇一摇后期需要做的动作
     */
    private static void action() {
        LockScreen.lockOrWakeScreen(1);
    }
}
