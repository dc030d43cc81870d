// Stand-in for the UC WebView SDK (U4 core, not served by the registry): the marker annotation
// com.uc.webview.export.cyclone.Constant that the SDK's "cyclone" utilities carry.
package com.uc.webview.export.cyclone;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Constant {
}
