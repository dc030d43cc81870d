/*
 * Runs one payment in three steps that share the orderId field. pay creates the order in a
 * BaseLoader and starts the UnionPay control, onActivityResult takes the control's result, and
 * confirm reports that result to the server. A second pay call overwrites orderId, so each
 * PayHelper tracks only its latest order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseActivity;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

/**
 * 一次支付：服务器下单，交给银联支付控件，页面的 onActivityResult 交回控件结果，支付成功后到服务器确认订单。
 * 结果交给 callback：1 已支付（订单已确认），0 未支付
 */
public class PayHelper {
    public final BaseActivity activity;
    public final PayCallback callback;
    public final PayResultHandler resultHandler = new PayResultHandler();
    public long orderId;

    public PayHelper(BaseActivity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * type 1 充值、2 SVIP、3 粉丝团
     */
    public void pay(final int type, final long productId, final long anchorUid) {
        // onPayPrepare runs before the order request; onPayStart runs only once an order id
        // exists.
        resultHandler.onPayPrepare(activity, String.valueOf(productId));
        new BaseLoader(activity, "请稍候...") {
            @Override
            public Object loadData() {
                String response = AccountApi.createOrder(MyInfo.getUid(), type, productId, anchorUid);
                // A failed response yields null, and loadOK then stops without calling callback.
                return ResponseParser.isSuccess(response, true) ? HttpManager.parseData(response) : null;
            }

            @Override
            public void loadOK(View view, Object data) {
                if (data == null) {
                    return;
                }
                JSONObject order = (JSONObject) data;
                orderId = order.optLong("order_id");
                resultHandler.onPayStart(activity, String.valueOf(productId), String.valueOf(orderId));
                UPPayAssistEx.startPay(activity, null, null, order.optString("tn"), "00");
            }
        };
    }

    /**
     * 页面的 onActivityResult 先交给这里；不是支付控件的结果时返回 false
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the UnionPay request code is handled here; other results are left to the page.
        if (requestCode != UPPayAssistEx.REQUEST_CODE) {
            return false;
        }
        resultHandler.handlePayResult(new PayCallback() {
            @Override
            public void onPayResult(int result) {
                // Only result 1 goes on to server confirmation. Anything else reports 0 at once,
                // without contacting the server.
                if (result == 1) {
                    confirm(data.getStringExtra("pay_result"));
                } else if (callback != null) {
                    callback.onPayResult(0);
                }
            }
        }, data);
        return true;
    }

    public void confirm(final String payResult) {
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                // The loader's result is a Boolean; a failed request or a rejected order gives
                // false.
                return ResponseParser.isSuccess(AccountApi.confirmOrder(MyInfo.getUid(), orderId, payResult), true);
            }

            @Override
            public void loadOK(View view, Object data) {
                if (callback != null) {
                    // Boolean.TRUE.equals maps true to 1 and false or null to 0.
                    callback.onPayResult(Boolean.TRUE.equals(data) ? 1 : 0);
                }
            }
        };
    }
}
