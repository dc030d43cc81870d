/*
 * Callback with two no-argument hooks, one for a cancelled outcome and one for a confirmed
 * outcome.
 */
package unnamed;

import com.uc.webview.export.annotations.Api;

@Api
public interface ConfirmCallback {
    void cancel();

    void confirm();
}
