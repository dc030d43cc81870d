/*
 * Static slot for one LoginGate; it is null until set, and each setLoginGate call replaces it.
 */
package unnamed;

/**
 * 公共库的登录检查入口，LoginGate 由 AppHooks.registerAll 设置
 */
public class LoginGateRegistry {

    public static LoginGate loginGate;

    public static void setLoginGate(LoginGate gate) {
        loginGate = gate;
    }
}
