/*
 * Checks the voice card round trip: LiveAnchorManager and FileUploader are called directly on the
 * test thread, then two VoiceCardActivity instances are run. The test uploads a tiny clip, submits
 * its URL with a length of 12000, and reads the card back for ME. It then checks the activity's
 * text, spends the day's three finds, and confirms that a fresh card's find button refuses.
 */
package com.qk.flag.module.home.voice;

import android.widget.TextView;

import com.qk.flag.StandInRule;
import com.qk.flag.R;
import com.qk.flag.gson.VoiceCardBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.HttpStandIn;
import unnamed.FileUploader;
import unnamed.HttpManager;
import unnamed.LiveAnchorManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * C5/C6: a recorded clip is uploaded as VoiceAttestationActivity does, submitted, and comes back
 * on the user's voice card, which VoiceCardActivity shows with its length and reading; three finds
 * a day, then the card's find button refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCardTest {
    static final String PHONE = "13800000002";
    /**
     * The test assumes PHONE logs in as ME, whose id the card page shows.
     */
    static final long ME = 20002;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        standIn.login(PHONE);
    }

    @Test
    public void recordedClipReachesTheServerAndComesBackOnTheCard() throws Exception {
        File clip = File.createTempFile("take", ".wav");
        // A few bytes starting with the RIFF tag are enough to upload; nothing in this test plays
        // the clip.
        Files.write(clip.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4});
        // The clip is uploaded as musics.wav and parseData reads the response's data object. The
        // check below only needs its url to end with that name.
        JSONObject uploaded = HttpManager.parseData(FileUploader.upload(5, clip, "musics.wav"));
        String url = uploaded.optString("url");
        assertTrue(url.endsWith("musics.wav"));
        // 12000 is the length in milliseconds, which the card shows below as 12 seconds (12000 /
        // 1000).
        assertTrue(LiveAnchorManager.getInstance().submitVoice(url, 12000));

        VoiceCardBean card = LiveAnchorManager.getInstance().getVoiceCard(ME);
        assertEquals(url, card.url);

        VoiceCardActivity activity = Robolectric.buildActivity(VoiceCardActivity.class).setup().get();
        TextView uid = activity.findViewById(R.id.tv_uid);
        // The uid text only appears once the card has loaded, so it is polled, and the other
        // fields are read after it.
        waitFor(() -> ("ID：" + ME).contentEquals(uid.getText()));
        assertEquals("12″", ((TextView) activity.findViewById(R.id.tv_tone_time)).getText().toString());
        assertEquals("声向颜色：蓝色", ((TextView) activity.findViewById(R.id.tv_color)).getText().toString());

        // VoiceFindActivity's find, three times today: the card then has none left
        for (int i = 0; i < 3; i++) {
            // Each call uses up one of today's finds on the server; the check only needs a tip to
            // come back.
            assertNotNull(LiveAnchorManager.getInstance().fetchThawTip(0, 1));
        }
        // A fresh activity loads the card after the finds are used up, so its find button shows
        // the toast instead of going on.
        VoiceCardActivity again = Robolectric.buildActivity(VoiceCardActivity.class).setup().get();
        waitFor(() -> ("ID：" + ME).contentEquals(((TextView) again.findViewById(R.id.tv_uid)).getText()));
        again.findViewById(R.id.v_find_friend).performClick();
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
    }
}
