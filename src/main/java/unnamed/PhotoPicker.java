/*
 * Keeps a list of picture strings behind a GridView and turns taps into add or delete actions.
 * Every change builds a new list and passes it to changed. changed stores a copy through
 * setPictures, refreshes the grid and hands a second copy to the Callback, so neither side shares
 * a list the other can change. Adding relies on HeadPicker, which only works if the page forwards
 * onActivityResult and onRequestPermissionsResult through the two methods here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册编辑：albumView 按 columns 列显示图片（每项为 "地址##审核状态"），不满 maxCount 张时末尾是添加格。
 * 点添加格经 HeadPicker 拍照或选图并上传，点图片确认后删除；有变化时回调 onPicturesChanged。
 * albumLayout 在没有图片时也显示，spacing 为格间距（dp）。
 */
public class PhotoPicker {

    /**
     * Request code handed to HeadPicker for the results it starts and receives.
     */
    public static final int REQUEST_CODE = 23;

    public interface Callback {
        void onPicturesChanged(int pos, List<String> urlList);
    }

    public BaseActivity activity;
    public Callback callback;
    public GridView albumView;
    public View albumLayout;
    /**
     * Value chosen by the caller, passed to HeadPicker.showPicker and returned unchanged in
     * onPicturesChanged.
     */
    public int pos;
    public int maxCount;
    public List<String> pictures = new ArrayList<>();
    public HeadPicker picker;
    public AlbumAdapter adapter = new AlbumAdapter();

    public PhotoPicker(BaseActivity activity, Callback callback, GridView albumView, View albumLayout,
                       int pos, int columns, int maxCount, int spacing) {
        this.activity = activity;
        this.callback = callback;
        this.albumView = albumView;
        this.albumLayout = albumLayout;
        this.pos = pos;
        this.maxCount = maxCount;
        albumView.setNumColumns(columns);
        albumView.setHorizontalSpacing(DensityUtil.dp2px(spacing));
        albumView.setVerticalSpacing(DensityUtil.dp2px(spacing));
        albumView.setAdapter(adapter);
        albumView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the add cell can sit at or past the picture count, because getCount adds it
                // only while below maxCount.
                if (position >= pictures.size()) {
                    picker.showPicker(PhotoPicker.this.pos);
                } else {
                    new PromptDialog(PhotoPicker.this.activity, true, null, "删除这张照片？", "取消", "删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the cell is tapped. A copy is edited, so
                            // pictures is replaced through changed rather than changed in place.
                            List<String> list = new ArrayList<>(pictures);
                            list.remove(position);
                            changed(list);
                        }
                    }, true).show();
                }
            }
        });
        // Only onHeadUploaded acts: each uploaded address is appended as a new picture. The other
        // callbacks do nothing here.
        picker = new HeadPicker(activity, new HeadPicker.Callback() {
            @Override
            public void onUrlsPicked(int pos, ArrayList<String> urlList) {
            }

            @Override
            public void onPhotoPicked(int pos, File oldFile, File photo) {
            }

            @Override
            public void onHeadUploaded(int pos, String head, String srcHead, boolean isCutted) {
                List<String> list = new ArrayList<>(pictures);
                list.add(head);
                changed(list);
            }

            @Override
            public void onPhotosPicked(int pos, List<File> photo) {
            }
        }, true, REQUEST_CODE, 1);
    }

    /**
     * The grid and the callback each get their own copy of list, so later edits to the caller's
     * list do not show up in either.
     */
    public final void changed(List<String> list) {
        setPictures(list);
        if (callback != null) {
            callback.onPicturesChanged(pos, new ArrayList<>(list));
        }
    }

    public void setPictures(List<String> list) {
        // null becomes an empty list. albumLayout is shown even when the list is empty, so the add
        // cell is visible whenever maxCount is above zero.
        pictures = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        albumLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one add cell while below maxCount. For example, 3 pictures with maxCount 9 give
            // 4 cells, and 9 pictures give 9 cells with no add cell.
            return pictures.size() < maxCount ? pictures.size() + 1 : pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return position < pictures.size() ? pictures.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled ImageView when there is one. The layout params and scale type are
            // set on every call, so new and reused views look the same.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(96)));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < pictures.size()) {
                // Only the part before "##" is loaded as the image address. The status after it is
                // not read here.
                ImageLoader.loadImage(view, pictures.get(position).split("##")[0]);
            } else {
                view.setImageResource(R.drawable.flag_profile_add_tag);
            }
            return view;
        }
    }
}
