// Stand-in for the Aliyun real-identity SDK (com.alibaba.security.realidentity, face verification; not served by the registry).
// There is no camera or verification server here: a verification ends as not done, cancelled by
// the user (AUDIT_NOT, code "-1"). Only a test's own call to setStandInResult makes it end
// otherwise.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {

    private static RPResult result = RPResult.AUDIT_NOT;
    private static String resultCode = "-1";
    private static String resultMessage = "用户取消";

    /**
     * For tests: how the next verifications end.
     */
    public static synchronized void setStandInResult(RPResult auditResult, String code, String msg) {
        result = auditResult;
        resultCode = code;
        resultMessage = msg;
    }

    public static void init(Context context) {
    }

    /**
     * Here the listener is called at once on the caller's thread with the set result, and
     * verifyToken is ignored, unlike the real SDK, which first runs its own verification screens.
     */
    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult auditResult;
        String code;
        String msg;
        synchronized (RPVerify.class) {
            auditResult = result;
            code = resultCode;
            msg = resultMessage;
        }
        if (listener != null) {
            listener.onFinish(auditResult, code, msg);
        }
    }
}
