/*
 * Locks the screen through the device admin API and wakes it with a timed wake lock, keeping every
 * manager in static fields shared by all callers. Those fields are filled once, by init or by
 * Controller.onCreate, whichever runs first. lockOrWakeScreen(0) locks when admin rights are
 * active and otherwise starts the admin request, while lockOrWakeScreen(1) turns a dark screen on
 * for ten seconds. Controller is an activity that sets up the same state, locks when started with
 * a true lockFg extra, and closes itself at once.
 */
package com.torsarex.framework.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.torsarex.framework.os.lock.AdminReceiver;

/**
 * 锁屏工具
 */
public class LockScreen {

    public static DevicePolicyManager policyManager;
    private static ComponentName componentName;
    public static Activity activity;
    /**
     * The last created Controller; activeManage falls back to it only when activity is null.
     */
    public static Controller controller;
    private static PowerManager powerManager;
    private static PowerManager.WakeLock wakeLock;

    /**
     * 初始化相应管理器
     */
    public static void init(Activity activity) {
        LockScreen.activity = activity;
        // Only the first call builds the managers and wake lock; later calls keep them and only
        // replace activity.
        if (policyManager == null) {
            /**锁屏管理相关*/
            policyManager = (DevicePolicyManager) LockScreen.activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
            /**设备管理组件*/
            componentName = new ComponentName(LockScreen.activity, AdminReceiver.class);

            /**电源管理相关*/
            powerManager = (PowerManager) LockScreen.activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP, "power_jyy");
            // With reference counting each acquire needs its own release, which is why the wake
            // branch releases a held lock before acquiring again.
            wakeLock.setReferenceCounted(true);

        }
    }

    /**
     * 判断是否拥有设备管理权限
     */
    public static boolean isHaveLockPolicy() {
        // Needs init or Controller to have run first, since policyManager is read without a null
        // check.
        return policyManager.isAdminActive(componentName);
    }

    /**
     * 锁屏或唤醒屏幕
     * lock == 0 锁屏 lock ==1 唤醒
     */
    public synchronized static void lockOrWakeScreen(int lock) {
        if (lock == 0) {
            if (policyManager != null) {
                // 判断是否激活设备管理器
                boolean active = policyManager.isAdminActive(componentName);
                // 如果激活
                if (active) {
                    // 立刻锁屏
                    policyManager.lockNow();
                } else {
                    // 激活管理器
                    activeManage();
                }
            }
        } else if (lock == 1) {
            // 判断屏幕是否是已锁 返回的true屏幕是点亮
            boolean screenOn = isScreenOn();
            // 如果屏幕不是亮.... ShakeManager是摇一摇解锁类
            if (!screenOn) {
                // 点亮屏幕
                if (wakeLock.isHeld()) {
                    // Releasing first keeps at most one acquisition on the reference count, so
                    // repeated wakes restart the 10 s window instead of stacking.
                    wakeLock.release(); // 释放
                }
                // ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on. The lock lets go after
                // 10 s, so the screen then times out as usual.
                wakeLock.acquire(10 * 1000); // 获取唤醒锁
            }
        }
    }

    /**
     * 判断屏幕是否点亮，未初始化时视为点亮
     */
    public static boolean isScreenOn() {
        // Defaulting to true means that before setup the wake branch sees a lit screen and never
        // touches the null wake lock.
        boolean isScreenOn = true;
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }
        return isScreenOn;
    }

    /**
     * 未激活时请求激活设备管理，已激活时取消激活
     */
    public static void activeManage() {
        boolean active = policyManager.isAdminActive(componentName);
        if (!active) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                    componentName);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    "要开启应用必须激活下面管理器：");
            if (activity != null) {
                activity.startActivityForResult(intent, 1);
            } else {
                controller.startActivityForResult(intent, 1);
            }
        } else {
            policyManager.removeActiveAdmin(componentName);
        }
    }

    public static class Controller extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            controller = this;
            // The shared state is filled here only when init has not run, so an activity set
            // earlier by init is kept.
            if (policyManager == null) {
                activity = this;

                /**锁屏管理相关*/
                policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                /**设备管理组件*/
                componentName = new ComponentName(this, AdminReceiver.class);

                /**电源管理相关*/
                powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
                wakeLock.setReferenceCounted(true);
            }
            Bundle bd = getIntent().getExtras();
            if (bd != null) {
                // An absent or false lockFg leaves the screen as it is; the activity finishes
                // either way.
                boolean lockFg = bd.getBoolean("lockFg");
                if (lockFg) {
                    lockOrWakeScreen(0);
                }
            }
            this.finish();
        }
    }
}
