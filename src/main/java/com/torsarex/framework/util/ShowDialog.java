/*
 * Holds at most one progress dialog in a static field; showing another first dismisses the old
 * one.
 */
package com.torsarex.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 进度对话框工具: one progress dialog at a time, shown on an activity's window.
 */
public class ShowDialog {
    private static ProgressDialog progressDialog;

    /**
     * Shows a progress dialog with the message; the listener, if any, hears a cancel by back.
     */
    public static void showProgressDialog(Activity activity, String message,
                                          DialogInterface.OnCancelListener cancelListener) {
        // Two shows in a row leave only the newer dialog on screen.
        closeProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // With a null listener a back press still cancels the dialog, and no one is told.
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    /**
     * Dismisses the dialog that is showing, if any.
     */
    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a second close does nothing.
            progressDialog = null;
        }
    }
}
