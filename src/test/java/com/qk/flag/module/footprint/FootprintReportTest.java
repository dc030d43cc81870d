/*
 * Holds two independent Robolectric tests. The first records a room visit on the server and checks
 * FootprintActivity's rows and the room a row opens. The second gives ReportVideoActivity a path
 * and fires ShadowVideoView's completion callback. There is no @Before, so only the first test
 * logs in.
 */
package com.qk.flag.module.footprint;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.action.ReportVideoActivity;
import com.qk.live.room.LiveRoomActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C9: FootprintActivity lists the anchors whose rooms the user visited, as the stand-in keeps
 * them, and a live one opens its room. C11: ReportVideoActivity plays its video_path and closes
 * when the video ends.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintReportTest {
    static final String PHONE = "13800000053";
    static final long ANCHOR = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void footprintListsTheVisitedAnchorAndALiveRowOpensItsRoom() {
        HttpStandIn server = standIn.server;
        HttpStandIn.User user = standIn.addUser(33301, PHONE, "测试用户");
        long me = standIn.login(PHONE);
        // The visit is added straight to the room's visitors, the data the footprint list is
        // expected to read back.
        server.rooms.get(ANCHOR).visitors.add(me);

        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        // The adapter is set only once the list has loaded, so its presence marks the load as
        // done.
        waitFor(() -> activity.listView.getAdapter() != null);
        ListAdapter adapter = activity.listView.getAdapter();
        assertEquals(1, adapter.getCount());
        // Inflates row 0 outside the list to read its bound name and live icon.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("小鹿主播", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_live).getVisibility());

        row.performClick();
        Intent room = StandInRule.nextStarted(activity);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room is opened for the anchor's uid, passed in the "uid" extra.
        assertEquals(ANCHOR, room.getLongExtra("uid", 0));
    }

    @Test
    public void reportVideoPlaysItsPathAndClosesAtTheEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportVideoActivity.class)
                .putExtra("video_path", "/sdcard/report/clip.mp4");
        ReportVideoActivity activity = Robolectric.buildActivity(ReportVideoActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals("/sdcard/report/clip.mp4", video.getVideoPath());
        // START shows that playback began during setup, without any tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(activity.isFinishing());

        // Calling the completion listener directly acts as the end of the video, and the activity
        // must finish on it.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
