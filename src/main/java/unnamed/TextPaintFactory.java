/*
 * Returns a new anti-aliased TextPaint on each call, so a caller can change its size or color
 * without affecting other callers.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 量气泡文字用的画笔
 */
public class TextPaintFactory {
    public static TextPaint create() {
        return new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }
}
