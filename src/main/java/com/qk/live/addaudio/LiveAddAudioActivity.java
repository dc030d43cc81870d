/*
 * Hosts two LiveAudioFragment pages, online accompaniment and local music, in a ViewPager with a
 * tab menu. The pages share the static selectedMusics list, and onCreate empties it so every visit
 * starts with no choices. finish stops preview playback on every page and reports RESULT_OK only
 * when something was picked. The import-from-PC panel is hidden at start and shown by
 * importFromPc. Either panel button hides it, and refresh also makes each page rescan local music.
 */
package com.qk.live.addaudio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseFragment;
import com.qk.live.databinding.LiveActivityAddAudioBinding;
import com.qk.live.room.music.LiveMusicBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * 添加伴奏：网络伴奏和本地音乐两页（LiveAudioFragment），勾选的歌放在 selectedMusics，返回时
 * RESULT_OK 交给直播间；“从电脑导入”显示导入说明
 */
public class LiveAddAudioActivity extends BaseActivity {
    /**
     * 两页共用的已选伴奏
     */
    public static List<LiveMusicBean> selectedMusics = new ArrayList<>();

    public LiveActivityAddAudioBinding binding;
    public final List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before the pages are built, so selections from an earlier visit do not carry
        // into this result.
        selectedMusics.clear();
        binding = LiveActivityAddAudioBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        // Passed to both pages; the page built with true sits under the first tab, the online one.
        boolean fromSong = getIntent().getBooleanExtra("from_song", false);
        fragments.add(LiveAudioFragment.newInstance(true, fromSong));
        fragments.add(LiveAudioFragment.newInstance(false, fromSong));
        binding.vpAddAudio.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        binding.vMenuAudioLocation.updateTabs(Arrays.asList("网络伴奏", "本地音乐"));
        binding.vMenuAudioLocation.setViewPager(binding.vpAddAudio);
        binding.menuUsbPc.setVisibility(View.GONE);
        binding.tvMenuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.menuUsbPc.setVisibility(View.GONE);
            }
        });
        binding.tvMenuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.menuUsbPc.setVisibility(View.GONE);
                // Every page is cast to LiveAudioFragment, so fragments must hold only that type.
                for (BaseFragment f : fragments) {
                    ((LiveAudioFragment) f).refreshLocalMusic();
                }
            }
        });
    }

    /**
     * 从电脑导入：显示把音乐拷进手机后刷新的说明
     */
    public void importFromPc() {
        binding.menuUsbPc.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Stops previews before leaving, so no audio keeps playing after the screen closes.
        for (BaseFragment f : fragments) {
            ((LiveAudioFragment) f).stopPlayback();
        }
        // An empty selection returns RESULT_CANCELED.
        setResult(selectedMusics.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
        super.finish();
    }
}
