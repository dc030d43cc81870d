// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager; not served by the registry). No
// push server is reached: initialize gives this install a client id (kept for the process), and
// alias bindings are kept in memory.
package com.igexin.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private final Set<String> aliases = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * null until initialize has registered this install, as with the real SDK.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || alias == null) {
            return false;
        }
        aliases.add(alias);
        return true;
    }

    /**
     * onlyThisDevice is ignored here; the real SDK uses that flag to unbind the alias from this
     * device only.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean onlyThisDevice) {
        return aliases.remove(alias);
    }
}
