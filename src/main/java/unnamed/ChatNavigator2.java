/*
 * Static helpers for screens. They cover a network check, the soft keyboard, the clipboard, text
 * clean-up and measuring, colour and query-string parsing, vibration, random numbers, view
 * screenshots and a debug text. Every method is stateless except randomInt, which uses the one
 * shared Random. Several methods (showSoftInput, copyToClipboard, navigate, hideSoftInput and
 * others) only forward to another method with the same arguments, so a change to the target method
 * also changes what they do.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Random;

/**
 * 界面工具：网络检查、软键盘、剪贴板、截图、参数解析
 */
public class ChatNavigator2 {
    /**
     * One Random for the whole class, so repeated randomInt calls draw from a single sequence
     * instead of seeding a new generator each time.
     */
    private static final Random random = new Random();

    /**
     * 网络是否可用；不可用且 toast 为 true 时提示
     */
    public static boolean checkNetwork(Context context, boolean toast) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network, so the
        // result is false rather than a crash.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        if (!available && toast) {
            ToastUtil.show("网络不可用，请检查网络设置");
        }
        return available;
    }

    /**
     * 是否设置了代理
     */
    public static boolean isWifiProxy() {
        // Reads only the JVM property http.proxyHost, so an unset or empty value gives false.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static void showKeyboard(View view) {
        // showSoftInput acts on the focused view, so the view takes focus before the keyboard is
        // asked for.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void showKeyboardDelayed(final View view, long delayMillis) {
        // The Runnable is posted to the view's own queue, so showKeyboard runs on the UI thread
        // once delayMillis has passed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        }, delayMillis);
    }

    public static void showSoftInputDelayed(View view, long delayMillis) {
        showKeyboardDelayed(view, delayMillis);
    }

    /**
     * 页面打开时弹出键盘，等输入框布局完成
     */
    public static void showSoftInputDelayed(View view) {
        showKeyboardDelayed(view, 300L);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view stands in, because its window token belongs to
        // the same window.
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * 复制到剪贴板；toast 为 true 时提示
     */
    public static void copyText(Context context, String text, boolean toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip is labelled "text". The toast shows only after a clip was actually set, so
            // there is no message when the clipboard service is missing.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            if (toast) {
                ToastUtil.show("已复制到剪贴板");
            }
        }
    }

    public static void copyToClipboard(Context context, String text, boolean toast) {
        copyText(context, text, toast);
    }

    /**
     * 资料弹框点击标题：复制用户名
     */
    public static void navigate(Context context, String text, boolean toast) {
        copyText(context, text, toast);
    }

    public static String trimText(String text) {
        // Never returns null, for example null gives "" and "  ab " gives "ab".
        return text == null ? "" : text.trim();
    }

    /**
     * singleLine 为 true 时换行替换为空格
     */
    public static String formatText(String text, boolean singleLine) {
        if (text == null) {
            return "";
        }
        if (singleLine) {
            // "\r\n" is replaced first so that a Windows line break becomes one space, not two.
            // For example, "a\r\nb\n" becomes "a b " and then "a b" after the trim below.
            text = text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
        }
        return text.trim();
    }

    /**
     * text 按 textView 当前字号的宽度（像素）
     */
    public static int measureTextWidth(TextView textView, String text) {
        // Measures with the view's current Paint, so the text size and typeface in effect right
        // now apply. The float width is cut toward zero, and null measures as "", which gives 0.
        return (int) textView.getPaint().measureText(text == null ? "" : text);
    }

    /**
     * "#RRGGBB"、"#AARRGGBB"，也接受不带 # 的写法；无法解析时返回 defaultColor
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // A missing '#' is added first, so "ff0000" is parsed as "#ff0000". Text that
            // Color.parseColor rejects, such as "12" or "zz0000", throws IllegalArgumentException
            // and gives defaultColor.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * 从 "a=1&b=2" 形式的参数串取 key 的值，没有时为 ""
     */
    public static String getParam(String query, String key) {
        if (query == null) {
            return "";
        }
        // The query is placed behind a placeholder URI so that Uri's own parser splits and
        // percent-decodes it. For example, getParam("a=1&b=x%20y", "b") gives "x y". A missing key
        // makes getQueryParameter return null, which becomes "".
        String value = Uri.parse("flag://param?" + query).getQueryParameter(key);
        return value == null ? "" : value;
    }

    public static long getLongParam(String query, String key) {
        try {
            // A missing key gives "", which, like a non-number such as "12a", throws
            // NumberFormatException. So 0 covers missing, bad and real zero alike.
            return Long.parseLong(getParam(query, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // When the device has no vibrator service, nothing happens.
            vibrator.vibrate(millis);
        }
    }

    /**
     * min 到 max 之间（含两端）的随机数
     */
    public static int randomInt(int min, int max) {
        // Both ends are included: randomInt(1, 3) calls nextInt(3), which gives 0 to 2, so the
        // result is 1 to 3. max must be at least min, otherwise nextInt gets a bound of zero or
        // less and throws.
        return min + random.nextInt(max - min + 1);
    }

    public static Bitmap captureView(View view) {
        // A view that has not been laid out yet has a zero size. It returns null here instead of
        // reaching createBitmap with a zero dimension, which would throw.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current content into a new bitmap the caller then holds.
        // saveViewAsImage relies on the null result above to stop early.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把 view 截图存入系统相册，返回截图；失败返回 null
     */
    public static Bitmap saveViewAsImage(View view, String name, boolean toast) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return null;
        }
        // insertImage returns the new entry's URI or null when the insert fails. The description
        // argument is null. The toast appears only after a successful insert.
        String uri = MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap, name, null);
        if (uri == null) {
            return null;
        }
        if (toast) {
            ToastUtil.show("图片已保存到相册");
        }
        return bitmap;
    }

    /**
     * 调试信息（调试菜单分享）
     */
    public static String buildDebugInfo(Activity activity) {
        // Builds one "key:value" line per item, joined with "\n". All values are read from other
        // classes at the moment of the call, and the last line names the activity's simple class
        // name.
        return "uid:" + PaymentRouter.getUid()
                + "\nversion:" + DeviceInfo.appVersionName + "(" + DeviceInfo.appVersionCode + ")"
                + "\nbuild:" + DebugConfig.getBuildInfo()
                + "\ndevice:" + DeviceInfo.manufacturer + " " + DeviceInfo.deviceModel
                + "\nandroid:" + DeviceInfo.systemVersion + "(" + DeviceInfo.sdkVersion + ")"
                + "\ndid:" + DeviceInfo.did
                + "\npage:" + activity.getClass().getSimpleName();
    }
}
