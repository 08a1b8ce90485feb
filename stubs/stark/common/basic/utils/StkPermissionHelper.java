// Stand-in for the app framework's permission helper. The system's permission dialog is not
// rebuilt: request() calls onGranted when the app holds them, else shows the reason text.
package stark.common.basic.utils;

import android.Manifest;
import android.app.ActivityThread;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;

public class StkPermissionHelper {
    private final boolean mManageStorage;
    private final String[] mPermissions;
    private String mDesc;
    private ACallback mCallback;

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    private StkPermissionHelper(boolean manageStorage, String... permissions) {
        mManageStorage = manageStorage;
        mPermissions = permissions;
    }

    public static StkPermissionHelper permission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new StkPermissionHelper(false, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return permission.equals("stark.permission.ACCESS_AUDIO") ? new StkPermissionHelper(false, Manifest.permission.READ_MEDIA_AUDIO)
                : new StkPermissionHelper(false, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** All-files access: a special access from Android 11 on, the storage permission before. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        boolean granted = true;
        if (mManageStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted = Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        } else {
            for (String permission : mPermissions) {
                granted &= ActivityThread.currentApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            mCallback.onGranted();
        } else {
            ToastUtils.showShort(mDesc);
        }
    }
}
