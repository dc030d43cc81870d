/*
 * Handles the result of registering the user's info with the customer-service SDK: on success it
 * opens the service screen for the task's source and, when the task has an autoMessage, sends that
 * text two seconds later; on failure it shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qk.flag.module.me.QyUserInfo;

public class ConsultCallback implements RequestCallback<Void> {
   public final ConsultTask task;
   public final QyUserInfo userInfo;

   public ConsultCallback(ConsultTask task, QyUserInfo userInfo) {
      this.task = task;
      this.userInfo = userInfo;
   }

   @Override
   public void onSuccess(Void result) {
      ConsultSource source = new ConsultSource(this.task.sourceUrl, this.task.sourceTitle, null);
      // The profile's groupId is used when present; an empty or null one falls back to the fixed
      // group, and a non-numeric one makes parseLong throw NumberFormatException.
      if (!TextUtils.isEmpty(this.userInfo.groupId)) {
         source.groupId = Long.parseLong(this.userInfo.groupId);
      } else {
         source.groupId = 397548618L;
      }

      source.robotFirst = true;
      SessionLifeCycleOptions options = new SessionLifeCycleOptions();
      options.setCanCloseSession(true).setCanQuitQueue(true);
      source.sessionLifeCycleOptions = options;
      Unicorn.openServiceActivity(this.task.activity, "Flag客服", source);
      if (!TextUtils.isEmpty(this.task.autoMessage)) {
         FollowApi.postDelayed(new ConsultTextSender(this), 2000L);
      }
   }

   @Override
   public void onFailed(int code) {
      ToastUtil.show("跳转失败，请稍后再试");
   }

   @Override
   public void onException(Throwable exception) {
   }
}
