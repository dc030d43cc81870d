/*
 * Keeps a global registry of every manager, added in the constructor, so that clean() can call
 * reset() on all of them at once; subclasses override reset() to drop their state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 各单例管理类的基类。创建时登记，clean() 时逐个 reset()（退出登录、切换账号时清理）。
 */
public class BaseManager {
    private static final List<BaseManager> managers = new ArrayList<>();

    protected String tag = getClass().getSimpleName();

    public BaseManager() {
        synchronized (managers) {
            managers.add(this);
        }
    }

    /**
     * 清理本管理类的状态
     */
    public void reset() {
    }

    public static void clean() {
        List<BaseManager> list;
        synchronized (managers) {
            // Copying under the lock lets each reset() run without holding it.
            list = new ArrayList<>(managers);
        }
        for (BaseManager manager : list) {
            manager.reset();
        }
    }
}
