/*
 * Callback pair: onSuccess for a successful outcome, onFinish for completion.
 */
package unnamed;

public interface SuccessCallback{
    public void onSuccess();
    public void onFinish();
}
