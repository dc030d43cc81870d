/*
 * Follows a Weibo share from WeiboShareHelper through SinaShareActivity and back to the callback,
 * which records [source, msg] pairs. The helper decides by whether the com.sina.weibo package is
 * installed. Robolectric records started activities instead of launching them, so the test builds
 * SinaShareActivity itself from the recorded intent. It then hands Weibo's answer back through a
 * new intent.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.qk.flag.demo.DemoVisitorActivity;
import com.qk.flag.third.sina.SinaShareActivity;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H2: a Weibo share hands the text, link and picture to the Weibo SDK (stand-in) through
 * SinaShareActivity and reports Weibo's answer as source 3; without the Weibo app it fails at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {

    @Test
    public void shareGoesThroughWeiboAndReportsItsAnswer() {
        final List<int[]> results = new ArrayList<>();
        ShareCallback2 callback = (source, msg) -> results.add(new int[]{source, msg});
        DemoVisitorActivity activity = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();

        // No com.sina.weibo package is installed yet, so the helper reports [3, 0] before
        // returning.
        WeiboShareHelper.launchShareActivity(activity, callback, "http://share.example/1", "来听我的声音", null);
        assertEquals(3, results.get(0)[0]);
        assertEquals(0, results.get(0)[1]);

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registering the package with Robolectric's package manager is what makes the helper
        // treat Weibo as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        WeiboShareHelper.launchShareActivity(activity, callback, "http://share.example/1", "来听我的声音", picture);
        // The recorded intent must target SinaShareActivity; it carries the text, link and picture
        // the activity reads.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinaShareActivity.class.getName(), started.getComponent().getClassName());

        // After setup the activity's share handler holds the message built from that intent: text,
        // action URL and an image object.
        ActivityController<SinaShareActivity> controller = Robolectric.buildActivity(SinaShareActivity.class, started).setup();
        SinaShareActivity share = controller.get();
        assertEquals("来听我的声音", share.shareHandler.getLastMessage().textObject.text);
        assertEquals("http://share.example/1", share.shareHandler.getLastMessage().textObject.actionUrl);
        assertTrue(share.shareHandler.getLastMessage().imageObject != null);

        // Weibo's answer comes as a new intent with the error code; ERR_OK yields [3, 1] and the
        // activity finishes.
        controller.newIntent(new Intent().putExtra(WbShareHandler.EXTRA_ERROR_CODE, WbShareHandler.ERR_OK));
        assertEquals(2, results.size());
        assertEquals(3, results.get(1)[0]);
        assertEquals(1, results.get(1)[1]);
        assertTrue(share.isFinishing());
    }
}
