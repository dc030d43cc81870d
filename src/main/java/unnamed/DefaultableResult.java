package unnamed;

/**
 * 接口结果的公共状态：ApiResult 与 BaseList 都实现它，BaseActivity、BaseLoader 据此判断。
 */
public interface DefaultableResult {

    /**
     * 还没有得到服务器的回答（请求失败或未解析），BaseLoader 据此重试
     */
    boolean isDefault();

    /**
     * 没有数据，页面显示空视图
     */
    boolean isNoDate();
}
