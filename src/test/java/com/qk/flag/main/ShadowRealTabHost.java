// Robolectric's own ShadowTabHost keeps tabs in a list and hangs the indicators on the TabHost,
// not on its TabWidget, so FragmentTabHost (the main shell's tabs) never sees them. This shadow
// and its TabSpec one have no methods: TabHost runs its real code. Registered in
// robolectric.properties (shadows=...).
package com.qk.flag.main;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Extending ShadowViewGroup keeps Robolectric's ViewGroup shadow behaviour for TabHost while
 * adding nothing of its own.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /**
     * TabSpec likewise runs its real code, so its indicators go through the real TabHost.
     */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
