/*
 * Shows one tab of the add-audio screen. With is_online set it pages background music from
 * LiveRoomManager.getBgmList; otherwise it scans local audio through LocalAudioLoader and rescans
 * on a PLAY_TAG broadcast. Both kinds become LiveAudioBean rows in LiveAudioListAdapter, whose add
 * and play taps come back through one SizeListener. An add tap flips the row's isAddLive, updates
 * the static LiveAddAudioActivity.selectedMusics list and posts an EventBus message so the other
 * tab marks the same song. A play tap starts or stops LiveMediaPlayerManager and a
 * PlaybackProgressThread that records the position, and every row redraw goes through
 * notifyItemChanged2 with a payload code.
 */
package com.qk.live.addaudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.view.rv.RecyclerScrollListener;
import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.databinding.LiveFragmentAddaudioBinding;
import com.qk.live.room.music.LiveMusicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.AsyncLoadTask;
import unnamed.LiveLog;
import unnamed.LiveRoomManager;
import unnamed.LocalAudioLoader;
import unnamed.MusicFileUtil;
import unnamed.RecyclerViewHelper;
import unnamed.SizeListener;

/**
 * Implements XRecyclerView.LoadingListener so that the list's load-more calls reach onLoadMore.
 */
public class LiveAudioFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Inflated in onCreate, before any other method here touches a view.
     */
    public LiveFragmentAddaudioBinding binding;

    /**
     * Created in onCreate and shared by playAt, stopPlayback and PlaybackProgressThread.
     */
    public LiveMediaPlayerManager playerManager;

    /**
     * Stays null on the online tab. Once it is set, loadLocalAudios returns early and
     * refreshLocalMusic is able to scan.
     */
    public LocalAudioLoader mediaLoader;
    public ArrayList<LiveAudioBean> audioList = new ArrayList<>();
    public boolean isOnline;   // true 是从网络获取的音乐， false是本地扫描的音乐
    public LiveAudioListAdapter adapter;
    /**
     * The row last started by playAt, which stopPlayback resets. The bean and its data index in
     * playingPosition are set together.
     */
    public LiveAudioBean playingBean;
    public int playingPosition;
    /**
     * Time in milliseconds of the last tap that reached the debounce check.
     */
    public long lastClickTime = 0;
    /**
     * The next page to request. Each request post-increments it, so the first load asks for page
     * 1.
     */
    public int page = 1;

    public ArrayList<LiveAudioBean> getAudioList() {
        return audioList;
    }

    /**
     * Puts online under is_online, which onCreate reads back into isOnline.
     */
    public static LiveAudioFragment newInstance(boolean online, boolean fromSong) {
        LiveAudioFragment liveAudioFragment = new LiveAudioFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_online", online);
        liveAudioFragment.setArguments(args);
        return liveAudioFragment;
    }

    /**
     * Builds the loader once. Any later call, such as the one on each onResume, returns at once.
     */
    public final void loadLocalAudios() {
        if (mediaLoader != null) {
            return;
        }
        mediaLoader = new LocalAudioLoader(this);
        mediaLoader.setCallback(new LocalAudioLoader.Callback() {
            @Override
            public void onLoaded(List<LiveAudioBean> data) {
                // A null or empty scan shows the empty view. Otherwise each song is marked added
                // when MusicFileUtil.exists finds its path, and the result replaces the adapter
                // data.
                if (null == data || data.size() == 0) {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.vEmpty.setVisibility(View.INVISIBLE);
                    for (LiveAudioBean bean : data) {
                        bean.isAddLive = MusicFileUtil.exists(bean.getPath());
                    }
                    adapter.loadData(data);
                }
                // Closes the dialog that refreshLocalMusic opened. Load-more is turned off because
                // one scan yields the whole local list.
                closeHttpDialog();
                binding.xrvAudios.setLoadMoreEnabled(false);
            }
        });
        // Starts the first scan now that the callback is in place.
        refreshLocalMusic();
    }

    /**
     * 初始化RecycledView
     */
    public final void initRecyclerView() {
        RecyclerViewHelper.init(binding.xrvAudios, true);
        binding.xrvAudios.setPullRefreshEnabled(false);
        binding.xrvAudios.setLoadingListener(this);
        binding.xrvAudios.addOnScrollListener(new RecyclerScrollListener() {
        });
        // The adapter gets the same online flag, which chooses how it binds each row.
        adapter = new LiveAudioListAdapter(activity, isOnline);
        binding.xrvAudios.setAdapter(adapter);
        adapter.setOnClickListener(new SizeListener() {
            @Override
            public void onSizeChanged(int position, int size) {
                LiveLog.d(TAG, "click " + position + " " + size);
                // size is the action code from the adapter: 0 for the add area and 1 for the play
                // controls.
                switch (size) {
                    case 0:
                        LiveAudioBean liveAudioBean = adapter.getItem(position);
                        // The add state is flipped first, so the event, the redraw and the
                        // selection list below all use the new value.
                        liveAudioBean.isAddLive = !liveAudioBean.isAddLive;
                        if (isOnline){
                            // Online items are announced as "sync_local_music", keyed by resolved
                            // url. Local items are announced as "sync_online_music", keyed by
                            // path. onSyncMusicEvent takes each in the tab of the other kind.
                            EventBus.getDefault().post(new EventMessage("sync_local_music",
                                    resolveUrl(liveAudioBean.url, liveAudioBean.name), liveAudioBean.isAddLive));
                            // Payload 7 redraws only the add icon. The view position is the data
                            // index after the list's refresh header, if it shows one.
                            notifyItemChanged2(getItemViewPosition(position), 7);
                            // On add, a LiveMusicBean keyed by the resolved url joins the shared
                            // selection list. On removal, the entry with that url is dropped.
                            if (liveAudioBean.isAddLive){
                                LiveMusicBean musicBean = new LiveMusicBean();
                                musicBean.setInList(true);
                                musicBean.setId(liveAudioBean.id);
                                musicBean.setTitle(liveAudioBean.getTitle());
                                musicBean.setDuration(liveAudioBean.getDuration());
                                musicBean.setUrl(resolveUrl(liveAudioBean.url, liveAudioBean.name));
                                musicBean.setArtist(liveAudioBean.getArtist());
                                LiveAddAudioActivity.selectedMusics.add(musicBean);
                            }else {
                                if (LiveAddAudioActivity.selectedMusics != null && LiveAddAudioActivity.selectedMusics.size() > 0){
                                    for (LiveMusicBean musicBean : LiveAddAudioActivity.selectedMusics){
                                        String musicUrl = resolveUrl(liveAudioBean.url, liveAudioBean.name);
                                        if(musicUrl.equals(musicBean.getUrl())) {
                                            // Returning straight after the removal stops the loop
                                            // before the iterator is used again, which avoids
                                            // ConcurrentModificationException. It also skips the
                                            // debounce step below.
                                            LiveAddAudioActivity.selectedMusics.remove(musicBean);
                                            return;
                                        }
                                    }
                                }
                            }
                        }else {
                            // The local tab keys by file path, both in the event and in
                            // selectedMusics.
                            EventBus.getDefault().post(new EventMessage("sync_online_music", liveAudioBean.getPath(), liveAudioBean.isAddLive));
                            notifyItemChanged2(getItemViewPosition(position), 7);
                            if (liveAudioBean.isAddLive){
                                LiveMusicBean musicBean = new LiveMusicBean();
                                musicBean.setInList(true);
                                musicBean.setId(liveAudioBean.id);
                                musicBean.setTitle(liveAudioBean.getTitle());
                                musicBean.setDuration(liveAudioBean.getDuration());
                                musicBean.setUrl(liveAudioBean.getPath());
                                musicBean.setArtist(liveAudioBean.getArtist());
                                LiveAddAudioActivity.selectedMusics.add(musicBean);
                            }else {
                                if (LiveAddAudioActivity.selectedMusics != null && LiveAddAudioActivity.selectedMusics.size() > 0){
                                    for (LiveMusicBean musicBean : LiveAddAudioActivity.selectedMusics){
                                        if(liveAudioBean.getPath().equals(musicBean.getUrl())) {
                                            LiveAddAudioActivity.selectedMusics.remove(musicBean);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
                // Play taps within one second of the last tap that got here are ignored. For
                // example, taps at t and t+800 ms start playback once, and a third tap at t+1500
                // ms toggles it. Add taps that reach this point also restart the window.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 1000L) {
                    lastClickTime = currentTime;
                    switch (size) {
                        case 1:
                            playAt(position);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Left empty because pull refresh is turned off in initRecyclerView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Only the online tab pages; the local tab turns load-more off after its scan.
        if (isOnline) {
            new AsyncLoadTask(activity, binding.xrvAudios, false) {
                @Override
                public Object loadInBackground() {
                    // Requests the current page and advances the counter, and onEmpty steps it
                    // back so the next scroll retries that page. Example: the initial load used
                    // page 1, so this asks for 2 and leaves 3; an empty reply sets it back to 2.
                    return LiveRoomManager.getInstance().getBgmList(page++);
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    page--;
                }

                @Override
                public void onResult(final Object result) {
                    if (LiveAudioFragment.this.isUpdate()) return;

                    BaseList<LiveBgmAudioBean> data = (BaseList<LiveBgmAudioBean>) result;
                    ArrayList<LiveAudioBean> list = convertBgmList(data);
                    // Appends to the rows already shown, unlike updateUI, which replaces them.
                    adapter.addDataAndSetLoadMoreEnabled(binding.xrvAudios, list);
                }
            };
        }
    }

    /**
     * Action string of the broadcast that asks this tab to rescan; onResume registers the receiver
     * for it.
     */
    private static final String PLAY_TAG = "com.qk.live.addaudio.LiveAudioFragment";
    /**
     * Each scanner-finished or PLAY_TAG broadcast calls refreshLocalMusic, which stops playback
     * before scanning.
     */
    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LiveLog.d(TAG, "scanSdReceiver " + action);
            if ("android.intent.action.MEDIA_SCANNER_STARTED".equals(action)) {
                // scanning has only started; wait for the finished broadcast
            } else if ("android.intent.action.MEDIA_SCANNER_FINISHED".equals(action)) {
                LiveLog.d(TAG, "scan finished 1, start refresh");
                refreshLocalMusic();
            } else if (PLAY_TAG.equals(action)) {
                LiveLog.d(TAG, "scan finished 2, start refresh");
                refreshLocalMusic();
            }
        }
    };

    /**
     * Does nothing until loadLocalAudios has built the loader, so the online tab never scans.
     * Playback stops before the scan, and the dialog stays up until the loader's onLoaded closes
     * it.
     */
    public void refreshLocalMusic() {
        if (mediaLoader == null) {
            return;
        }
        stopPlayback();
        showHttpDialog("正在扫描本地音乐...");
        mediaLoader.scan();
    }

    @Override
    public void onPause() {
        // Mirrors onResume, where only the local tab registers the receiver. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (!isOnline) {
            getContext().unregisterReceiver(this.scanReceiver);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registers on every resume and asks for the local songs, but loadLocalAudios only loads
        // the first time.
        if (!isOnline) {
            IntentFilter filter = new IntentFilter(PLAY_TAG);
            getContext().registerReceiver(this.scanReceiver, filter);

            loadLocalAudios();
        }
        super.onResume();
    }

    /**
     * 每首音乐播放时，都new PlaybackProgressThread进行进度控制
     */
    public class PlaybackProgressThread extends Thread {
        public int progress;
        public long duration;
        public int position;
        private final LiveAudioBean bean;

        /**
         * Captures the bean at construction, so the thread keeps watching that object even if the
         * adapter's data changes later.
         */
        public PlaybackProgressThread(int position) {
            this.position = position;
            this.bean = adapter.getItem(position);
        }

        /**
         * Polls every 50 ms off the main thread. When the player's progress passes the bean's
         * duration, it stops the player, resets the bean and shows the start icon (payload 6) on
         * the UI thread. The loop ends once the bean is no longer playing, whether from that
         * finish, a second tap in playAt, stopPlayback or the player listener.
         */
        public void run() {
            while (true) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on polling.
                    e.printStackTrace();
                }

                progress = playerManager.getProgress();
                duration = bean.getDuration();
                if (progress > duration) {
                    //播放完成
                    playerManager.stop();
                    bean.setPlaying(false);
                    bean.setPlayMilliseconds(0);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                notifyItemChanged2(getItemViewPosition(position), 6);
                            }
                        });
                    }
                }

                // Saving a positive progress lets a later playAt resume from that offset.
                if (!bean.isPlaying()) {
                    //播放手动销毁的处理
                    break;
                } else if (progress > 0) {
                    //准备好之后更新播放位置信息
                    bean.setPlayMilliseconds(progress);
                }
            }//end while

        }
    }

    /**
     * Posts the change to the recycler view, so the progress thread and the player callbacks can
     * call it. The position must already be a view position from getItemViewPosition.
     */
    public final synchronized void notifyItemChanged2(int position, @Nullable Object payload) {
        LiveLog.d(TAG, "notifyItemChanged position=" + position + " payload=" + payload);
        binding.xrvAudios.post(new Runnable() {
            @Override
            public void run() {
                binding.xrvAudios.getAdapter().notifyItemChanged(position, payload);
            }
        });
    }


    /**
     * Toggles the row. A playing row is stopped and redrawn with payload 2. Otherwise a new
     * listener is set and play is tried from the saved offset. Only on success is the row marked
     * playing, shown with the pause icon (payload 3) and given a progress thread.
     */
    public final void playAt(final int position) {
        LiveLog.d(TAG, "play position " + position);
        LiveAudioBean liveAudioBean = adapter.getItem(position);
        boolean playing = liveAudioBean.isPlaying();
        if (playing) {
            liveAudioBean.setPlaying(false);
            playerManager.stop();
            notifyItemChanged2(getItemViewPosition(position), 2);
        } else {
            // Set before play so that callbacks for this start reach a listener bound to this
            // position.
            playerManager.setListener(new LiveMediaPlayerManager.Listener() {
                @Override
                public void onPlayFinish(boolean success, String path) {
                    LiveLog.d(TAG, "MediaPlayerManager onPlayFinish " + path);
                    adapter.getItem(position).setPlaying(false);
                    adapter.getItem(position).setPlayMilliseconds(0);
                    notifyItemChanged2(getItemViewPosition(position), 2);
                }

                @Override
                public void onProgress(int position2) {
                    if (position2 >= 0 && position2 < adapter.getCount()) {
                        adapter.getItem(position2).setPlaying(false);
                        if (position2 != position) {
                            adapter.getItem(position2).setPlayMilliseconds(0);
                        }
                        notifyItemChanged2(getItemViewPosition(position2), 2);
                    }
                }
            });

            String url;
            // Online rows play their url and local rows their file path; convertBgmList sets both
            // to the same value for online rows.
            if (isOnline) {
                url = liveAudioBean.url;
            } else {
                url = liveAudioBean.getPath();
            }

            boolean startPlaying = playerManager.play(url, liveAudioBean.getPlayMilliseconds(), position);
            // When play refuses, nothing is marked or redrawn.
            if (!startPlaying) {
                return;
            }

            playingBean = adapter.getItem(position);
            playingPosition = position;
            playingBean.setPlaying(true);
            notifyItemChanged2(getItemViewPosition(position), 3);

            long duration = liveAudioBean.getDuration();
            LiveLog.d(TAG, "play end:" + duration);

            new PlaybackProgressThread(position).start();
        }
    }

    /**
     * Resets only the row last started by playAt, then stops the player if one exists. Clearing
     * the playing flag also ends that row's progress thread.
     */
    public void stopPlayback() {
        if (playingBean != null) {
            playingBean.setPlaying(false);
            notifyItemChanged2(getItemViewPosition(playingPosition), 2);
        }
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    public void onVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read first, because the later setup branches on it.
            isOnline = arguments.getBoolean("is_online", false);
        }
        binding = LiveFragmentAddaudioBinding.inflate(getLayoutInflater());
        init(binding);
        playerManager = new LiveMediaPlayerManager(getContext());
        // the other tab's sync_*_music events arrive through onSyncMusicEvent
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        // Assumes the host is LiveAddAudioActivity, since the cast throws otherwise.
        binding.tvImportFromPc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveAddAudioActivity) getActivity()).importFromPc();
            }
        });
        binding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLocalMusic();
            }
        });
        initRecyclerView();
        // The local tab shows the bottom menu and raises the list by 100 dp to leave room for it.
        if (!isOnline) {
            FrameLayout.LayoutParams paramsRv = (FrameLayout.LayoutParams) binding.xrvAudios.getLayoutParams();
            paramsRv.bottomMargin = DensityUtil.dp2px(100f);
            binding.xrvAudios.setLayoutParams(paramsRv);
            binding.vBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void load() {
        // The online tab loads through loading(null) and the local tab through the base load.
        if (isOnline) {
            loading(null);
        } else {
            super.load();
        }
    }

    @Override
    public Object loadData() {
        if (isOnline) {
            // Post-increment: the first call asks for page 1 and leaves page at 2 for onLoadMore.
            return LiveRoomManager.getInstance().getBgmList(page++);
        } else {
            return super.loadData();
        }
    }

    @Override
    public void updateUI(Object result) {
        // Replaces the list with the fetched page and marks each song added when
        // MusicFileUtil.exists finds its url.
        BaseList<LiveBgmAudioBean> data = (BaseList<LiveBgmAudioBean>) result;
        ArrayList<LiveAudioBean> list = convertBgmList(data);
        for (LiveAudioBean bean : list) {
            bean.isAddLive = MusicFileUtil.exists(bean.url);
        }
        adapter.loadDataAndSetLoadMoreEnabled(binding.xrvAudios, list);
    }

    /**
     * Copies each server item into the public fields, which the online row binding reads, and into
     * title, artist, duration and path, which the player and the sync code read. Setting path to
     * the url lets onSyncMusicEvent match online rows by getPath, the same way as local ones.
     */
    public final ArrayList<LiveAudioBean> convertBgmList(BaseList<LiveBgmAudioBean> data) {
        ArrayList<LiveAudioBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LiveAudioBean bean = new LiveAudioBean();
            bean.author_name = data.get(i).author_name;
            bean.cover = data.get(i).cover;
            bean.id = data.get(i).id;
            bean.name = data.get(i).name;
            bean.url = data.get(i).url;
            bean.time = data.get(i).time;
            bean.isOnline = isOnline;

            bean.setTitle(data.get(i).name);
            bean.setArtist(data.get(i).author_name);
            bean.setDuration(data.get(i).time);
            bean.setPath(data.get(i).url);

            list.add(bean);
            LiveLog.d(TAG, "updateList " + bean.name + "|" + bean.author_name);
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSyncMusicEvent(EventMessage msg) {
        if (msg != null) {
            //同步当前已经选中的音乐状态
            if (msg.type != null) {
                // data is cast to String, so every poster must send the key as a String.
                String path = (String) msg.data;
                boolean isAddLive = msg.flag;
                if (msg.type.equals(isOnline ? "sync_online_music" : "sync_local_music")) {
                    for (LiveAudioBean liveMusicBean : adapter.mData) {
                        if (liveMusicBean.getPath().equals(path)) {
                            liveMusicBean.isAddLive = isAddLive;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a data index to the item's position in the recycler view.
     */
    public final int getItemViewPosition(int pos) {
        // Data index 0 becomes view position 1 while the list shows its refresh header (pull
        // refresh is off here, so it stays 0).
        return pos + binding.xrvAudios.wrapAdapter.headerCount();
    }

    /**
     * Returns url as given, so online selections and sync events are keyed by the bean's url.
     */
    public static String resolveUrl(String url, String name) {
        return url;
    }
}
