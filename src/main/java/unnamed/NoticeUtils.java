/*
 * Wraps Android notifications. It checks and opens the system notification settings, decides from
 * PushSettings whether to post, and builds one notification per id with a PendingIntent back to
 * LauncherActivity. showNotification reads the push, quiet-hour, ring and vibration settings fresh
 * on each call. On Android 8 and later it creates a matching channel if one is missing, then posts
 * through NotificationManager. Posting the same id again replaces the earlier notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.qk.flag.main.LauncherActivity;
import com.qk.lib.common.BaseApplication;

import java.util.Calendar;

/**
 * 通知栏消息
 * <p>
 * Notifications follow PushSettings: nothing while push is off or inside the quiet hours (start
 * hour plus duration in hours, across midnight), with sound and vibration as their switches say.
 * A tap opens LauncherActivity with extra type = the notification id and info = jumpJson, which
 * MainActivity routes (1 chat list, 14 jump, others the message tab).
 */
public class NoticeUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the settings action, the exception is printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前是否在免打扰时段
     */
    public static boolean isQuietTime(int hour) {
        int duration = PushSettings.getNoPushDuration();
        if (duration <= 0) {
            return false;
        }
        int start = PushSettings.getPushStartTime();
        // Adding 24 before the modulo keeps the offset non-negative across midnight. Example:
        // start 22 and duration 8 with hour 3 gives (3-22+24)%24 = 5, which is below 8, so it is
        // quiet time. Hour 7 gives 9, so it is not.
        return (hour - start + 24) % 24 < duration;
    }

    /**
     * Returns whether a notification was posted. largeIcon may be a Bitmap.
     */
    public static boolean showNotification(int id, String ticker, String content, String title, String text, String jumpJson, Object largeIcon) {
        // Both gates run before any Android call, so a blocked notification returns false without
        // touching channels.
        if (!PushSettings.isPushEnabled() || isQuietTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) {
            return false;
        }
        Context context = BaseApplication.instance;
        boolean ring = PushSettings.isRingEnabled();
        boolean vibrate = PushSettings.isVibrationEnabled();
        // One channel per ring/vibration pair: from Android 8 the channel decides both.
        String channelId = "msg_" + (ring ? 1 : 0) + (vibrate ? 1 : 0);
        // Example: ring on and vibrate off give channel id msg_10, so the four switch pairs map to
        // four fixed channels.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a missing channel is built; an existing channel with this id is reused as it is.
        // The check is skipped below API 26, where channels do not exist.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
            // High importance when ring or vibration is on; otherwise low, so the notification
            // arrives quietly.
            NotificationChannel channel = new NotificationChannel(channelId, "消息", (ring || vibrate) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
            if (!ring) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", id);
        intent.putExtra("info", jumpJson);
        // Using id as the request code keeps one PendingIntent per id, and FLAG_UPDATE_CURRENT
        // replaces the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // These defaults set sound and vibration on systems without channels. Lights are always
        // on.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (ring) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The small icon falls back to a system chat icon when the app's icon resource is 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A largeIcon that is null or not a Bitmap is ignored.
        if (largeIcon instanceof Bitmap) {
            builder.setLargeIcon((Bitmap) largeIcon);
        }
        manager.notify(id, builder.build());
        return true;
    }

    /**
     * Cancels every notification this app has posted, not only those from showNotification.
     */
    public static void clearNotice() {
        NotificationManager manager = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
