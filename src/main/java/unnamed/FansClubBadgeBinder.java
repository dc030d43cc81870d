/*
 * Binds two kinds of badge view. One shows a level and the other shows membership. Each view may
 * be a TextView that gets text, or an ImageView whose level-list drawable is switched with
 * setImageLevel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 等级和会员角标：没有等级或会员时隐藏
 */
public class FansClubBadgeBinder {

    /**
     * 主播等级角标：文字显示等级，图片按等级取 level-list 的一项
     */
    public static void bind(int level, View badge) {
        if (badge == null) {
            return;
        }
        // A level of zero or below hides the badge. For example, level 5 shows "Lv5" on a TextView
        // or selects image level 5 on an ImageView.
        if (level <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        if (badge instanceof TextView) {
            ((TextView) badge).setText("Lv" + level);
        } else if (badge instanceof ImageView) {
            ((ImageView) badge).setImageLevel(level);
        }
    }

    /**
     * 会员角标：超级会员优先，其次会员
     */
    public static void bind(int svipType, int vipType, View badge) {
        if (badge == null) {
            return;
        }
        // The badge shows when either type is above 0. For example, svipType 1 with vipType 1
        // gives "SVIP" and image level 2, while svipType 0 with vipType 3 gives "VIP" and image
        // level 1.
        if (svipType <= 0 && vipType <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        if (badge instanceof TextView) {
            ((TextView) badge).setText(svipType > 0 ? "SVIP" : "VIP");
        } else if (badge instanceof ImageView) {
            ((ImageView) badge).setImageLevel(svipType > 0 ? 2 : 1);
        }
    }

    public static void showVipBadge(int svipType, int vipType, View badge) {
        bind(svipType, vipType, badge);
    }
}
