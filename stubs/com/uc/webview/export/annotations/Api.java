// Stand-in for the UC WebView SDK (U4 core, not served by the registry): the marker annotation
// com.uc.webview.export.annotations.Api that the SDK puts on its public interfaces.
package com.uc.webview.export.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
