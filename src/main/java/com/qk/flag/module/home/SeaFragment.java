/*
 * Shows an endless horizontal carousel of voice cards fetched through LiveAnchorManager, keeps the
 * card nearest the list's center as the current one, and plays that card's voice clip with a
 * progress ring. Placeholder cards fill the list until loadSeaData replaces seaItems with the
 * server list. After a drag, the scroll listener calls onScrollSettled, which picks the centered
 * position and, 200 ms later, hands it to selectItem to update currentIndex and currentItem.
 * Playback shares the playing flag between the click handler, a pool-thread download, the player
 * callback and the 1-second tick in initHandler. Many actions first pass canUseVoice, which checks
 * seaBean.selfVoice.
 */
package com.qk.flag.module.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qk.flag.R;
import com.qk.flag.databinding.FragmentSoundSeaBinding;
import com.qk.flag.gson.VoiceSeaBean;
import com.qk.flag.gson.VoiceSeaItemBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyFragment;
import com.qk.flag.module.home.voice.VoiceAttestationActivity;
import com.qk.flag.module.home.voice.VoiceCardActivity;
import com.qk.flag.module.home.voice.VoiceFindActivity;
import com.qk.flag.module.profile.ProfileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AppConfig;
import unnamed.ChatCacheUtils;
import unnamed.ClickActionHandler;
import unnamed.BaseLoader;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.LiveAnchorManager;
import unnamed.Logger2;
import unnamed.ThreadPool;
import unnamed.ToastUtil;

public class SeaFragment extends MyFragment {
    public FragmentSoundSeaBinding binding;
    public LinearLayoutManager layoutManager;

    /**
     * Set only when a drag starts, so the idle handler ignores the settling of programmatic smooth
     * scrolls, which never enter the dragging state.
     */
    public boolean userScrolling = false;
    /**
     * Scratch list shared by onScrollSettled and refreshCurrentItem; each pass clears it before
     * refilling it.
     */
    public List<SeaCandidate> candidates = new ArrayList<>();
    /**
     * Half the list width, measured on the first global layout; it stays 0 until then, so earlier
     * distances are measured from the left edge.
     */
    public int centerX;
    /**
     * The card the centered position maps to after wrapping by seaItems.size(), and the one that
     * plays and opens on a second tap.
     */
    public VoiceSeaItemBean currentItem;
    public ChatCacheUtils player;
    public SeaAdapter seaAdapter;
    public VoiceSeaBean seaBean;
    /**
     * Begins as three empty placeholders from initView and is replaced by the server list once a
     * load returns items.
     */
    public List<VoiceSeaItemBean> seaItems;
    /**
     * Raw adapter position of the centered card, which can run far past seaItems.size().
     */
    public int currentIndex;
    /**
     * Message code of the self-repeating progress tick handled in initHandler.
     */
    public int tickWhat = 104;
    /**
     * True from the play tap until stop or playback end; the tick loop and the post-download play
     * both check it.
     */
    public boolean playing;

    // Returns the candidate nearest to the list center; on ties the later one wins.
    public SeaCandidate findClosestCandidate(List<SeaFragment.SeaCandidate> candidates) {
        // get(0) throws on an empty list, so both callers check that candidates is not empty
        // first. Example: distances 30, 10, 10 give the third candidate.
        SeaFragment.SeaCandidate result = (SeaFragment.SeaCandidate) candidates.get(0);

        for(int i = 0; i < candidates.size(); ++i) {
            if (((SeaFragment.SeaCandidate)candidates.get(i)).distance <= result.distance) {
                result = (SeaFragment.SeaCandidate) candidates.get(i);
            }
        }

        return result;
    }

