/*
 * Builds the settings page from a view binding and wires each row to a page, a web page or a
 * confirm dialog. Clearing the cache asks for confirmation first. It then empties the image memory
 * cache and deletes everything under getCacheDir in a loader, toasts, and recomputes the size
 * shown. Logging out also asks for confirmation first. showCacheSize walks the cache directory
 * each time it is called: once when the views are built and again after clearing.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.databinding.ActivitySettingBinding;
import com.qk.flag.main.activity.MyActivity;

import java.io.File;

import unnamed.BaseLoader;
import unnamed.ChatNavigator;
import unnamed.HttpManager;
import unnamed.ImageLoader;
import unnamed.PromptDialog;
import unnamed.ToastUtil;
import unnamed.WebPageLauncher;

/**
 * 设置首页（extra version_url）：账号与安全、隐私政策、消息通知、清除缓存（显示缓存大小）、关于、退出登录
 */
public class SettingActivity extends MyActivity {

    public ActivitySettingBinding binding;
    public String versionUrl;

    @Override
    public boolean checkIntent(Intent intent) {
        // version_url is optional; the intent is always accepted, and the value is only forwarded
        // to the about page.
        versionUrl = intent.getStringExtra("version_url");
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        showTitle("设置");
        binding.accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(self, SettingAccountAndSecurityActivity.class));
            }
        });
        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html"), "隐私政策");
            }
        });
        binding.notificationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(self, SettingMsgPushSetActivity.class));
            }
        });
        binding.cacheText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PromptDialog(self, true, null, "确定清除缓存？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BaseLoader(self, "正在清除...") {
                            @Override
                            public Object loadData() {
                                ImageLoader.clearMemoryCache();
                                // Only the contents are removed: deleteFiles never deletes the
                                // directory it is given, so the cache directory itself remains.
                                deleteFiles(getCacheDir());
                                return true;
                            }

                            @Override
                            public void loadOK(View v, Object o) {
                                ToastUtil.show("缓存已清除");
                                showCacheSize();
                            }
                        };
                    }
                }, true).show();
            }
        });
        binding.logoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PromptDialog(self, true, null, "确定退出登录？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatNavigator.logout(self);
                    }
                }, true).show();
            }
        });
        showCacheSize();
    }

    public void onClickAbout(View view) {
        startActivity(new Intent(self, SettingAboutActivity.class).putExtra("version_url", versionUrl));
    }

    public final void showCacheSize() {
        long size = fileSize(getCacheDir());
        // Bytes are divided by 1024 twice to get megabytes, so 3,145,728 bytes shows as 3.0M and
        // an empty or missing directory shows 0.0M.
        binding.cacheText.setText(String.format("清除缓存  %.1fM", size / 1024f / 1024f));
    }

    /**
     * Sums file lengths recursively. A null or nonexistent path counts as 0, and so does a
     * directory whose listFiles returns null.
     */
    public static long fileSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += fileSize(f);
            }
        }
        return size;
    }

    public static void deleteFiles(File dir) {
        // Works depth-first: a subdirectory's children are removed before the subdirectory itself,
        // because File.delete fails on a non-empty directory. The results of delete are ignored.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFiles(f);
            }
            f.delete();
        }
    }
}
