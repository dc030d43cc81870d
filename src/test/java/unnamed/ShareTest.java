/*
 * Drives the share flow end to end on a Robolectric activity. Each test opens the share dialog or
 * calls a share helper and picks a platform. It then reads the last request that WXAPIFactory or
 * Tencent recorded, and the result the callback got. WeChat and QQ count as installed only after
 * setStandInAuthCode and setShareClient(true). tearDown clears both, so a test that sets neither
 * sees no apps, which the failure test relies on. WeChat results arrive later and are polled with
 * waitFor, while QQ ones are read straight after the click.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.demo.DemoVisitorActivity;
import com.qk.lib.common.bean.ShareBean;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * H2: the share dialog hands a page to WeChat (friend or moments) and QQ (chat or Qzone) through
 * their SDKs (stand-ins), with its title, link and cover; the result comes back per platform.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The link every share must carry; each WeChat and QQ request is compared against it.
     */
    static final String PAGE = "http://share.example/room/20001";
    static final String TITLE = "来我的直播间";

    @Rule
    public StandInRule standIn = new StandInRule();

    DemoVisitorActivity activity;
    String cover;

    /**
     * setup() runs the activity through create, start and resume so it can host a dialog; the
     * cover lives on the rule's local server, so the WeChat path has to download it before it can
     * fill the thumbnail.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();
        cover = standIn.server.getBaseUrl() + "files/seed/share_cover.png";
    }

    /**
     * WXAPIFactory and Tencent keep these switches in static fields, so without this reset they
     * would carry into the next test; the failure test needs both off.
     */
    @After
    public void tearDown() {
        WXAPIFactory.setStandInAuthCode(null);
        Tencent.setShareClient(false);
    }

    /** Opens the share dialog as the room and the web bridge do, and taps the platform. */
    Dialog share(List<Object> shared, int platform) {
        // shared::add is the result listener, so each platform's outcome is appended to the
        // caller's list in the order the shares finish.
        ClickActionHandler.showShareDialog(activity, PAGE, cover, TITLE, shared::add);
        // getLatestDialog returns the dialog shown last, so each call checks the dialog it just
        // opened, not one left from an earlier share.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareMoreDialog && dialog.isShowing());
        // The click goes to the platform's view inside that dialog; the dialog is returned so the
        // caller can check whether it closed.
        dialog.findViewById(platform).performClick();
        return dialog;
    }

    @Test
    public void dialogSharesThePageToWechatAndQq() {
        WXAPIFactory.setStandInAuthCode("wechat-client");
        Tencent.setShareClient(true);
        // Synchronized because results may be added off the test thread while waitFor polls the
        // size from it.
        final List<Object> shared = Collections.synchronizedList(new ArrayList<>());

        // WeChat friend: the cover is loaded from the server and goes along as the thumbnail
        Dialog dialog = share(shared, R.id.v_wechat_friend);
        // The dialog closes on the click itself, before the WeChat share has finished.
        assertFalse(dialog.isShowing());
        // The cover is fetched from the server before the request is built, so the request only
        // appears later; waitFor polls until it does.
        waitFor(() -> WXAPIFactory.getLastShare() != null);
        SendMessageToWX.Req req = WXAPIFactory.getLastShare();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(TITLE, req.message.title);
        assertEquals(PAGE, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A non-empty thumbnail shows the cover bytes were downloaded and attached, not just its
        // address.
        assertTrue(req.message.thumbData.length > 0);
        waitFor(() -> shared.size() == 1);
        // The friend share reports 1; moments, QQ chat and Qzone follow as 2, 3 and 4, so list
        // index and value rise together in the one shared list.
        assertEquals(1, shared.get(0));

        // WeChat moments
        share(shared, R.id.v_wechat_circle);
        waitFor(() -> shared.size() == 2);
        assertEquals(2, shared.get(1));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastShare().scene);

        // QQ chat: title, link and the cover's address
        share(shared, R.id.v_qq_friend);
        // Read without waiting: the QQ request and its result 3 are expected to exist as soon as
        // the click returns, since QQ gets the cover's address rather than downloaded bytes.
        Bundle qq = Tencent.getLastShare();
        assertEquals(TITLE, qq.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(PAGE, qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(cover, qq.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals(3, shared.get(2));

        // Qzone: the cover in the image list
        share(shared, R.id.v_qq_zone);
        Bundle zone = Tencent.getLastShare();
        // Qzone gets an image-and-text share whose image list holds just the cover address, where
        // QQ chat takes a single image string.
        assertEquals(QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT, zone.getInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE));
        assertEquals(PAGE, zone.getString(QzoneShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(Collections.singletonList(cover), zone.getStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals(4, shared.get(3));
    }

    @Test
    public void withoutTheAppsTheShareFailsAndNothingIsSent() {
        // Each result is stored as a [source, msg] pair from the two-argument callback.
        final List<int[]> results = Collections.synchronizedList(new ArrayList<>());
        ShareBean bean = new ShareBean();
        bean.web_url = PAGE;
        bean.title = TITLE;
        bean.image_url = cover;
        // Built straight through DialogHelper with a ShareBean holding the same link, title and
        // cover as the first test; neither app is marked installed, because tearDown cleared both.
        ShareMoreDialog dialog = DialogHelper.createShareDialog(activity, null,
                (source, msg) -> results.add(new int[]{source, msg}), -1, 0L, bean);
        dialog.show();

        // share(1) reports asynchronously, so the test waits for it; share(3) is expected to
        // report before returning, so the size is checked at once.
        dialog.share(1);
        waitFor(() -> results.size() == 1);
        dialog.share(3);
        assertEquals(2, results.size());
        // Each failure names its source (1, then 3) with msg 0, and with no app nothing reaches
        // either SDK, so both last shares stay null.
        assertEquals(1, results.get(0)[0]);
        assertEquals(0, results.get(0)[1]);
        assertEquals(3, results.get(1)[0]);
        assertEquals(0, results.get(1)[1]);
        assertNull(WXAPIFactory.getLastShare());
        assertNull(Tencent.getLastShare());
    }

    @Test
    public void shareHandlerSendsLinksAsLinksAndPicturesAsPictures() {
        WXAPIFactory.setStandInAuthCode("wechat-client");
        // A plain list is enough because every result here is read right after its call, so these
        // helpers are expected to report before they return.
        final List<int[]> results = new ArrayList<>();
        ShareCallback2 callback = (source, msg) -> results.add(new int[]{source, msg});
        // One 300 by 300 bitmap serves as the link thumbnail and as the shared image.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

        // sendShareMessage(url, title, content, thumb, flag) is ShareHelper.shareLink
        AppHooks.messageSender.sendShareMessage(activity, 0, callback, PAGE, TITLE, "快来听", picture, false);
        SendMessageToWX.Req link = WXAPIFactory.getLastShare();
        assertEquals(TITLE, link.message.title);
        assertEquals("快来听", link.message.description);
        assertEquals(PAGE, ((WXWebpageObject) link.message.mediaObject).webpageUrl);
        assertTrue(link.message.thumbData.length > 0);
        // msg 1 marks success, against 0 for the failures in the previous test.
        assertEquals(1, results.get(0)[1]);

        // shareDynamic(image, timeline) is ShareHelper.shareImage
        AppHooks.messageSender.shareDynamic(activity, 0, callback, picture, true);
        SendMessageToWX.Req image = WXAPIFactory.getLastShare();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, image.scene);
        assertTrue(((WXImageObject) image.message.mediaObject).imageData.length > 0);
        // The image share reports source 2 with success, and timeline=true sends it to the moments
        // scene.
        assertEquals(2, results.get(1)[0]);
        assertEquals(1, results.get(1)[1]);
    }
}
