package com.qk.flag.module.home.voice;

import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.gson.VoiceCardBean;
import com.qk.lib.common.BaseApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import server.HttpStandIn;
import unnamed.FileUploader;
import unnamed.HttpManager;
import unnamed.LiveAnchorManager;
import unnamed.LoginManager;
import unnamed.ServerReporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C5/C6: a recorded clip is uploaded as VoiceAttestationActivity does, submitted, and comes back
 * on the user's voice card, which VoiceCardActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCardTest {
    static final String PHONE = "13800000002";
    static final long ME = 20002;

    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        ServerReporter.getInstance().sendSimpleRequest(PHONE, 1, false, "86");
        assertEquals(1, LoginManager.getInstance().loginWithExtra(7, PHONE, server.codeOf(PHONE), null, "86").getRC());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void recordedClipReachesTheServerAndComesBackOnTheCard() throws Exception {
        File clip = File.createTempFile("take", ".wav");
        Files.write(clip.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4});
        JSONObject uploaded = HttpManager.parseData(FileUploader.upload(5, clip, "musics.wav"));
        String url = uploaded.optString("url");
        assertTrue(url.endsWith("musics.wav"));
        assertTrue(LiveAnchorManager.getInstance().submitVoice(url, 12000));

        VoiceCardBean card = LiveAnchorManager.getInstance().getVoiceCard(ME);
        assertEquals(url, card.url);

        VoiceCardActivity activity = Robolectric.buildActivity(VoiceCardActivity.class).setup().get();
        for (int i = 0; i < 200 && ((TextView) activity.findViewById(R.id.tv_uid)).getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("ID：" + ME, ((TextView) activity.findViewById(R.id.tv_uid)).getText().toString());
    }
}