    /**
     * Decodes the sea_voice.svga asset, then sets it on the view and starts it; the callbacks set
     * on the view do nothing.
     */
    public void playSvgaAnimation(final SVGAImageView animationView) {
        animationView.clearAnimation();
        (new SVGAParser(this.activity)).decodeFromAssets("sea_voice.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                animationView.setImageDrawable(drawable);
                animationView.startAnimation();
                animationView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int i, double v) {
                    }
                });
            }

            // A decode failure is ignored and leaves the view as it was.
            @Override
            public void onError() {
            }
        });
    }


    /**
     * With notifyJump false (after a drag) this only records the new current card. With notifyJump
     * true (a badge tap or a load) it also scrolls the card to the center, unless that card is
     * already current, in which case it opens it.
     */
    public final void selectItem(final int position, boolean notifyJump) {
        View closeChild = this.layoutManager.findViewByPosition(position);
        // If the position has no laid-out view, nothing changes.
        if (closeChild != null) {
            if (!notifyJump || this.currentIndex != position || this.currentItem == null) {
                Logger2.d(this.className, "滑动后中间View的索引: " + position);
                // The two item overlays stay hidden during the jump scroll and come back 150 ms
                // later.
                if (notifyJump) {
                    this.binding.firstItemLayout.setVisibility(8);
                    this.binding.secondItemLayout.setVisibility(8);
                }

                this.currentIndex = position;
                // Positions wrap over the loaded items: with 3 items, position 7 maps to item 1.
                this.currentItem = (VoiceSeaItemBean)this.seaItems.get(position % this.seaItems.size());
                if (notifyJump) {
                    this.binding.seatList.smoothScrollToCenter(closeChild);
                    this.seaAdapter.refreshAll(position);
                    this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SeaFragment.this.binding.firstItemLayout.setVisibility(0);
                            SeaFragment.this.binding.secondItemLayout.setVisibility(0);
                        }
                    }, 150L);
                } else {
                    this.binding.firstItemLayout.setVisibility(0);
                    this.binding.secondItemLayout.setVisibility(0);
                }
            } else {
                // A second tap on the centered item opens the live room or the profile.
                this.stopPlaying();
                // Same selfVoice check as canUseVoice: the prompt is shown instead of opening the
                // card.
                if (this.seaBean != null && (this.seaBean.selfVoice == -1 || this.seaBean.selfVoice == 2)) {
                    this.binding.centerLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // liveStatus 1 enters the live room; any other value opens the profile with the
                // card's uid and name.
                if (this.currentItem.liveStatus == 1) {
                    ClickActionHandler.enterLiveRoom(this.activity, this.currentItem.userId, null, 0, "6", null);
                } else {
                    this.activity.startActivity((new Intent(this.activity, ProfileActivity.class)).putExtra("uid", this.currentItem.userId).putExtra("name", this.currentItem.nickName));
                }
            }

        }
    }


    /**
     * Finds which visible position sits closest to centerX once the list stops, then defers the
     * selection to selectItem.
     */
    public final void onScrollSettled(RecyclerView recyclerView, final boolean notifyJump) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        Logger2.d(this.className, "onScrollStateChanged:首个item: " + firstVisibleItemPosition + "  末尾item:" + lastVisibleItemPosition);
        // Midpoint of the visible range: first 3 and last 7 give 3 + 4 / 2 = 5.
        int finalRandom = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
        this.candidates.clear();
        int closestIndex = finalRandom;
        // At midpoint 0 no views are measured and position 0 is taken as it is.
        if (finalRandom != 0) {

            // Only the midpoint and its two neighbours are measured, for example positions 4, 5
            // and 6 around 5.
            for(int i = finalRandom - 1; i < finalRandom + 2; ++i) {
                View child = recyclerView.getLayoutManager().findViewByPosition(i);
                if (child != null) {
                    // Distance from the list center: left 400 and width 300 give center 550, so
                    // with centerX 540 the distance is 10.
                    int childCenter = child.getLeft() + child.getWidth() / 2;
                    this.candidates.add(new SeaFragment.SeaCandidate(i, Math.abs(this.centerX - childCenter)));
                }
            }

            if (!this.candidates.isEmpty()) {
                closestIndex = this.findClosestCandidate(this.candidates).position;
            }
        }
        final int finalIndex = closestIndex;

        // Selection runs 200 ms later on the handler, after the layout has moved on.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               SeaFragment.this.selectItem(finalIndex, notifyJump);
            }
        }, 200L);
    }


    /**
     * Does nothing unless something is playing. Clearing playing also ends the tick loop, because
     * initHandler only re-sends the tick while playing is true.
     */
    public final void stopPlaying() {
        if (this.player != null && this.playing) {
            this.playing = false;
            this.binding.firstImage.setImageResource(R.drawable.sea_voice_play);
            this.binding.progressRing.setFirstAnim(0);
            this.binding.progressRing.setProgress(0, 1);
            this.player.stop();
        }

    }


    /**
     * Finds the centered position the same way as onScrollSettled, but right away and without a
     * delay. It then moves on to the next card if that card's view is laid out, so a refresh shows
     * a different card.
     */
    public void refreshCurrentItem() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.binding.seatList.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        Logger2.d(this.className, "onScrollStateChanged:首个item: " + firstVisibleItemPosition + "  末尾item:" + lastVisibleItemPosition);
        int finalRandom = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
        this.candidates.clear();
        if (finalRandom != 0) {

            for(int i = finalRandom - 1; i < finalRandom + 2; ++i) {
                View child = this.binding.seatList.getLayoutManager().findViewByPosition(i);
                if (child != null) {
                    int childCenter = child.getLeft() + child.getWidth() / 2;
                    this.candidates.add(new SeaFragment.SeaCandidate(i, Math.abs(this.centerX - childCenter)));
                }
            }

            if (!this.candidates.isEmpty()) {
                finalRandom = this.findClosestCandidate(this.candidates).position;
            }
        }

        this.currentIndex = finalRandom;
        this.currentItem = (VoiceSeaItemBean)this.seaItems.get(this.currentIndex % this.seaItems.size());
        // Example: centered position 5 with view 6 on screen advances to 6, scrolls it to the
        // center and rebinds the list.
        View nextView = this.layoutManager.findViewByPosition(this.currentIndex + 1);
        if (nextView != null) {
            this.currentIndex = this.currentIndex + 1;
            this.currentItem = (VoiceSeaItemBean)this.seaItems.get(this.currentIndex % this.seaItems.size());
            this.binding.seatList.smoothScrollToCenter(nextView);
            this.seaAdapter.refreshAll(this.currentIndex);
        }

    }

    // Shows the voice card prompt and returns false while the user has no usable voice card.
    public final boolean canUseVoice() {
        // A null seaBean counts as allowed; only selfVoice -1 or 2 blocks.
        if (this.seaBean != null && (this.seaBean.selfVoice == -1 || this.seaBean.selfVoice == 2)) {
            this.binding.centerLayout.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    /**
     * The first load centers the list on the nearest card instead of advancing.
     */
    @Override
    public void load() {
        this.loadSeaData(true);
    }

    /**
     * Fetches the sea off the main thread via BaseLoader. needScrollAfterLoad chooses between
     * centering on the nearest card after 500 ms and advancing one card through
     * refreshCurrentItem.
     */
    public void loadSeaData(final boolean needScrollAfterLoad) {
        new BaseLoader(this.activity, false) {
            @Override
            public Object loadData() {
                return LiveAnchorManager.getInstance().getVoiceSea();
            }

            @Override
            public void loadFail(View view) {
                // Even when the load fails, the list is still centered over the placeholder items.
                if (needScrollAfterLoad) {
                    SeaFragment.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SeaFragment.this.onScrollSettled(SeaFragment.this.binding.seatList, true);
                        }
                    }, 500L);
                }

            }

            @Override
            public void loadOK(View paramView, Object data) {
                SeaFragment.this.seaBean = (VoiceSeaBean)data;
                // A null or empty list keeps the current items, but the remaining count below is
                // still updated.
                if (SeaFragment.this.seaBean.list != null && SeaFragment.this.seaBean.list.size() > 0) {
                    SeaFragment.this.seaItems.clear();
                    SeaFragment.this.seaItems = SeaFragment.this.seaBean.list;
                    SeaFragment.this.seaAdapter.notifyDataSetChanged();
                    if (needScrollAfterLoad) {
                        SeaFragment.this.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SeaFragment.this.onScrollSettled(SeaFragment.this.binding.seatList, true);
                            }
                        }, 500L);
                    } else {
                        SeaFragment.this.refreshCurrentItem();
                    }
                }

                SeaFragment.this.binding.tipText.setText("剩余" + SeaFragment.this.seaBean.count + "次");
            }
        };
    }



    // Updates the playback progress ring once per second while playing.
    @Override
    public void initHandler(Message msg) {
        // The clip's time field is used as both the ring's animation length and the progress
        // maximum. The loop stops because the tick is not re-sent once playing is false.
        if (msg.what == this.tickWhat && this.playing) {
            this.binding.progressRing.setFirstAnim((int)this.currentItem.time);
            this.binding.progressRing.setProgress(this.player.getCurrentPosition(), (int)this.currentItem.time);
            this.mHandler.sendEmptyMessageDelayed(this.tickWhat, 1000L);
        }

    }


    @Override
    public void initView() {
        // The player is created before any click listener can use it.
        this.player = new ChatCacheUtils();
        this.binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SeaFragment.this.canUseVoice()) {
                    // The same button toggles: it stops a playing clip, or starts currentItem's
                    // clip if one is set.
                    if (playing) {
                        stopPlaying();
                    } else if (currentItem != null) {
                        // playing is set before the download, so the tick loop and the pause icon
                        // start at once.
                        playing = true;
                        binding.firstImage.setImageResource(R.drawable.sea_voice_pause);
                        SeaFragment.this.mHandler.sendEmptyMessage(tickWhat);
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Downloads on a pool thread. The cache name is "voice_s" plus
                                    // the card's uid, so each card keeps its own clip.
                                    File file = player.download(currentItem.url, "voice_s" + currentItem.userId);

                                    // A failed download resets the button on the main thread
                                    // through the handler.
                                    if (file == null) {
                                        SeaFragment.this.mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show("语音加载失败");
                                                playing = false;
                                                binding.firstImage.setImageResource(R.drawable.sea_voice_play);
                                            }
                                        });
                                    } else if (playing) {
                                        // Playback starts only if playing is still true, so a stop
                                        // during the download skips it.
                                        player.play(file.getPath(), new ChatCacheUtils.PlayCallback() {
                                            @Override
                                            public void onPlayFinished(boolean isOk, String path) {
                                                if (!isOk) {
                                                    ToastUtil.show("语音播放失败");
                                                }

                                                // Both success and failure end in the same reset of
                                                // the button and the ring.
                                                playing = false;
                                                binding.firstImage.setImageResource(R.drawable.sea_voice_play);
                                                binding.progressRing.setFirstAnim(0);
                                                binding.progressRing.setProgress(0, 1);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                }
            }
        });

        this.binding.fourthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the voice card prompt that the selfVoice checks show.
                SeaFragment.this.binding.centerLayout.setVisibility(View.GONE);
            }
        });

        this.binding.progressRing.setFirstColor(-8429569);
        this.binding.progressRing.setCircleWidth(DensityUtil.dp2px((float)2));
        this.binding.progressRing.setCircleBgColor(637534208);
        // Horizontal orientation, not reversed.
        this.layoutManager = new LinearLayoutManager(this.getContext(), 0, false);
        this.binding.seatList.setLayoutManager(this.layoutManager);
        this.binding.seatList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    // The listener removes itself, so centerX is measured only on the first layout
                    // pass.
                    SeaFragment.this.binding.seatList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                SeaFragment.this.centerX = SeaFragment.this.binding.seatList.getWidth() / 2;
            }
        });
        this.binding.seatList.setNestedScrollingEnabled(false);
        // Three placeholders keep the modulo by seaItems.size() from dividing by zero before the
        // first load.
        this.seaItems = new ArrayList();
        this.seaItems.add(new VoiceSeaItemBean());
        this.seaItems.add(new VoiceSeaItemBean());
        this.seaItems.add(new VoiceSeaItemBean());
        this.seaAdapter = new SeaFragment.SeaAdapter();
        this.binding.seatList.setAdapter(this.seaAdapter);
        this.binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spins the refresh icon one full turn in 500 ms at a constant speed.
                ObjectAnimator animator = ObjectAnimator.ofFloat(SeaFragment.this.binding.closeImage, "rotation", new float[]{0.0F, 360.0F});
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(500L);
                animator.start();
                // A refresh stops the current clip and reloads, then advances one card instead of
                // re-centering.
                if (SeaFragment.this.canUseVoice()) {
                    SeaFragment.this.stopPlaying();
                    SeaFragment.this.loadSeaData(false);
                }
            }
        });
        this.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SeaFragment.this.seaBean != null) {
                    // Stricter than canUseVoice: any selfVoice other than 1 or 0 shows the prompt,
                    // and a null seaBean does nothing.
                    if (SeaFragment.this.seaBean.selfVoice != 1 && SeaFragment.this.seaBean.selfVoice != 0) {
                        SeaFragment.this.binding.centerLayout.setVisibility(View.VISIBLE);
                    } else {
                        SeaFragment.this.startActivity((new Intent(SeaFragment.this.activity, VoiceCardActivity.class)));
                    }

                }
            }
        });
        this.binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeaFragment.this.startActivity((new Intent(SeaFragment.this.activity, VoiceAttestationActivity.class)));
            }
        });
        this.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two-step guide: the first tap swaps the first divider and image for the second
                // divider and third image, and the next tap hides the guide.
                if (SeaFragment.this.binding.firstDivider.getVisibility() == 0) {
                    SeaFragment.this.binding.firstDivider.setVisibility(8);
                    SeaFragment.this.binding.secondImage.setVisibility(8);
                    SeaFragment.this.binding.secondDivider.setVisibility(0);
                    SeaFragment.this.binding.thirdImage.setVisibility(0);
                } else {
                    SeaFragment.this.binding.contentLayout.setVisibility(View.GONE);
                }

            }
        });
        this.binding.fifthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SeaFragment.this.canUseVoice()) {
                    if (seaBean == null) {
                        return;
                    }

                    // A count of zero or less only shows a toast; otherwise the find screen opens.
                    if (seaBean.count <= 0) {
                        ToastUtil.show("今日次数已用完");
                    } else {
                        SeaFragment.this.startActivity((new Intent(SeaFragment.this.activity, VoiceFindActivity.class)));
                    }
                }
            }
        });
        this.binding.seatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle; settling is handled only after a real drag.
                if (newState == 0) {
                    if (SeaFragment.this.userScrolling) {
                        SeaFragment.this.userScrolling = false;
                        SeaFragment.this.onScrollSettled(recyclerView, false);
                    }
                } else if (newState == 1) {
                    // State 1 is dragging: the overlays hide, playback stops and the settle is
                    // marked as user-driven.
                    SeaFragment.this.binding.firstItemLayout.setVisibility(8);
                    SeaFragment.this.binding.secondItemLayout.setVisibility(8);
                    SeaFragment.this.userScrolling = true;
                    SeaFragment.this.stopPlaying();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every visible child is redrawn on each scroll step.
                for(int i = 0; i < recyclerView.getChildCount(); ++i) {
                    recyclerView.getChildAt(i).invalidate();
                }

            }
        });
        // The animation is set up from a pool thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                SeaFragment.this.playSvgaAnimation(binding.animationView);
            }
        });
        (new LinearSnapHelper()).attachToRecyclerView(this.binding.seatList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated in onCreate, before init, so it exists before any view setup
        // that uses it.
        this.binding = FragmentSoundSeaBinding.inflate(this.getLayoutInflater());
        this.init(this.binding);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops playback.
        this.stopPlaying();
        System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animation only if it stopped, then refetches the sea without touching the
        // card list.
        if (!this.binding.animationView.isAnimating()) {
            this.playSvgaAnimation(this.binding.animationView);
        }

        new BaseLoader(this.activity, false) {
            @Override
            public Object loadData() {
                return LiveAnchorManager.getInstance().getVoiceSea();
            }

            @Override
            public void loadOK(View paramView, Object data) {
                SeaFragment.this.seaBean = (VoiceSeaBean)data;
                // Only when selfVoice is 1 or 0 is the prompt hidden and the remaining count
                // refreshed.
                if (SeaFragment.this.seaBean.selfVoice == 1 || SeaFragment.this.seaBean.selfVoice == 0) {
                    SeaFragment.this.binding.centerLayout.setVisibility(8);
                    SeaFragment.this.binding.tipText.setText("剩余" + SeaFragment.this.seaBean.count + "次");
                }

            }
        };
    }

    @Override
    public void onTabClick() {
        // The guide shows on the first tab click after the flag is set, and clearing the flag
        // stops it from showing again.
        if (AppConfig.isNeedShowSeaVoiceGuide()) {
            this.binding.contentLayout.setVisibility(View.VISIBLE);
            AppConfig.clearNeedShowSeaVoiceGuide();
        }

    }

    /**
     * Pairs an adapter position with its pixel distance from centerX for findClosestCandidate.
     */
    public static class SeaCandidate {
        public int distance;
        public int position;

        public SeaCandidate(int position, int distance) {
            this.position = position;
            this.distance = distance;
        }
    }

    public class SeaAdapter extends RecyclerView.Adapter<SeaFragment.SeaItemHolder> {

        @Override
        public void onBindViewHolder(SeaItemHolder holder, int position) {
            // Each bind wraps the position into seaItems, so the huge item count repeats the
            // loaded cards.
            ImageLoader.loadImage(holder.avatar, ((VoiceSeaItemBean)SeaFragment.this.seaItems.get(position % SeaFragment.this.seaItems.size())).head);
            // Live cards (liveStatus 1) start the sound icon's frame animation and show the play
            // button. Other cards hide the button, but an animation already running on a reused
            // holder is not stopped.
            if (((VoiceSeaItemBean)SeaFragment.this.seaItems.get(position % SeaFragment.this.seaItems.size())).liveStatus == 1) {
                ((AnimationDrawable)holder.soundIcon.getDrawable()).start();
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }

            // A badge tap centers this card, and a second tap on the now-current card opens it in
            // selectItem.
            holder.liveBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SeaFragment.this.stopPlaying();
                    SeaFragment.this.selectItem(position, true);
                }
            });
        }

        @Override
        public SeaFragment.SeaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return (SeaFragment.this.new SeaItemHolder(LayoutInflater.from(SeaFragment.this.getContext()).inflate(R.layout.item_sound_sea, parent, false)));
        }

        /**
         * Rebinds every item.
         */
        public void refreshAll(int position) {
            this.notifyDataSetChanged();
        }

        // Effectively endless list; positions wrap around the loaded items.
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }
    }


    public class SeaItemHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatar;
        public View liveBadge;
        public View playButton;
        public ImageView soundIcon;

        /**
         * Looks up the row's four views once per holder.
         */
        public SeaItemHolder(View itemView) {
            super(itemView);
            this.avatar = (SimpleDraweeView) itemView.findViewById(2131296830);
            this.liveBadge = itemView.findViewById(2131298446);
            this.soundIcon = (ImageView) itemView.findViewById(R.id.iv_seat_anim_sound);
            this.playButton = itemView.findViewById(R.id.v_sea_play);
        }
    }
}
