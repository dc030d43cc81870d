/*
 * One boolean query, so the implementation alone decides what counts as ready.
 */
package unnamed;

/**
 * 公共库询问应用是否已完成初始化，由 AppHooks.appState 实现，经 CommonConfig 设置
 */
public interface CommonHttpListener {
    boolean isCommonListenerReady();
}
