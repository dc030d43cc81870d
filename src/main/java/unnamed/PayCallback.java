/*
 * Single callback through which a payment flow reports its outcome.
 */
package unnamed;

/**
 * 支付结果：1 支付成功，0 未支付（失败或取消）
 */
public interface PayCallback {
    void onPayResult(int result);
}
