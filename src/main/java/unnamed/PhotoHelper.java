/*
 * Opens the camera or an image picker for a page, checking permissions before each start. When a
 * permission is missing, the method only requests it and returns: the camera uses code 2, and
 * picking goes through PermissionChecker with 3. The page must therefore call the same method
 * again after the grant. createFile supplies the empty file whose Uri the caller passes to
 * startCamera as output.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qk.lib.common.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * 拍照与选图：拍照先要相机和存储权限（申请码 2），选图先要存储权限（申请码 3），
 * 授权后页面在 onRequestPermissionsResult 里再调一次。
 */
public class PhotoHelper {

    /**
     * 拍照用的空文件
     */
    public static File createFile() throws IOException {
        // Uses the external cache when getExternalCacheDir is not null, and falls back to the
        // internal cache otherwise.
        File dir = new File(BaseApplication.context.getExternalCacheDir() != null
                ? BaseApplication.context.getExternalCacheDir() : BaseApplication.context.getCacheDir(), "photo");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs " + dir);
        }
        // Millisecond names keep successive photos apart. If a file with that name already exists,
        // it is reused rather than treated as an error.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("create " + file);
        }
        return file;
    }

    public static void startCamera(Activity activity, int requestCode, Uri output) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // A single missing permission triggers one request for both permissions, and the
            // camera is not opened on this call.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 2);
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // startActivityForResult throws when no app can handle the capture intent. That case
        // becomes a toast instead of a crash.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("无法打开相机");
        }
    }

    public static void startPick(Activity activity, int requestCode, Class<?> selectActivity) {
        if (!PermissionChecker.checkPermission(activity, 3)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, selectActivity), requestCode);
    }
}
