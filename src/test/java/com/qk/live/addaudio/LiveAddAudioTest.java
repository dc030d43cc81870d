/*
 * Tests LiveAddAudioActivity, whose fragments list holds an online LiveAudioFragment at 0 and a
 * local one at 1. The online tab loads three songs from the server. Tapping a row's add view
 * toggles the song in the static LiveAddAudioActivity.selectedMusics and redraws that row's icon,
 * and finish answers RESULT_OK if a song is selected and RESULT_CANCELED if none is. The local tab
 * reads MediaStore, here answered by the Media provider. Each test ends the activity through its
 * controller's pause, stop and destroy.
 */
package com.qk.live.addaudio;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.LiveRoomTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G4: the add-audio page lists the stand-in's background songs on its online tab; a song ticked
 * there is taken into the room's selection (and told to the local tab), and the page hands it back
 * with RESULT_OK; the local tab lists the device's music from MediaStore and adds a song by its
 * path; untaken, the page answers RESULT_CANCELED. The host reaches it by the room's music button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveAddAudioTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The row of data index i in the fragment's list (the list's first row is its refresh header). */
    static View row(LiveAudioFragment tab, int i) {
        // getItemViewPosition turns a data index into a list position, past the refresh header.
        // The holder is null until that row is laid out, so callers poll with waitFor until it is
        // non-null.
        RecyclerView.ViewHolder holder = tab.binding.xrvAudios.findViewHolderForAdapterPosition(tab.getItemViewPosition(i));
        return holder == null ? null : holder.itemView;
    }

    /**
     * Depth-first search over the view tree that returns the first TextView whose text equals
     * text, or null. contentEquals compares the characters whether or not the text is styled.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int addIcon(LiveAudioFragment tab, int i) {
        // The resource id that Robolectric recorded for the add icon's drawable; it throws if the
        // row is not bound.
        return shadowOf(((ImageView) row(tab, i).findViewById(R.id.iv_audio_add)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheOnlineSongsAndHandsBackTheOneAdded() {
        standIn.login("13800000001");
        ActivityController<LiveAddAudioActivity> controller = Robolectric.buildActivity(LiveAddAudioActivity.class).setup();
        LiveAddAudioActivity page = controller.get();
        LiveAudioFragment online = (LiveAudioFragment) page.fragments.get(0);
        assertTrue(online.isOnline);
        // Waits for the three songs and also for row 1 to be bound, since the clicks below need
        // its views.
        waitFor(() -> online.adapter.getCount() == 3 && row(online, 1) != null);
        assertEquals("小幸运", ((TextView) row(online, 1).findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("田同学", ((TextView) row(online, 1).findViewById(R.id.tv_audio_author)).getText().toString());

        // selectedMusics is a static list on the activity, read directly off the class.
        row(online, 1).findViewById(R.id.v_audio_add).performClick();
        assertEquals(1, LiveAddAudioActivity.selectedMusics.size());
        assertEquals("小幸运", LiveAddAudioActivity.selectedMusics.get(0).getTitle());
        assertTrue(online.adapter.getItem(1).isAddLive);
        // the tapped row (not its neighbour) redraws its add icon as ticked
        waitFor(() -> addIcon(online, 1) == R.drawable.live_ic_add_audio_select);
        assertEquals(R.drawable.live_ic_add_audio_add, addIcon(online, 2));

        // a second tap takes it out again, a third puts it back
        row(online, 1).findViewById(R.id.v_audio_add).performClick();
        assertTrue(LiveAddAudioActivity.selectedMusics.isEmpty());
        row(online, 1).findViewById(R.id.v_audio_add).performClick();

        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The song handed back is the online item's url, the same entry tapped three times.
        assertEquals(online.adapter.getItem(1).url, LiveAddAudioActivity.selectedMusics.get(0).getUrl());
        controller.pause().stop().destroy();
    }

    /** The device's music as MediaStore gives it: one song. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "本地的歌", "我", 180000L, "/sdcard/Music/local.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theLocalTabListsTheDevicesMusicAndAddsBySongPath() {
        standIn.login("13800000001");
        // Registering Media under MediaStore.AUTHORITY routes the page's MediaStore queries to it;
        // it has to happen before the activity is built.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        ActivityController<LiveAddAudioActivity> controller = Robolectric.buildActivity(LiveAddAudioActivity.class).setup();
        LiveAddAudioActivity page = controller.get();
        LiveAudioFragment local = (LiveAudioFragment) page.fragments.get(1);
        assertFalse(local.isOnline);
        ((View) withText(page.binding.vMenuAudioLocation, "本地音乐").getParent()).performClick();
        waitFor(() -> local.adapter.getCount() == 1 && row(local, 0) != null);
        assertEquals("本地的歌", ((TextView) row(local, 0).findViewById(R.id.tv_audio_title)).getText().toString());

        row(local, 0).findViewById(R.id.v_audio_add).performClick();
        // A local song is added by its file path, which becomes its url.
        assertEquals("/sdcard/Music/local.mp3", LiveAddAudioActivity.selectedMusics.get(0).getUrl());
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void nothingAddedAnswersCanceled() {
        standIn.login("13800000001");
        ActivityController<LiveAddAudioActivity> controller = Robolectric.buildActivity(LiveAddAudioActivity.class).setup();
        LiveAddAudioActivity page = controller.get();
        LiveAudioFragment online = (LiveAudioFragment) page.fragments.get(0);
        // Waits for the load first, so finishing with nothing ticked is measured against a loaded
        // list.
        waitFor(() -> online.adapter.getCount() == 3);
        page.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertFalse(online.adapter.getItem(0).isAddLive);
        controller.pause().stop().destroy();
    }

    @Test
    public void theHostsMusicButtonOpensThePageOnceTheRoomIsReady() {
        // Logs in and joins the long connection, then enters room 20001 as its anchor; the music
        // button is waited on because it appears only once the room is ready.
        LiveRoomTest.join(standIn, "13800000001");
        LiveModeView room = LiveRoomTest.enter(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", 20001L)).modeView;
        View music = room.findViewById(R.id.v_music);
        waitFor(() -> music.getVisibility() == View.VISIBLE);
        music.performClick();
        assertEquals(LiveAddAudioActivity.class.getName(), nextStarted(room.activity).getComponent().getClassName());
        // Leaves the room so that its state does not carry into other tests.
        LiveRoomTest.leave();
    }
}
