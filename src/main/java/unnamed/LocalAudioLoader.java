/*
 * Lists device music for a Fragment. scan runs query on ThreadPool, then posts the list to the
 * fragment's activity UI thread, where the current callback, if any, receives it. query reads the
 * id, title, artist, duration and path of MediaStore entries flagged as music, sorted by title,
 * and returns an empty or partial list instead of throwing.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.qk.live.addaudio.LiveAudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描设备上的音乐（MediaStore），在线程池查询，结果在主线程交给 Callback
 */
public class LocalAudioLoader {

    public interface Callback {
        void onLoaded(List<LiveAudioBean> data);
    }

    public final Fragment fragment;
    /**
     * Read when the result arrives, not when scan starts, so changing it later, or setting it to
     * null, changes who is told.
     */
    public Callback callback;

    public LocalAudioLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void scan() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<LiveAudioBean> list = query();
                // If the fragment is detached by the time the query ends, the result is dropped
                // and no callback runs.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLoaded(list);
                            }
                        }
                    });
                }
            }
        });
    }

    final List<LiveAudioBean> query() {
        List<LiveAudioBean> list = new ArrayList<>();
        if (fragment.getContext() == null) {
            return list;
        }
        // The cursor is read by position, so the indexes 0 to 4 below must follow this column
        // order.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = fragment.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                LiveAudioBean bean = new LiveAudioBean();
                bean.id = cursor.getLong(0);
                bean.setTitle(cursor.getString(1));
                bean.setArtist(cursor.getString(2));
                bean.setDuration(cursor.getLong(3));
                bean.setPath(cursor.getString(4));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
