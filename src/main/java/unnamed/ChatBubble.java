/*
 * Holds the style inputs, measured size and motion state of one floating bubble. A layouter fills
 * in the size and start point, and callers advance distance, from which getX derives the current
 * position. The three flags record how far the bubble has got through measuring, lane admission
 * and display.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 飘屏气泡：一条带可选图标的文字，沿某个方向（1 从右往左，2 从左往右）在一条泳道里移动。
 * 尺寸由排版器按文字、图标和边距量出；位置是起点 offsetX/offsetY 加上已移动的距离。
 */
public class ChatBubble {

    public CharSequence text;
    public float textSize;
    public Drawable icon;
    public float iconWidth;
    public float iconHeight;
    public float iconMarginLeft;
    public float iconMarginRight;
    public float textMarginLeft;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;
    public float borderWidth;
    public float borderHeight;

    /**
     * Defaults to 1, right to left.
     */
    public int direction = 1;
    public int slotIndex;
    public int width;
    public int height;
    public float offsetX;
    public float offsetY;
    public float speed;
    /**
     * Distance travelled from the start point, in the same units as offsetX.
     */
    public float distance;
    /**
     * attached：已排进泳道（QueueSlotManager 放行）；alive：排版器量好并放到起点，仍在屏上
     */
    public boolean measured;
    public boolean attached;
    public boolean alive;

    public int getDirection() {
        return direction;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getBorderHeight() {
        return borderHeight;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * 当前横坐标：方向 1 往左移，方向 2 往右移
     */
    public float getX() {
        // Example: offsetX 1080 and distance 200 give 880 for direction 1 and 1280 for direction
        // 2; any value other than 2 moves left.
        return direction == 2 ? offsetX + distance : offsetX - distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isMeasured() {
        return measured;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
