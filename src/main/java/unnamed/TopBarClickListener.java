/*
 * Callbacks from a top bar to its host: back, with whether the host should finish, and two
 * top-right buttons, each given the clicked view.
 */
package unnamed;

import android.view.View;

public interface TopBarClickListener {
    /**
     * 点击返回
     */
    void onClickBack(boolean shouldFinish);

    /**
     * 点击右上角
     */
    void onClickTopRight(View view);

    /**
     * 点击右上角2
     */
    void onClickTopRight2(View view);
}
