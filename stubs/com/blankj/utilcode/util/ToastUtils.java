// Stand-in for utilcode's ToastUtils, under the short names the app calls: a short toast.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {

    public static void b(int resId) {
        c(ActivityThread.currentApplication().getString(resId));
    }

    public static void c(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
