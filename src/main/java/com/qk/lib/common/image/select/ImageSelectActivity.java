/*
 * Shows device images in a four-column grid and returns the path of the one tapped. onInitData
 * reads file paths from the media store into paths, then sets an adapter that renders them. The
 * click listener reads the same list by position to build the result intent.
 */
package com.qk.lib.common.image.select;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qk.lib.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：按时间倒序列出设备上的图片，点一张返回它的路径（extra url）
 */
public class ImageSelectActivity extends BaseActivity {

    /**
     * Position-indexed list shared by the adapter and the click listener; it is filled once in
     * onInitData before the adapter is set.
     */
    public final List<String> paths = new ArrayList<>();
    public GridView gridView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = new GridView(this);
        gridView.setNumColumns(4);
        initActivityWithLayout(0);
        setContentView(gridView);
    }

    @Override
    public void onInitData() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The null check covers a query that returns no cursor. Only rows whose file exists on
            // disk are kept, so missing files never become blank cells.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            // If the query fails, the grid shows whatever rows were read before the failure,
            // possibly none; the finally block closes the cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageSelectActivity.this);
                // Cell height is a quarter of the grid's width, about one column's width with four
                // columns, so cells come out near square; a 1080 px grid gives 270 px cells.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 4));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageURI(Uri.fromFile(new File(paths.get(position))));
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("url", paths.get(position)));
                finish();
            }
        });
    }
}
