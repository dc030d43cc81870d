/*
 * Turns the pay_result extra of a returned Intent into a callback code and a toast. The two pay
 * hooks do nothing here, so subclasses may override them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayResultHandler {

    public void onPayPrepare(Activity activity,String product_id) {

    }

    public void onPayStart(Activity activity, String product_id,String order_id) {

    }

    public void handlePayResult(PayCallback payCallback, Intent intent) {
        if(intent == null) return;
        Bundle bundle=intent.getExtras();
        if(bundle == null) return;
        String pay_result = bundle.getString("pay_result");
        // Matching ignores case: success gives 1, fail and cancel both give 0 with different
        // toasts, and any other or missing value calls nothing.
        if("success".equalsIgnoreCase(pay_result)) {
            payCallback.onPayResult(1);
            ToastUtil.show("支付成功");
        } else if ("fail".equalsIgnoreCase(pay_result)) {
            payCallback.onPayResult(0);
            ToastUtil.show("支付失败");
        } else if ("cancel".equalsIgnoreCase(pay_result)) {
            payCallback.onPayResult(0);
            ToastUtil.show("支付取消");
        }
    }


}
