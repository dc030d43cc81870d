// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx; not served by the registry).
// There is no payment service here: startPay opens the control's PayActivity for a result, which
// answers "cancel" (unpaid). Only a test's own call to setPayResult makes it answer otherwise
// ("success" or "fail"). The answer comes back to the caller's onActivityResult with the extra
// "pay_result", as the real control returns it; the orders answered "success" are the paid ones the
// payment network tells the stand-in backend of.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

import java.util.HashSet;
import java.util.Set;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    private static String payResult = "cancel";
    private static final Set<String> paidOrders = new HashSet<>();

    /**
     * For tests: what the following payments answer; null makes them unpaid again.
     */
    public static synchronized void setPayResult(String result) {
        payResult = result == null ? "cancel" : result;
    }

    /**
     * The control's answer for the order tn; a "success" marks it paid.
     */
    public static synchronized String answer(String tn) {
        if ("success".equals(payResult)) {
            paidOrders.add(tn);
        }
        return payResult;
    }

    /**
     * Whether the control answered the order tn paid.
     */
    public static synchronized boolean isPaid(String tn) {
        return paidOrders.contains(tn);
    }

    /**
     * mode "00" is the production environment, "01" the test one. Returns 0 when the control
     * started, -1 when the context can't receive a result.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
