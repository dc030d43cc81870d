/*
 * Runs the voice screens with a fake microphone and a paused choreographer, so that real time
 * drives both recording and animation. setUp adds and logs in a user, grants the recording and
 * storage permissions, and installs a ShadowAudioRecord source that yields a sine tone at
 * real-time speed. tearDown discards any take and waits until the shared RecordManager is idle, so
 * the next test starts clean. The tests hold the record icon with a long click, poll the on-screen
 * clock and release with a synthetic ACTION_UP. Uploads and submissions are then checked through
 * the server's request counts and user fields.
 */
package com.qk.flag.module.home.voice;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.audio.AudioRecond.recorder.RecordHelper;
import com.qk.flag.gson.VoiceCardBean;
import com.qk.flag.module.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import server.HttpStandIn;
import unnamed.LiveAnchorManager;
import unnamed.RecordManager;
import unnamed.SingleAudioPlayer;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C5: a take of at least 5 s, recorded through RecordManager by holding the icon, is uploaded,
 * previewed and submitted, and the stand-in's card then holds it; a take is refused in a room and
 * a short take is dropped. C6: "find a friend" opens the chat of the matched user after its wait;
 * another user's card is shown from the `uid` extra, and none without it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreensTest {
    static final String PHONE = "13800000071";

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    /**
     * Uid of the user added in setUp; the submitted voice lands on this uid's server entry.
     */
    long me;

    @Before
    public void setUp() {
        server = standIn.server;
        me = standIn.addUser(37001, PHONE, "录音的人").uid;
        standIn.login(PHONE);
        // frames only as the clock moves: unpaused, Robolectric runs an animation's frames back to back
        // in one idle, and the ring's 30 s animation would hold the looper until the 30 s cap
        ShadowChoreographer.setPaused(true);
        // Granted before any activity is built, so the screens find these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a microphone that gives a 440 Hz tone at its own rate
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running sample index, kept across reads so the tone carries on without a jump
            // between buffers.
            long n;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes one 16-bit little-endian sample per byte pair, low byte first; an odd
                // last byte is not written.
                for (int i = 0; i + 1 < sizeInBytes; i += 2, n++) {
                    // Sample n of a 440 Hz sine sampled at 44100 Hz, at amplitude 8000. For
                    // example, n = 0 gives 0.
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 44100.0));
                    audioData[offsetInBytes + i] = (byte) s;
                    audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
                }
                // as fast as a real microphone: a buffer of 44.1 kHz 16-bit mono per its length in time
                LockSupport.parkNanos(sizeInBytes * 1000000000L / (44100 * 2));
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        // RecordManager is a singleton shared by all tests, so a take left over here would leak
        // into the next test.
        RecordManager.getInstance().discard();
        waitFor(() -> RecordManager.getInstance().getState() == RecordHelper.RecordState.IDLE);
        ShadowAudioRecord.clearSource();
    }

    /**
     * Reads a clock shown as 00:SS and returns SS, so 00:05 gives 5. Any other text, such as a
     * minute or more, counts as 0.
     */
    static int seconds(TextView time) {
        String text = time.getText().toString();
        return text.startsWith("00:") ? Integer.parseInt(text.substring(3)) : 0;
    }

    /**
     * Sends a lone ACTION_UP at x 10 and the given y, with event times of 0; no ACTION_DOWN comes
     * before it.
     */
    static void release(View icon, float y) {
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void heldTakeIsUploadedPreviewedAndSubmittedToTheCard() {
        ActivityController<VoiceAttestationActivity> controller = Robolectric.buildActivity(VoiceAttestationActivity.class).setup();
        VoiceAttestationActivity activity = controller.get();
        View icon = activity.findViewById(R.id.iv_voice_song);
        TextView time = activity.findViewById(R.id.tv_voice_time);
        TextView label = activity.findViewById(R.id.tv_begin_voice);

        // A long click on the icon starts the hold, and RecordManager reaches RECORDING
        // asynchronously.
        icon.performLongClick();
        waitFor(() -> RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING);
        // the clock shows the seconds recorded; the take is kept from 5 s on
        waitFor(() -> seconds(time) >= 3);
        waitFor(() -> seconds(time) >= 5);
        // Released only once the clock reads 5 s or more, so the take is long enough to keep.
        release(icon, 10);
        // The label reads 试听 once the take is uploaded, and exactly one upload/file request was
        // made.
        waitFor(() -> "试听".equals(label.getText().toString()));
        assertEquals(1, server.count("upload/file"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_voice_begin).getVisibility());

        // preview plays the uploaded clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Once a take exists, a plain click on the icon plays it through SingleAudioPlayer instead
        // of recording.
        icon.performClick();
        String clip = SingleAudioPlayer.getInstance().audioUrl;
        assertTrue(clip.endsWith("musics.wav"));

        activity.findViewById(R.id.v_voice_begin).performClick();
        // The server storing a voice length of at least 5000 ms shows that the submit landed.
        waitFor(() -> server.users.get(me).voiceTime >= 5000);
        // Advances the main looper by 8 s, so work the page posts with a delay after submitting
        // has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        VoiceCardBean card = LiveAnchorManager.getInstance().getVoiceCard(me);
        assertEquals(clip, card.url);
        // The card's url must be the previewed clip's, and its status must be 1.
        assertEquals(1, card.status);
        // Tearing the activity down releases what it holds before tearDown discards the take.
        controller.pause().stop().destroy();
    }

    @Test
    public void takeIsRefusedInARoomAndAShortTakeIsDropped() {
        // Puts the user in the audience of an existing room; the long press must then raise a
        // dialog and leave the recorder IDLE.
        HttpStandIn.Room room = server.rooms.values().iterator().next();
        room.audience.add(me);
        ActivityController<VoiceAttestationActivity> controller = Robolectric.buildActivity(VoiceAttestationActivity.class).setup();
        VoiceAttestationActivity activity = controller.get();
        View icon = activity.findViewById(R.id.iv_voice_song);
        icon.performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RecordHelper.RecordState.IDLE, RecordManager.getInstance().getState());
        // The dialog is dismissed before the second attempt, so the next check of the latest
        // dialog is not confused by it.
        ShadowDialog.getLatestDialog().dismiss();

        room.audience.remove(me);
        icon.performLongClick();
        waitFor(() -> RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING);
        // Released right after recording starts, well under 5 s, so the take is dropped with a
        // toast.
        release(icon, 10);
        assertEquals("请至少录制5秒的音频", ShadowToast.getTextOfLatestToast());
        waitFor(() -> RecordManager.getInstance().getState() == RecordHelper.RecordState.IDLE);
        // Runs pending main-thread work, so the drop's UI changes finish before the upload count
        // and the view's visibility are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.count("upload/file"));
        assertEquals(View.GONE, activity.findViewById(R.id.v_voice_begin).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void findOpensTheChatOfTheMatchedUserAfterItsWait() {
        ActivityController<VoiceFindActivity> controller = Robolectric.buildActivity(VoiceFindActivity.class).setup();
        // the match comes back, then the page waits 3 s before it opens the chat
        Intent[] started = new Intent[1];
        // The chat is started from the application after the match, so the application's shadow is
        // polled and the first intent it yields is kept.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent chat = started[0];
        assertEquals(1, server.count("voice/thaw_tip"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        long matched = chat.getLongExtra("uid", 0);
        // The match must be another user who has a stored voice, and the chat takes that user's
        // name as its extra.
        assertTrue(matched != me && !server.users.get(matched).voice.isEmpty());
        assertEquals(server.users.get(matched).name, chat.getStringExtra("name"));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void anotherUsersCardIsShownFromItsUidAndNoneWithout() {
        HttpStandIn.User other = server.users.get(20001L);
        // Gives every clip a 5000 ms length, so tapping the card's voice can start playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<VoiceUserCardActivity> controller = Robolectric.buildActivity(VoiceUserCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceUserCardActivity.class).putExtra("uid", other.uid)).setup();
        VoiceUserCardActivity card = controller.get();
        TextView name = card.findViewById(R.id.tv_name);
        // The name only shows after the card loads, so it is polled before the other fields are
        // read.
        waitFor(() -> other.name.equals(name.getText().toString()));
        assertEquals("ID：" + other.uid, ((TextView) card.findViewById(R.id.tv_uid)).getText().toString());
        // how the two voices match, with its ring chart
        assertEquals(card.card.cpIndex + "%", ((TextView) card.findViewById(R.id.tv_cp_num)).getText().toString());
        assertTrue(card.card.cpIndex > 0);
        // The ring chart must hold three items.
        assertEquals(3, ((VoiceRoundView) card.findViewById(R.id.v_round)).items.size());
        // Tapping iv_voice plays the card's url through the shared SingleAudioPlayer.
        card.findViewById(R.id.iv_voice).performClick();
        assertEquals(card.card.url, SingleAudioPlayer.getInstance().audioUrl);
        assertTrue(card.card.url.endsWith(other.voice));
        controller.pause().stop().destroy();

        // Without a uid extra the page toasts and finishes.
        VoiceUserCardActivity none = Robolectric.buildActivity(VoiceUserCardActivity.class).setup().get();
        assertEquals("uid不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        // voice/card stays at 1, from the first card, so the second page requests nothing.
        assertEquals(1, server.count("voice/card"));
        assertNull(shadowOf(none).getNextStartedActivity());
        assertFalse(SingleAudioPlayer.getInstance().isActive());
    }
}
