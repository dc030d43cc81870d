/*
 * Drives image picking for an activity. showPicker offers camera or album, the activity forwards
 * its permission and activity results here, and onActivityResult decodes the returned images into
 * Bitmaps. Single picks are saved to the cache directory, optionally center-cropped and scaled,
 * then reported and optionally uploaded; multiple picks are saved and uploaded one by one. The pos
 * set in showPicker is passed unchanged into every callback, so callers can tell which slot was
 * being filled.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qk.lib.common.base.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 头像选择：拍照或相册，裁成 350x350 的正方形，按需上传（原图为 1，裁剪图为 2）。
 * requestCode 为拍照，requestCode + 1 为相册；maxCount 大于 1 时相册可多选、不裁剪
 */
public class HeadPicker {

    public interface Callback {
        /**
         * 多选的图片上传完成
         */
        void onUrlsPicked(int pos, ArrayList<String> urlList);

        /**
         * 选中一张：原图文件与裁剪后的文件（未裁剪时两者相同）
         */
        void onPhotoPicked(int pos, File oldFile, File photo);

        /**
         * 上传完成：head 为裁剪图地址，srcHead 为原图地址
         */
        void onHeadUploaded(int pos, String head, String srcHead, boolean isCutted);

        /**
         * 多选的图片文件
         */
        void onPhotosPicked(int pos, List<File> photo);
    }

    public final BaseActivity activity;
    public final Callback callback;
    public final boolean upload;
    public final int requestCode;
    public final int maxCount;
    public boolean crop;
    public int pos;

    public HeadPicker(BaseActivity activity, Callback callback, boolean upload, int requestCode, int maxCount) {
        this.activity = activity;
        this.callback = callback;
        this.upload = upload;
        this.requestCode = requestCode;
        this.maxCount = maxCount;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void showPicker(int pos) {
        this.pos = pos;
        ListDialog.create(activity, true, 0, Arrays.asList("拍照", "从相册选择"), new SizeListener() {
            @Override
            public void onSizeChanged(int group, int index) {
                // Index 0 is the first entry, the camera; any other index opens the album.
                if (index == 0) {
                    openCamera();
                } else {
                    openAlbum();
                }
            }
        }).show();
    }

    public void openCamera() {
        // 没有相机权限时先申请，结果在 onRequestPermissionsResult 里继续
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The permission request reuses requestCode, which onRequestPermissionsResult matches
            // so it can retry openCamera after the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            return;
        }
        try {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail in the
            // "data" extra, which is what onActivityResult reads.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } catch (Exception e) {
            ToastUtil.show("无法打开相机");
        }
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Multiple selection is requested only when maxCount is above 1; onActivityResult still
        // caps how many images it keeps.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            activity.startActivityForResult(intent, requestCode + 1);
        } catch (Exception e) {
            ToastUtil.show("无法打开相册");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            if (PermissionChecker.isGranted(grantResults)) {
                openCamera();
            } else {
                ToastUtil.show("请允许使用相机");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, missing data, and codes other than requestCode (camera) or
        // requestCode + 1 (album) are ignored.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != this.requestCode && requestCode != this.requestCode + 1)) {
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        if (requestCode == this.requestCode) {
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                bitmaps.add((Bitmap) photo);
            }
        } else {
            ClipData clip = data.getClipData();
            // A multiple selection arrives as ClipData. Reading stops once maxCount bitmaps have
            // decoded, so items that fail to decode do not use up the quota.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && bitmaps.size() < maxCount; i++) {
                    addBitmap(bitmaps, clip.getItemAt(i).getUri());
                }
            } else {
                addBitmap(bitmaps, data.getData());
            }
        }
        if (bitmaps.isEmpty()) {
            ToastUtil.show("图片读取失败，请重新选择");
            return;
        }
        if (maxCount > 1) {
            final List<File> files = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                // Files are named by index, e.g. picker_1002_0 and picker_1002_1 for an album
                // result with code 1002, so a later pick overwrites earlier files. saveBitmap
                // returns null for any file it could not write.
                files.add(ImageLoader.saveBitmap("picker_" + requestCode + "_" + i, bitmaps.get(i)));
            }
            callback.onPhotosPicked(pos, files);
            if (upload) {
                uploadFiles(files);
            }
            return;
        }
        Bitmap bitmap = bitmaps.get(0);
        File src = ImageLoader.saveBitmap("picker_head", bitmap);
        File cropped = src;
        if (crop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Center crop to the shorter side: a 400x300 bitmap gives a 300x300 square starting at
            // x 50, y 0, which is then scaled to 350x350.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            cropped = ImageLoader.saveBitmap("picker_head_crop", ImageLoader.scaleBitmap(square, 350f, 350f));
        }
        // Without cropping, src and cropped are the same File object, and uploadHead relies on
        // that to skip the second upload.
        callback.onPhotoPicked(pos, src, cropped);
        if (upload) {
            uploadHead(src, cropped);
        }
    }

    public final void addBitmap(List<Bitmap> bitmaps, Uri uri) {
        if (uri == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, so the sample size can be chosen before any
        // pixels are decoded.
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int maxSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longer image side fits the longer screen side; e.g.
        // 4000x3000 on a 2340-pixel screen gives 2. If the bounds pass read nothing, the loop does
        // not run and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        // The stream is reopened because the bounds pass used up the first one.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        } catch (Exception | OutOfMemoryError e) {
            // A decode that runs out of memory is caught like any other failure, and nothing is
            // added to the list.
            e.printStackTrace();
        }
    }

    public final void uploadHead(final File src, final File cropped) {
        new BaseLoader(activity, "正在上传，请稍候...") {
            @Override
            public Object loadData() {
                // The original is always uploaded as kind 1; the cropped file is uploaded as kind
                // 2 only when it is a different file.
                String srcHead = LoginManager.getInstance().uploadHeadImage(src, 1);
                String head = cropped == src ? srcHead : LoginManager.getInstance().uploadHeadImage(cropped, 2);
                // An empty cropped-image URL yields null instead of an array. When src and cropped
                // are the same file, head and srcHead are the same URL.
                return TextUtils.isEmpty(head) ? null : new String[]{head, srcHead};
            }

            @Override
            public void loadOK(View view, Object result) {
                String[] urls = (String[]) result;
                // isCutted is true only when a separate cropped file was produced.
                callback.onHeadUploaded(pos, urls[0], urls[1], cropped != src);
            }
        };
    }

    public final void uploadFiles(final List<File> files) {
        new BaseLoader(activity, "正在上传，请稍候...") {
            @Override
            public Object loadData() {
                ArrayList<String> urls = new ArrayList<>();
                for (File file : files) {
                    // Every file in a batch is uploaded as kind 1.
                    String url = LoginManager.getInstance().uploadHeadImage(file, 1);
                    // A single failed upload abandons the whole batch and returns null, discarding
                    // any URLs already obtained.
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }
                    urls.add(url);
                }
                return urls;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void loadOK(View view, Object result) {
                callback.onUrlsPicked(pos, (ArrayList<String>) result);
            }
        };
    }
}
