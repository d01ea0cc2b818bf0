/*
 * Keeps one static android ProgressDialog in spinner style for the whole app. The first showDialog
 * call builds and shows it. Later calls, while it still exists, go through updateDialog instead,
 * which stores a new title, message and step in static fields and posts to a Handler. The Handler
 * then applies them to the dialog and dismisses it when progress equals the maximum. hideDialog
 * dismisses it and drops the instance, so the next showDialog builds a fresh one.
 */
package com.example.fes.cropwaterbudgeting.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Class for Custom ProgressDialog.
 * Holds instance of dialog.
 * Increments progress by the given value of increment
 */
public class ProgressDialog {

    static private android.app.ProgressDialog progressDialog;
    private static int increment;
    private static String title;
    private static String message;

    /**
     * Built without an explicit Looper, so it is bound to the thread that first loads this class,
     * and dialog updates run there.
     */
    private static Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            progressDialog.incrementProgressBy(getIncrement());
            progressDialog.setMessage(getMessage());
            progressDialog.setTitle(getTitle());

            // Dismisses without clearing the static reference, so a later showDialog still takes
            // the update path.
            if (progressDialog.getProgress() == progressDialog.getMax()) {
                progressDialog.dismiss();
            }
        }
    };

    private static String getTitle() {
        return title;
    }

    private static void setTitle(String title) {
        ProgressDialog.title = title;
    }

    private static String getMessage() {
        return message;
    }

    public static void setMessage(String message) {
        ProgressDialog.message = message;
    }

    private static int getIncrement() {
        return increment;
    }

    private static void setIncrement(int increment) {
        ProgressDialog.increment = increment;
    }

    static public void showDialog(Context context, int max, String title, String message) {
        if (progressDialog != null) {
            // For an existing dialog, the step from the last update is reused, and the new context
            // and max are ignored.
            updateDialog(increment, title, message);
        } else {
            setTitle(title);
            setMessage(message);
            progressDialog = new android.app.ProgressDialog(context);
            progressDialog.setMax(max);
            progressDialog.setMessage(message);
            progressDialog.setTitle(title);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            // The back button cannot close the dialog; only hideDialog or reaching the maximum
            // does.
            progressDialog.setCancelable(false);
        }
    }

    public static void updateDialog(int increment, String title, String message) {
        setTitle(title);
        setMessage(message);
        setIncrement(increment);
        handle.sendMessage(handle.obtainMessage());
    }

    public static void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
