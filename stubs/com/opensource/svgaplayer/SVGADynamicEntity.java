// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): per-key replacements for a
// movie's sprites (an image, a text drawn over the sprite, or hiding it), given to SVGADrawable.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImage = new HashMap<>();
    final Map<String, String> dynamicText = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    final Map<String, Boolean> dynamicHidden = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void clearDynamicObjects() {
        dynamicImage.clear();
        dynamicText.clear();
        dynamicTextPaint.clear();
        dynamicHidden.clear();
    }
}
