/*
 * Forwards page lifecycle notifications, page events and action dispatches from static call sites
 * to a single registered CommonOtherListener. setListener must run before any forwarding call;
 * until then, or after it is set to null, every forwarder logs an error and drops the call without
 * throwing.
 */
package unnamed;

import android.app.Activity;

public class CommonOtherHelper {

    /**
     * Shared by every forwarder; assigning it again replaces the target for all later calls.
     */
    public static CommonOtherListener listener;

    public static void onPageShow() {
        if(listener == null) {
            Logger2.error("CommonOther", "CommonOtherListener is null");
            return;
        }
        listener.onPageShow();
    }

    public static void onPageHide() {
        if(listener == null) {
            Logger2.error("CommonOther", "CommonOtherListener is null");
            return;
        }
        listener.onPageHide();
    }

    public static void onPageClose() {
        if(listener == null) {
            Logger2.error("CommonOther", "CommonOtherListener is null");
            return;
        }
        listener.onPageClose();
    }

    /**
     * All six arguments are handed over unchanged; no checks are done here.
     */
    public static void onPageEvent(int type, String key, String value, String args1, String args2, String path) {
        if(listener == null) {
            Logger2.error("CommonOther", "CommonOtherListener is null");
            return;
        }
        listener.onPageEvent(type, key, value, args1, args2, path);
    }

    public static void setListener(CommonOtherListener listener) {
        CommonOtherHelper.listener = listener;
    }

    public static void dispatchAction(Activity activity, Object params, String path) {
        if(listener == null) {
            Logger2.error("CommonOther", "CommonOtherListener is null");
            return;
        }
        listener.dispatchAction(activity, params, path);
    }
}
