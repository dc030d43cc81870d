/*
 * Single dispatch point: one call carries an integer operation code and an argument array, and
 * returns an Object result.
 */
package unnamed;

import com.uc.webview.export.annotations.Interface;

@Interface
public interface BridgeInvoker {
    Object invoke(int opCode, Object[] args);
}
