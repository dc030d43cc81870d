/*
 * Runs SingleAudioPlayer against clips served by the test rule's server, with Robolectric's
 * MediaPlayer shadow supplying the media. A recording listener collects every state and progress
 * pair. The waitFor conditions poll those lists, since callbacks arrive after the calls that
 * trigger them. The singleton is cleared before and after each test, so every test gets a new
 * player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.qk.flag.StandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5: SingleAudioPlayer plays a clip the server serves and tells its listeners each state (1
 * preparing, 2 playing, 3 paused, 4 done, 0 reset, -1 error) and the progress, on the main thread;
 * a playback error is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    SingleAudioPlayer player;
    String clip;
    /**
     * Wrapped as synchronized lists because the listener appends to them while the waitFor
     * conditions read them.
     */
    final List<Integer> states = Collections.synchronizedList(new ArrayList<>());
    final List<long[]> progress = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // A 1000 ms clip with no preparation delay: this is why the first progress total is 1000
        // and why the clip ends on its own.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // putFile returns the address that the player is given.
        clip = standIn.server.putFile("voice/clip.mp3", "a voice clip".getBytes(StandardCharsets.UTF_8));
        SingleAudioPlayer.instance = null;
        player = SingleAudioPlayer.getInstance();
        player.addListener(new SingleAudioPlayer.PlayListener() {
            @Override
            public void onPlayStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onPlayProgress(long currentTime, long total) {
                progress.add(new long[]{currentTime, total});
            }
        });
    }

    @After
    public void tearDown() {
        player.stopAndReset();
        SingleAudioPlayer.instance = null;
    }

    @Test
    public void playsPausesFinishesAndStops() {
        assertTrue(player.play(clip, true));
        waitFor(() -> states.contains(2));
        assertEquals(Arrays.asList(1, 2), states);
        assertEquals(1000, progress.get(0)[1]);
        assertTrue(player.isSameUrl(clip) && player.isActive());

        // a tap pauses, the next resumes the same player
        MediaPlayer media = player.player;
        player.togglePlayback();
        player.togglePlayback();
        waitFor(() -> states.size() == 4);
        assertEquals(Arrays.asList(1, 2, 3, 2), states);
        // The same instance as before the pause, so resuming did not rebuild the player.
        assertEquals(media, player.player);

        // the clip runs to its end
        waitFor(() -> states.contains(4));
        assertFalse(player.isActive());

        // play again from the start, then stop
        player.play(clip, true);
        // Replaying after the end adds a single state, 2, with no 1 before it, so the list becomes
        // 1, 2, 3, 2, 4, 2.
        waitFor(() -> states.size() == 6);
        assertEquals(2, (int) states.get(5));
        player.reset();
        waitFor(() -> states.size() == 7);
        assertEquals(0, (int) states.get(6));
        // reset reports 0, drops the MediaPlayer and forgets the address.
        assertNull(player.player);
        assertFalse(player.isSameUrl(clip));
    }

    @Test
    public void anErrorReleasesThePlayerAndTheNextPlayStartsAnew() {
        // An empty address is refused before any player is made, with a toast and a false return.
        assertFalse(player.play("", true));
        assertEquals("音频地址为空", ShadowToast.getTextOfLatestToast());

        player.play(clip, true);
        waitFor(() -> states.contains(2));
        MediaPlayer broken = player.player;
        // Fires the shadow's error listener. The player must then report -1, release its
        // MediaPlayer, show a toast and send a crash report.
        shadowOf(broken).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        waitFor(() -> states.contains(-1));
        assertNull(player.player);
        waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));
        // the failure is reported to the server with the clip's address
        waitFor(() -> standIn.server.count("report/crash") == 1);
        assertTrue(String.valueOf(standIn.server.lastParams("report/crash").get("content")).contains(clip));

        player.play(clip, false);
        // Waits for a 2 that comes after the -1, because the 2 from the first play is still in the
        // list.
        waitFor(() -> states.lastIndexOf(2) > states.indexOf(-1));
        assertNotSame(broken, player.player);
    }
}
