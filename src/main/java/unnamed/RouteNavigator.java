package unnamed;

import android.app.Activity;

/**
 * Opens pages through Router by path. Each extra key must match what the target page reads.
 */
public class RouteNavigator {

    public static void openChargePage(String from) {
        Router.getInstance().build("/activity/charge")
                .withString("stats_from_page", from)
                .navigation();
    }

    /**
     * chatType is sent as type and enterSrcType as src_type.
     */
    public static void openChatPage(int chatType, long conversationUid, String conversationName,
                                    String conversationHead, int enterSrcType) {
        Router.getInstance().build("/activity/chat")
                .withInt("type", chatType)
                .withLong("uid", conversationUid)
                .withString("name", conversationName)
                .withString("head", conversationHead)
                .withInt("src_type", enterSrcType)
                .navigation();
    }

    /**
     * Same page as openDhfanBuyForResult. Use that variant when the caller needs a result under
     * requestCode.
     */
    public static void openDhfanBuy(long uid, long enterRoomId) {
        Router.getInstance().build("/activity/dhfan_buy")
                .withLong("anchor_uid", uid)
                .withLong("room_id", enterRoomId)
                .navigation();
    }

    public static void openDhfanBuyForResult(Activity activity, long uid, long enterRoomId, int requestCode) {
        Router.getInstance().build("/activity/dhfan_buy")
                .withLong("anchor_uid", uid)
                .withLong("room_id", enterRoomId)
                .navigation(activity, requestCode);
    }

    public static void openMyWallet() {
        Router.getInstance().build("/activity/my_wallet").navigation();
    }

    public static void openProfile(long uid) {
        Router.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .navigation();
    }

    public static void openProfileWithName(long uid, String name) {
        Router.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .withString("name", name)
                .navigation();
    }

    /**
     * canChat is sent under the key is_from_live.
     */
    public static void openProfileFromLive(long uid, String name, boolean canChat) {
        Router.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .withString("name", name)
                .withBoolean("is_from_live", canChat)
                .navigation();
    }

    /**
     * Values go out under other keys: head as name, reportImgUrl as video_path, vipExpireTms as
     * anchor_uid, showAdminReport as is_super, originReportType as action. The receiving page
     * reads these keys.
     */
    public static void openReportUser(long uid, int reportScene, String head, String reportImgUrl,
                                      long vipExpireTms, boolean showAdminReport, int originReportType) {
        Router.getInstance().build("/activity/report_user")
                .withLong("uid", uid)
                .withInt("scene", reportScene)
                .withString("name", head)
                .withString("video_path", reportImgUrl)
                .withLong("anchor_uid", vipExpireTms)
                .withBoolean("is_super", showAdminReport)
                .withInt("action", originReportType)
                .navigation();
    }

    public static void openSearch(String content) {
        Router.getInstance().build("/activity/search")
                .withString("key_word", content)
                .navigation();
    }

    public static void openVipCenter() {
        Router.getInstance().build("/activity/vip_center").navigation();
    }
}
