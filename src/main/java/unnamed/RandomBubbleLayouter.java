/*
 * Lays out chat bubbles in one of several lanes, picked at random. Each bubble is measured once:
 * its size comes from a StaticLayout of its text, and its start position comes from the chosen
 * QueueSlotManager. applyRandomStyle picks the lane and delegates to layoutBubble, and the
 * measured flag keeps a bubble from being laid out twice.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Random;

public class RandomBubbleLayouter implements BubbleLayouter {
    /**
     * Reused for every measurement, with its text size set from each bubble before measuring.
     */
    public TextPaint textPaint;

    public Random random;

    public RandomBubbleLayouter(Context context) {
        this.random = new Random();
        this.textPaint = TextPaintFactory.create();
    }

    @Override
    public synchronized void applyRandomStyle(ChatBubble bubble, QueueSlotManager[] queueSlotManagers) {
        // Attached bubbles and a null lane array are left untouched. The slot index is stored even
        // when the chosen lane is null, but no layout follows.
        if (bubble.isAttached() || queueSlotManagers == null) {
            return;
        }
        int i = pickRandomIndex(queueSlotManagers);
        bubble.setSlotIndex(i);
        QueueSlotManager queueSlotManager = queueSlotManagers[i];
        if (queueSlotManager == null) {
            return;
        }
        layoutBubble(bubble, queueSlotManager);
    }

    public final void layoutBubble(ChatBubble bubble, QueueSlotManager queueSlotManager) {
        if (!bubble.isMeasured()) {
            float maxBuddleHeight;
            CharSequence charSequence = bubble.text;
            // Empty text skips sizing and leaves width and height as they were. The bubble is
            // still positioned and marked measured.
            if (!TextUtils.isEmpty(charSequence)) {
                this.textPaint.setTextSize(bubble.textSize);
                // The layout width is the text's desired width rounded up, so 87.2 becomes 88.
                // Line spacing is 1.0 with no extra spacing.
                StaticLayout staticLayout = new StaticLayout(charSequence, this.textPaint, (int) Math.ceil((double) StaticLayout.getDesiredWidth(charSequence, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                bubble.setWidth((int) (bubble.getBorderWidth() + bubble.paddingLeft + bubble.iconWidth + bubble.iconMarginLeft + bubble.iconMarginRight + bubble.textMarginLeft + staticLayout.getWidth() + bubble.paddingRight));
                maxBuddleHeight = (((float) staticLayout.getHeight()) + bubble.paddingTop) + bubble.paddingBottom;
                // Height takes the taller of the text block plus vertical padding and the icon.
                // For example, text 30 with padding 5 and 5 gives 40, so a 48-high icon makes the
                // height border plus 48.
                if (bubble.icon == null || bubble.iconHeight <= maxBuddleHeight) {
                    bubble.setHeight((int) ((bubble.getBorderHeight() + maxBuddleHeight)));
                } else {
                    bubble.setHeight((int) (bubble.getBorderHeight() + bubble.iconHeight));
                }
            }
            // Direction 1 starts at the slot's right edge (nowMillis, the lane width). Direction 2 starts one full width left of
            // zero. Any other value leaves offsetX as it is.
            if (bubble.getDirection() == 1) {
                bubble.setOffsetX(queueSlotManager.nowMillis);
            } else if (bubble.getDirection() == 2) {
                bubble.setOffsetX(-bubble.getWidth());
            }
            bubble.setMeasured(true);
            bubble.setOffsetY(queueSlotManager.capacity);
            bubble.setAlive(true);
        }
    }

    public final int pickRandomIndex(QueueSlotManager[] queueSlotManagers) {
        // Uniform over 0 to length minus 1. An empty array makes Random.nextInt throw
        // IllegalArgumentException.
        return this.random.nextInt(queueSlotManagers.length);
    }
}
