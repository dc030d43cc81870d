/*
 * Checks groups of runtime permissions and can request the missing ones. Every public check goes
 * through check, which returns true only when all listed permissions are already granted. A
 * request covers only the denied subset, and its outcome arrives later in the activity's callback
 * under the given request code, not through this class's return value.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查与申请
 */
public class PermissionChecker {
    private static final String TAG = "PermissionChecker";

    /**
     * 启动时申请的权限
     */
    private static final String[] STARTUP_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 拍照、录音、读写存储
     */
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 启动时的权限：全部已授权返回 true；request 为 true 时申请未授权的，结果回到 onRequestPermissionsResult
     */
    public static boolean checkPermissions(Activity activity, boolean request) {
        // Startup checks always use request code 1, so code 1 in the activity callback marks the
        // startup group.
        return check(activity, STARTUP_PERMISSIONS, 1, request);
    }

    /**
     * 录音权限
     */
    public static boolean checkMic(Activity activity, int requestCode, boolean request) {
        return check(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode, request);
    }

    /**
     * 读写存储权限，未授权时申请
     */
    public static boolean checkPermission(Activity activity, int requestCode) {
        return check(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode, true);
    }

    /**
     * 提前申请拍照、录音、读写存储中未授权的权限
     */
    public static void requestPermissions(Activity activity, int requestCode) {
        // The return value is dropped; callers learn the outcome only from the activity callback.
        check(activity, MEDIA_PERMISSIONS, requestCode, true);
    }

    /**
     * 结果里每一项都已授权（空结果不算）
     */
    public static boolean isGranted(int[] grantResults) {
        // An interrupted request can deliver an empty array, which counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动时权限申请的结果
     */
    public static void onPermissionResult(int[] grantResults) {
        // Only logs the outcome; nothing here reacts to a denied startup permission.
        Logger2.debug(TAG, "startup permissions granted: " + isGranted(grantResults));
    }

    private static boolean check(Activity activity, String[] permissions, int requestCode, boolean request) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing, no request is sent, even if request is true.
        if (denied.isEmpty()) {
            return true;
        }
        if (request) {
            // Only denied permissions are requested. Example: with the camera already granted,
            // MEDIA_PERMISSIONS asks only for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
