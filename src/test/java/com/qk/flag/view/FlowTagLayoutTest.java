/*
 * Builds FlowTagLayout directly from Robolectric attribute sets and checks that each styleable
 * attribute is read into its own field, with unset ones keeping their defaults. It also checks
 * that in type 1 each tag shows a delete button, which removes that tag's view and reports the tag
 * text to the click-result listener.
 */
package com.qk.flag.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowTagLayoutTest {

    /**
     * readAttributes reads the styleable by index; each attribute must land in its own field.
     */
    @Test
    public void attributesLandInTheirFields() {
        // Distinct values 7, 3 and 5 make any index mix-up between fields show as a wrong number.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tag_left_margin, "7px")
                .addAttribute(R.attr.tag_bottom_padding, "3px")
                .addAttribute(R.attr.tag_top_margin, "5px")
                .addAttribute(R.attr.tag_text_color, "#ff00ff00")
                .build();
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication(), attrs);

        assertEquals(7, layout.marginLeft);
        assertEquals(3, layout.paddingBottom);
        assertEquals(5, layout.marginTop);
        // Right margin is not given, so it must stay 0.
        assertEquals(0, layout.marginRight);
        assertEquals(0xff00ff00, layout.tagTextColor);
        // No background resource is given, so the field keeps -1.
        assertEquals(-1, layout.tagBackgroundResId);
    }

    @Test
    public void deleteRemovesTheTagAndReportsIt() {
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        final List<String> deleted = new ArrayList<>();
        // Type 1 must be set before setTags, since the tag views built then are the ones showing a
        // delete button.
        layout.setType(1);
        layout.setClickResultListener(deleted::add);
        layout.setTags(Arrays.asList("唱歌", "游戏", "旅行"));

        // Deleting the middle tag reports its text, leaves two children and shifts the third tag
        // into index 1.
        layout.getChildAt(1).findViewById(R.id.delete_image).performClick();

        assertEquals(Arrays.asList("游戏"), deleted);
        assertEquals(2, layout.getChildCount());
        assertEquals("旅行", ((TextView) layout.getChildAt(1).findViewById(R.id.tag_text)).getText().toString());
        assertEquals(View.VISIBLE, layout.getChildAt(0).findViewById(R.id.delete_image).getVisibility());
    }
}
