/*
 * Loads the current user's customer-service profile, then registers it with the service SDK as a
 * user id plus a JSON string from ConsultHelper, handing ConsultCallback this task and the profile
 * so it can open the chat.
 */
package unnamed;

import android.view.View;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.me.QyUserInfo;
import com.qk.lib.common.base.BaseActivity;

public final class ConsultTask extends BaseLoader {
   public final String autoMessage;
   public final BaseActivity activity;
   public final String sourceUrl;
   public final String sourceTitle;

   public ConsultTask(BaseActivity loaderActivity, String sourceUrl, String sourceTitle, BaseActivity activity, String autoMessage) {
      this.sourceUrl = sourceUrl;
      this.sourceTitle = sourceTitle;
      this.activity = activity;
      this.autoMessage = autoMessage;
      // 字段赋值后才开始加载，loadData 要用到它们
      loading(loaderActivity, 0, true, null, null, true, null);
   }

   @Override
   public Object loadData() {
      return FansManager.getInstance().getQyUser();
   }

   @Override
   public void loadOK(View view, Object data) {
      // The loaded data must be a QyUserInfo or the cast throws; the uid sent comes from MyInfo,
      // not from the profile.
      QyUserInfo info = (QyUserInfo)data;
      YSFUserInfo userInfo = new YSFUserInfo();
      userInfo.userId = String.valueOf(MyInfo.getUid());
      userInfo.data = ConsultHelper.buildUserInfo(info.name, info.phone, info.vipLevel, info.userLevel, info.wealthLevel, info.anchorLevel).toString();
      Unicorn.setUserInfo(userInfo, new ConsultCallback(this, info));
   }
}
