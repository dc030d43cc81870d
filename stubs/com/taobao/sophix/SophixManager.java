// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix.SophixManager; not served by the
// registry). There is no patch server here: a query finds no new patch and loads nothing.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
