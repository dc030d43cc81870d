/*
 * Entry points for opening the customer-service chat and for building the user-info JSON sent with
 * it. Opening creates a ConsultTask, whose loading leads to ConsultCallback; buildUserInfoArray
 * builds ten items through buildInfoItem.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultHelper {
   public static JSONArray buildUserInfo(String name, String phone, String vipLevel, int userLevel, int wealthLevel, int anchorLevel) {
      return buildUserInfoArray(name, phone, vipLevel, userLevel, wealthLevel, anchorLevel);
   }

   public static void openConsult(BaseActivity activity, String sourceUrl, String sourceTitle) {
      // A null autoMessage means ConsultCallback sends no automatic text.
      openConsultWithRedirect(activity, sourceUrl, sourceTitle, null);
   }

   public static void openConsultWithRedirect(BaseActivity activity, String sourceUrl, String sourceTitle, String autoMessage) {
      // The task starts loading from its constructor, so no reference is kept; the activity is
      // passed both as the loader host and as the screen the chat opens from.
      new ConsultTask(activity, sourceUrl, sourceTitle, activity, autoMessage);
   }

   public static JSONArray buildUserInfoArray(String name, String phone, String vipLevel, int userLevel, int wealthLevel, int anchorLevel) {
      JSONArray array = new JSONArray();
      // Items carry index 1 to 10 in this order, none hidden and none with a link; uid comes from
      // MyInfo, not from a parameter.
      array.put(buildInfoItem("uid", MyInfo.getUid(), false, 1, "ID", null));
      array.put(buildInfoItem("name", name, false, 2, "昵称", null));
      array.put(buildInfoItem("vip_level", vipLevel, false, 3, "VIP等级", null));
      array.put(buildInfoItem("phone", phone, false, 4, "手机号", null));
      array.put(buildInfoItem("client", "Android", false, 5, "客户端类型", null));
      array.put(buildInfoItem("cv", DeviceInfo.appVersionName, false, 6, "软件版本号", null));
      array.put(buildInfoItem("device", DeviceInfo.deviceModel, false, 7, "机型设备", null));
      array.put(buildInfoItem("user_level", userLevel, false, 8, "用户等级", null));
      array.put(buildInfoItem("wealth_level", wealthLevel, false, 9, "财富等级", null));
      array.put(buildInfoItem("anchor_level", anchorLevel, false, 10, "主播等级", null));
      return array;
   }

   public static JSONObject buildInfoItem(String key, Object value, boolean hidden, int index, String label, String href) {
      // Optional keys are left out: hidden only when true, index only when at least 0, label and
      // href only when non-empty; e.g. ("client", "Android", false, 5, "客户端类型", null) gives key,
      // value, index 5 and label. A JSONException yields null.
      try {
         JSONObject object = new JSONObject();
         object.put("key", key);
         object.put("value", value);
         if (hidden) {
            object.put("hidden", true);
         }

         if (index >= 0) {
            object.put("index", index);
         }

         if (!TextUtils.isEmpty(label)) {
            object.put("label", label);
         }

         if (!TextUtils.isEmpty(href)) {
            object.put("href", href);
         }

         return object;
      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }
   }
}
