/*
 * Shows the screen after a successful authentication, driven by three intent extras: source_type,
 * live_status and voice_status. sourceType 1 shows the start-live prompt and loads a description
 * and banners in the background. Any other sourceType shows tvVoiceAttest. voiceStatus 0 then
 * overrides the prompt to point at voice attestation. The two buttons choose between voice
 * attestation, the live-growth web page and closing. Banner auto-play follows the onResume and
 * onPause lifecycle.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.qk.flag.databinding.ActivityAuthSuccessBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.home.voice.VoiceAttestationActivity;
import com.qk.lib.common.base.BaseBannerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HttpManager;
import unnamed.FansManager;
import unnamed.BaseLoader;
import unnamed.DensityUtil;
import unnamed.WebPageLauncher;
import unnamed.Analytics;
import unnamed.BannerView;

public class AuthSuccessActivity extends MyActivity {
    /**
     * All three default to 0 when the extra is missing. For voiceStatus, 0 means the
     * voice-attestation path is offered.
     */
    public int sourceType;
    public int liveStatus;
    public int voiceStatus;
    public ActivityAuthSuccessBinding binding;
    /**
     * Null until a non-empty banner list arrives, so the lifecycle methods check it before use.
     */
    public BannerView bannerController;

    @Override
    public boolean checkIntent(Intent intent) {
        sourceType = intent.getIntExtra("source_type", 0);
        liveStatus = intent.getIntExtra("live_status", 0);
        voiceStatus = intent.getIntExtra("voice_status", 0);
        return true;
    }

    @Override
    public void onInitViews() {
        // A sourceType of 1 gets the start-live prompt and loads the description and banners. Any
        // other value shows button tvVoiceAttest instead.
        if (sourceType == 1) {
            binding.tvTip.setText("快去开启你的直播吧");
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvNext.setText("快速开播");
            binding.tvNext.setVisibility(View.VISIBLE);
            new BaseLoader(this, false) {

                @Override
                public Object loadData() {
                    return FansManager.getInstance().getAuthSuccess();
                }

                @Override
                public void loadOK(View rootView, Object obj) {
                    AuthSuccessBean successBean = (AuthSuccessBean) obj;
                    if (successBean != null) {
                        if (!TextUtils.isEmpty(successBean.des)) {
                            binding.tvDesc.setText(successBean.des);
                            binding.tvDesc.setVisibility(View.VISIBLE);
                        }
                        // With a null or empty list, no banner view is built and tvNext keeps its
                        // layout margins.
                        if (successBean.banner_list != null && successBean.banner_list.size() > 0) {
                            bannerController = new BannerView(self, binding.vBanner, null);
                            bannerController.setOnItemClickListener(new BannerView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, BaseBannerBean bannerBean) {
                                    // Any exception while building the tracking parameters is
                                    // caught, so bannerBean.jump below still runs.
                                    try {
                                        Map<String, String> map = new HashMap<>();
                                        // Jump type 3 is tracked as "1" with the web URL. Types 5
                                        // and 6 are tracked as "2" and "3" with the user's uid.
                                        // Any other type is tracked with an empty map.
                                        if (successBean.banner_list.get(position).jump.type == 3) {
                                            map.put("type", "1");
                                            map.put("content_id", successBean.banner_list.get(position).jump.web.web_url);
                                        } else if (successBean.banner_list.get(position).jump.type == 5 || successBean.banner_list.get(position).jump.type == 6) {
                                            map.put("type", successBean.banner_list.get(position).jump.type == 5 ? "2" : "3");
                                            map.put("content_id", String.valueOf(successBean.banner_list.get(position).jump.user.uid));
                                        }
                                        Analytics.trackEventWithParams("click_sign_prepare_banner", map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    bannerBean.jump(self);
                                }
                            });
                            // The banner controller receives a new list built from banner_list,
                            // not the bean's own list object.
                            bannerController.setData(new ArrayList<>(successBean.banner_list));
                            binding.vBanner.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvNext.getLayoutParams();
                            // When banners are shown, tvNext gets side margins of 47dp and a bottom
                            // margin of 184dp.
                            layoutParams.setMargins(DensityUtil.dp2px(47), 0, DensityUtil.dp2px(47), DensityUtil.dp2px(184));
                            binding.tvNext.setLayoutParams(layoutParams);
                        }
                    }
                }
            };
        } else {
            binding.tvVoiceAttest.setVisibility(View.VISIBLE);
        }
        // This runs after the sourceType branch, so voiceStatus 0 replaces the start-live texts of
        // tvTip and tvNext. The async loader never touches tvTip or tvNext.
        if (voiceStatus == 0) {
            binding.tvTip.setText("快去录制你的声鉴吧");
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvNext.setText("立即鉴定");
            binding.tvNext.setVisibility(View.VISIBLE);
        }
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sourceType 1, voiceStatus 0 opens voice attestation. Otherwise liveStatus 1
                // opens the growth page. In any other case the tap does nothing and the screen
                // stays open. Any other sourceType just closes.
                if (sourceType == 1) {
                    Analytics.trackEvent("click_auth_success_start_live_btn");
                    if (0 == voiceStatus) {
                        startActivity(new Intent(self, VoiceAttestationActivity.class).putExtra("FromAuth", true));
                        finish();
                    } else if (1 == liveStatus) {
                        WebPageLauncher.getInstance().openUrl(self, HttpManager.resolveUrl("flagapp/anchor_college/anchor_grow_camp.html"));
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        // Same choice as tvNext, except that every path ends with finish.
        binding.tvVoiceAttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("click_auth_success_start_live_btn");
                if (0 == voiceStatus) {
                    startActivity(new Intent(self, VoiceAttestationActivity.class).putExtra("FromAuth", true));
                    finish();
                } else if (1 == liveStatus) {
                    WebPageLauncher.getInstance().openUrl(self, HttpManager.resolveUrl("flagapp/anchor_college/anchor_grow_camp.html"));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClickBack(boolean fromTitle) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthSuccessBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerController != null) {
            // Auto-play is paused while the screen is not in front and resumed in onResume.
            bannerController.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerController != null) {
            bannerController.startAutoPlay();
        }
    }
}
