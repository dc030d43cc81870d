/*
 * Exercises one QueueSlotManager lane with RandomBubbleLayouter, on bubbles built by bubble().
 * Layout measures a bubble, marks it alive but unattached and places it at the lane's start.
 * addRequest then attaches it and makes it the lane's firstItem only if the current first bubble
 * has travelled far enough. The test moves the first bubble by setting its distance by hand, so no
 * animation or clock is involved.
 */
package unnamed;

import com.qk.lib.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * H6: the layouter measures a new bubble and puts it at its lane's start; a lane takes a bubble
 * only when the one ahead has moved far enough or is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DanmakuSlotsTest {

    /**
     * Every bubble gets the same text size and 10 px of padding on each side, so widths differ
     * only by text, and a measured width above 20 means the text itself took space.
     */
    static ChatBubble bubble(String text) {
        ChatBubble b = new ChatBubble();
        b.text = text;
        b.textSize = 30;
        b.paddingLeft = 10;
        b.paddingRight = 10;
        return b;
    }

    @Test
    public void layouterPlacesAtLaneStartAndLaneAdmitsByGap() {
        QueueSlotManager lane = new QueueSlotManager();
        lane.nowMillis = 1000; // lane width
        lane.capacity = 120;   // lane top
        RandomBubbleLayouter layouter = new RandomBubbleLayouter(RuntimeEnvironment.getApplication());

        ChatBubble first = bubble("第一条弹幕");
        layouter.applyRandomStyle(first, new QueueSlotManager[]{lane});
        assertTrue(first.isMeasured());
        assertTrue(first.isAlive());
        assertFalse(first.isAttached());
        assertTrue(first.getWidth() > 20);
        // Both positions come from the lane: x equals the value set in nowMillis, and offsetY the
        // value in capacity.
        assertEquals(1000f, first.getX(), 0f);
        assertEquals(120f, first.offsetY, 0f);

        lane.addRequest(first);
        assertTrue(first.isAttached());
        assertSame(first, lane.firstItem);

        // the first one is still at the lane's edge: a second one waits
        ChatBubble second = bubble("第二条");
        layouter.applyRandomStyle(second, new QueueSlotManager[]{lane});
        lane.addRequest(second);
        // A refused bubble stays unattached and firstItem keeps pointing at the first one, so the
        // same request can be repeated later.
        assertFalse(second.isAttached());
        assertSame(first, lane.firstItem);

        // once the first has moved more than 60 px past its own width, the lane takes the next
        first.distance = first.getWidth() + 61;
        lane.addRequest(second);
        assertTrue(second.isAttached());
        assertSame(second, lane.firstItem);

        // an attached bubble is not laid out again
        second.setMeasured(false);
        // The flag is cleared first so that the check has meaning: if the layouter had measured
        // the attached bubble again, it would read true.
        layouter.applyRandomStyle(second, new QueueSlotManager[]{lane});
        assertFalse(second.isMeasured());
    }
}
