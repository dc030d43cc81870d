/*
 * Wires click handlers onto the items of a debug settings panel in a MyActivity and makes the
 * panel visible. Each handler opens one or more PromptDialog or ListDialog steps, then changes
 * shared static state: the API address or host mode through HttpManager and AppConfig, the
 * analytics prompt modes, the HTTPS mock flag, or logcat capture through LogcatToggleListener. The
 * environment item reads ResponseParser.isTestEnv when clicked. After an environment switch, the
 * same item therefore offers either the offline address list or the online host modes.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.demo.DemoGetGetuiActionActivity;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugMenu {

    /**
     * Each item ID listed here must exist in the panel, because every findViewById result is
     * dereferenced directly when its listener is attached.
     */
    public static void setupDebugPanel(MyActivity activity, View panel) {
        // 0 is View.VISIBLE, so wiring the panel also reveals it.
        panel.setVisibility(0);
        panel.findViewById(R.id.demo_setting_item_api_test_env).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each click rather than once at setup, so the branch always
                // follows the current environment.
                if (ResponseParser.isTestEnv) {
                    new PromptDialog(activity, true, "线下接口切换",
                            "当前地址: " + HttpManager.getBaseUrl() + "\n是否切换接口地址？", "否", "是",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Entry 0 marks manual input, and every other entry is later
                                    // fetched by the index that comes back from the list, so order
                                    // here decides what each row saves.
                                    final List<String> urls = new ArrayList<String>();
                                    urls.add("手动输入地址");
                                    urls.add("https://dev-app.chatapp.example:31001/");
                                    urls.add("https://test-app.chatapp.example:31002/");
                                    urls.add("http://192.168.20.141/doc171/");
                                    urls.add("http://192.168.20.141/doc147/");
                                    urls.add("http://192.168.20.141/doc146/");
                                    urls.add("http://192.168.20.141/doc145/");
                                    urls.add("http://192.168.20.141/doc143/");
                                    urls.add("http://192.168.20.141/doc142/");
                                    urls.add("http://192.168.20.141/doc141/");
                                    urls.add("http://192.168.20.141/doc131/");
                                    urls.add("http://192.168.20.141/doc132/");
                                    urls.add("http://192.168.20.141/doc133/");
                                    urls.add("http://192.168.20.141/doc134/");
                                    urls.add("http://192.168.20.141/doc135/");
                                    urls.add("http://192.168.20.141/doc136/");
                                    urls.add("http://192.168.20.141/doc137/");
                                    ListDialog.create(activity, true, 0, urls, new SizeListener() {
                                        @Override
                                        public void onSizeChanged(int group, int pos) {
                                            // The code treats the second callback argument as the
                                            // chosen row, so row 0 opens free-text input instead
                                            // of saving a list entry.
                                            if (pos == 0) {
                                                final InputDialog dialog = new InputDialog(activity, true, 0, false, "测试地址",
                                                        null, "取消", true, "确定", true);
                                                dialog.setupInput("192.168.20.141/doc", null, "地址不能为空", new ResultCallback() {
                                                    @Override
                                                    public void result(String url) {
                                                        if (!url.contains("://")) {
                                                            url = "http://" + url;
                                                        }
                                                        if (!url.endsWith("/")) {
                                                            url = url + "/";
                                                        }
                                                        HttpManager.saveDebugLog(url);
                                                    }
                                                }, true);
                                                dialog.show();
                                            }
                                            else {
                                                // A preset goes through the same
                                                // HttpManager.saveDebugLog call as the manual path.
                                                HttpManager.saveDebugLog((String) urls.get(pos));
                                            }
                                        }
                                    }).show();
                                }
                            }, true).show();
                }
                else {
                    // The label is built from the same two AppConfig values that the list below
                    // writes: switch off means production, switch on with type 0 means the default
                    // pre-release host, and any other type means the SDK pre-release host.
                    String hostDesc;
                    if (AppConfig.isHttpHostPreSwitch()) {
                        if (AppConfig.getHttpHostPreType() == 0) {
                            hostDesc = "默认预发环境";
                        }
                        else {
                            hostDesc = "SDK预发环境";
                        }
                    }
                    else {
                        hostDesc = "正式环境";
                    }
                    // Confirming opens the three-row host list below.
                    new PromptDialog(activity, true, "线上环境切换",
                            "当前为" + hostDesc + "，请切换环境", "取消", "切换环境",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ListDialog.create(activity, true,
                                            0, Arrays.asList(new String[]{"正式环境", "默认预发环境", "SDK预发环境"}),
                                            new SizeListener() {
                                                @Override
                                                public void onSizeChanged(int index, int value) {
                                                    // The row is mapped back to that encoding: row 0
                                                    // turns the switch off and leaves the stored type
                                                    // alone, row 1 stores type 0 and row 2 stores type
                                                    // 1. The label above therefore reads back the same
                                                    // choice, and updateHosts runs after both writes so
                                                    // it sees the new values.
                                                    AppConfig.setHttpHostPreSwitch(value > 0);
                                                    if (value > 0) {
                                                        AppConfig.setHttpHostPreType(value - 1);
                                                    }
                                                    HttpManager.updateHosts(true);
                                                }
                                            }).show();
                                }
                            }, true).show();
                }
            }
        });
        // Unlike the item above, this one moves the whole app between offline and online through
        // MyApplication, instead of changing the address within one mode.
        panel.findViewById(R.id.demo_setting_item_api_test_env_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PromptDialog(activity, true, "线下与线上环境切换",
                                ResponseParser.isTestEnv ? "当前为线下环境，是否切换为线上环境？" :
                                        "当前为线上环境，是否切换为线下环境？",
                                "取消", "切换环境",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passing the opposite of the current flag makes each
                                        // confirmation a toggle.
                                        MyApplication.switchEnvironment(!ResponseParser.isTestEnv);
                                    }
                                }, true).show();
                    }
                }
        );
        panel.findViewById(R.id.demo_setting_item_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStartHelper.shareText(activity, ChatNavigator2.buildDebugInfo(activity));
            }
        });
        panel.findViewById(R.id.demo_setting_item_push_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalOpener.openPushSettings(activity, BaseApplication.getAppPackageName());
            }
        });
        panel.findViewById(R.id.demo_setting_item_send_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a two-step choice. The first list picks which tracker to set (row 0
                // events, row 1 actions), and the second picks the prompt mode, stored as its row
                // index 0 to 2.
                final List<String> types = Arrays.asList(new String[]{"事件埋点", "动作埋点"});
                ListDialog.create(activity, true, 0, types, new SizeListener() {
                    @Override
                    public void onSizeChanged(int i, int j) {
                        final List<String> sender = Arrays.asList(new String[]{"关闭提示", "Toast提示", "弹框提示"});
                        ListDialog.create(activity, true, 0, sender, new SizeListener() {
                            @Override
                            public void onSizeChanged(int i1, int j1) {
                                // The switch is on the first list's row, captured from the outer
                                // callback, and the second list's row is stored. For example,
                                // choosing events and then Toast sets Analytics.eventPromptMode to
                                // 1; any other first row changes nothing.
                                switch (j) {
                                    case 0:
                                        Analytics.eventPromptMode = j1;
                                        break;
                                    case 1:
                                        StatsConfig.actionPromptMode = j1;
                                        break;
                                }
                            }
                        }).show();
                    }
                }).show();
            }
        });
        panel.findViewById(R.id.demo_setting_item_get_getui_intent_and_sessionid)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<String> types = Arrays.asList(new String[]{"复制SessionID", "生成个推intent"});
                        ListDialog.create(activity, true, 0,
                                types, new SizeListener() {
                                    @Override
                                    public void onSizeChanged(int index, int value) {
                                        // Row 0 copies the current session ID from HttpManager to
                                        // the clipboard, and row 1 opens the demo activity.
                                        switch (value) {
                                            case 0:
                                                ChatNavigator2.copyToClipboard(activity,
                                                        HttpManager.getSessionIdValue(), true);
                                                break;
                                            case 1:
                                                activity.openActivity(DemoGetGetuiActionActivity.class);
                                                break;
                                        }
                                    }
                                }).show();
                    }
                });
        panel.findViewById(R.id.demo_setting_item_watch_compatible)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> names = Arrays.asList(new String[]
                                {"工具1待定", "工具2待定", "工具3待定", "工具4待定", "工具5待定"});
                        ListDialog.create(activity, true, 0, names, new SizeListener() {
                            @Override
                            public void onSizeChanged(int pos, int factoryId) {
                            }
                        }).show();
                    }
                });
        panel.findViewById(R.id.demo_setting_item_mock_live_https)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message shows the flag's value as it was when the dialog opened.
                        new PromptDialog(activity, true, "mock开关", (HttpManager.httpsMockEnabled ? "当前mock已开启，是否关闭？" : "当前mock已关闭，是否开启？"),
                                "取消", null, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The in-memory flag is flipped first and the new value is then
                                // persisted through AppConfig, so both hold the same setting
                                // afterwards.
                                HttpManager.httpsMockEnabled = !HttpManager.httpsMockEnabled;
                                AppConfig.setHttpXxMock(HttpManager.httpsMockEnabled);
                            }
                        }, true).show();
                    }
                });
        ((CheckBox) panel.findViewById(R.id.demo_setting_item_logcat))
                .setOnCheckedChangeListener(new LogcatToggleListener(activity));

        panel.findViewById(R.id.demo_setting_item_skinhd_test)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataRepository.getInstance().start(activity);
                    }
                });
    }

}
