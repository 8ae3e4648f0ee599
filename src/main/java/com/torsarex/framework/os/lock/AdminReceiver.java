package com.torsarex.framework.os.lock;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理组件: the device admin that LockScreen asks for, so that it may lock the screen.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
