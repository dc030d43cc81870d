/*
 * Young-mode state lives only in the stored password. A non-empty value turns the mode on,
 * isDarkMode mirrors it, checkPassword compares against it, and clearing it turns the mode off.
 * The once-a-day reminder compares the current time with a stored timestamp. The startup config
 * goes through two steps: loadConfig fetches it into the static config field, and applyConfig
 * pushes it to AppConfig and sets configLoaded, which needsUpdate reads. refresh runs both steps
 * in that order on the thread pool.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qk.flag.bean.ConfigBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.base.BaseActivity;

/**
 * 青少年模式与启动配置
 * <p>
 * 青少年模式：设置了 4 位密码即为开启，开启时界面进入青少年模式（isDarkMode），直播不可用，
 * 输入正确密码才能退出。
 */
public class ConfigHelper {

    /**
     * 青少年模式提示上次弹出的时间，一天只提示一次
     */
    private static final String YOUNG_DIALOG_TIME = "YOUNG_DIALOG_TIME";

    /**
     * 24 h in milliseconds, which is 86,400,000.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * 启动配置是否已拉取并应用
     */
    private static volatile boolean configLoaded;

    private static ConfigBean config;

    public static boolean isYoungMode() {
        return !TextUtils.isEmpty(AppConfig.getYoungModePwd());
    }

    public static boolean isDarkMode() {
        return isYoungMode();
    }

    public static boolean checkPassword(String pwd) {
        // The young-mode check comes first, so when the mode is off even an empty input never
        // matches the empty stored password.
        return isYoungMode() && AppConfig.getYoungModePwd().equals(pwd);
    }

    public static void exitYoungMode() {
        // Storing "" is what turns the mode off, because isYoungMode only tests for an empty
        // value.
        AppConfig.setYoungModePwd("");
    }

    /**
     * 未开启青少年模式时每天提示一次，返回 true 时记为已提示
     */
    public static boolean shouldShowYoungDialog() {
        if (isYoungMode()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The window is a rolling 24 hours, not a calendar day. For example, shown at 09:00 and
        // asked again at 20:00 gives 11 h, which is under 24 h, so false. With no stored time the
        // default is 0, so the first call shows.
        if (now - PreferenceUtil.getLong2(YOUNG_DIALOG_TIME, 0L) < DAY_MS) {
            return false;
        }
        // The time is saved before returning true, so a caller that shows the dialog does not need
        // to mark it separately.
        PreferenceUtil.putLong2(YOUNG_DIALOG_TIME, now);
        return true;
    }

    /**
     * 设置 4 位密码开启青少年模式
     */
    public static void openYoungMode(final MyActivity activity) {
        final EditText editText = new EditText(activity);
        // A digit keypad with masked input. The 4-character filter caps the length, so the click
        // handler only has to reject passwords that are too short.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("设置青少年模式密码")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", null)
                .show();
        // Set on the button itself, so that a wrong-length password leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editText.getText().toString();
                // For example, "123" shows the toast and returns, and the dialog stays open for
                // another try.
                if (pwd.length() != 4) {
                    ToastUtil.show("请输入4位数字密码");
                    return;
                }
                dialog.dismiss();
                // The password is saved before updateDarkMode, so the activity reads young mode as
                // on when it redraws.
                AppConfig.setYoungModePwd(pwd);
                activity.updateDarkMode();
            }
        });
    }

    public static void showModeTip(Context context) {
        ToastUtil.show("青少年模式下无法使用该功能");
    }

    /**
     * 游客需要先登录
     */
    public static boolean shouldIntercept() {
        return MyInfo.isVisitorMode();
    }

    /**
     * 游客转去登录
     */
    public static void intercept(BaseActivity activity) {
        activity.requireLoginSimple(null, null);
    }

    /**
     * 启动配置还未拉取成功
     */
    public static boolean needsUpdate() {
        return !configLoaded;
    }

    /**
     * 后台线程拉取启动配置，成功返回 true
     */
    public static Boolean loadConfig() {
        ConfigBean bean = new ConfigBean();
        // When parsing fails, config keeps its previous value, so an earlier successful load is
        // not lost.
        if (ResponseParser.parse(bean, AccountApi.syncConfig(MyInfo.getUid()), false)) {
            config = bean;
            return true;
        }
        return false;
    }

    public static void applyConfig() {
        if (config != null) {
            // While config is still null, configLoaded stays false and needsUpdate keeps returning
            // true.
            AppConfig.setWebWxpayHosts(config.whchat_filter_list);
            configLoaded = true;
        }
    }

    /**
     * 后台重新拉取并应用启动配置
     */
    public static void refresh() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Applies only after a successful fetch, so one failed refresh changes nothing.
                if (loadConfig()) {
                    applyConfig();
                }
            }
        });
    }
}
