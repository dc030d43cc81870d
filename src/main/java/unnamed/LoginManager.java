/*
 * Runs login, automatic re-login, registration and related account calls through AccountApi, and
 * turns successful responses into stored session and credential state. loginWithExtra, doRegister
 * and autoLogin all end in saveLoginResult, which writes the session ID, socket address and
 * per-type credentials into AppConfig. autoLogin later reads those same fields back, so the two
 * must agree on which field holds what for each login type. LoginActivity.loginCheckDone gates the
 * asynchronous error dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qk.flag.MyApplication;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.login.NewUserGiftInfo;
import com.qk.flag.module.login.RegisterBean;
import com.qk.flag.tcp.TcpService;
import com.qk.lib.common.base.BaseActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆管理
 */

public class LoginManager extends BaseManager {

	public static LoginManager instance;

	/**
	 * Creates the shared instance lazily; the class-level lock stops two threads from each
	 * creating one.
	 */
	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public synchronized boolean autoLogin() {
		int loginType = AppConfig.getLoginType();
		String response;
		String account = Long.toString(AppConfig.getLoginUid());
		String pwd = null;
		String appId = null;

		// Reads back what saveLoginResult stored for the saved type. Types 1 to 3 send the stored
		// token with the numeric uid as account. Type 7 sends the stored password, which holds a
		// refresh token for that type, along with the stored account and area. Every other type
		// sends the stored password with the uid.
		if (loginType == 1 || loginType == 2 || loginType == 3) {
			pwd = AppConfig.getLoginToken();
		} else if (loginType == 7) {
			pwd = AppConfig.getLoginPwd();
			account = AppConfig.getLoginAccount();
			appId = AppConfig.getLoginArea();
		} else {
			pwd = AppConfig.getLoginPwd();
		}

		response = AccountApi.login(loginType, 0, account, pwd, null, true,
				appId);
		// On success this takes the saved-login path, so only the session, socket, super flag and
		// agreement are refreshed, not the stored credentials or local stores.
		if (ResponseParser.isSuccess(response, false)) {
			// 登陆成功，保存登陆结果
			return saveLoginResult(loginType, null, null, null,
					HttpManager.parseData(response), true, false, null);
		} else {
			return false;
		}
	}

	/**
	 * Returns the data's content field when it is non-empty; a failed call, a missing field or an
	 * empty value gives null.
	 */
	public String fetchAgreement(int type) {
		String response = AccountApi.getDictHead(type);
		ApiResult result = new ApiResult();
		if (ResponseParser.parse(result, response, true)) {
			JSONObject json = result.getData();
			try {
				String content = json.getString("content");
				if (!TextUtils.isEmpty(content)) {
					return content;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}
	public String fetchPolicy(int type) {
		String response = AccountApi.getDictNick(type);
		ApiResult result = new ApiResult();
		if (ResponseParser.parse(result, response, true)) {
			JSONObject json = result.getData();
			try {
				String content = json.getString("content");
				if (!TextUtils.isEmpty(content)) {
					return content;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	public PhoneTypeListBean getPhoneTypes() {
		PhoneTypeListBean phoneTypeBean = ResponseParser
				.parseBean(PhoneTypeListBean.class, AccountApi.getPhoneTypeList(), true);
		// The bean is cached in MyApplication even when it is not OK, while the caller receives
		// only an OK bean or null.
		MyApplication.phoneTypeList = phoneTypeBean;
		return phoneTypeBean == null ? null
				: phoneTypeBean.isOK() ? phoneTypeBean : null;
	}

	public String maskString(String raw, boolean obfuscate) {
		if (raw == null || (obfuscate && raw.length() != 32)) {
			return "";
		}
		StringBuffer sb = new StringBuffer(raw);
		// The later index is removed first, so index 1 still points at the original second
		// character.
		sb.deleteCharAt(raw.length() - 2);
		sb.deleteCharAt(1);
		if (obfuscate) {
			char[] codes = CharTable.chars;
			int rand = ChatNavigator2.randomInt(0, codes.length - 1);
			sb.insert(1, codes[rand]);
			rand = ChatNavigator2.randomInt(0, codes.length - 1);
			sb.insert(30, codes[rand]);
		}
		return sb.toString();
	}

	public ApiResult login(int type, String account, String pwd, String token) {
		return loginWithExtra(type, account, pwd, token, null);
	}

	public ApiResult loginWithExtra(int type, String account, String pwd,
			String token, String unionid) {
		// The uid is taken from the stored account only when the saved login type is 21, matching
		// saveLoginResult, which stores the profile uid as the account for that type. A
		// non-numeric account leaves the uid at 0.
		long uid = 0;
		int loginType = AppConfig.getLoginType();
		if (loginType == 21) {
			try {
				uid = Long.parseLong(AppConfig.getLoginAccount());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		ApiResult result = new ApiResult();
		String response = AccountApi.login(type, uid, account, pwd, token,
				false, unionid);
		if (ResponseParser.parse(result, response, false)) {
			JSONObject json = HttpManager.parseData(response);
			// Type 18 skips saving and keeps the result code set by ResponseParser.parse.
			if (type != 18) {
				if (saveLoginResult(type, account, pwd, token, json, false,
						false, null)) {
					Analytics.onEvent("enter_home_login", "status", "1");
					result.setRC(1);
				} else {
					// When saving fails, the outcome depends on type. Type 0 gives code 0 with a
					// data-error message; types 1 to 3 and 7 give code 2 with no message; any
					// other type gives code 0 with an unsupported-login message.
					if (type == 0) {
						result.setRC(0);
						result.setError("登录失败，数据异常");
						Analytics.onErrorEvent("enter_home_login", "status", "2");
					} else if (type == 1 || type == 2 || type == 3 ||type == 7) {
						result.setRC(2);
					} else {
						result.setRC(0);
						result.setError("当前版本不支持此登录方式");
						Analytics.onErrorEvent("enter_home_login", "status", "2");
					}
				}
			}
		} else {
			Analytics.onErrorEvent("enter_home_login", "status", "2");
		}

		return result;
	}

	public void enterHome(BaseActivity activity) {
		enterHomeWithFinish(activity, false);
	}

	public void enterHomeWithFinish(BaseActivity activity, boolean keepActivity) {
		// When ChatNavigator.current() returns a value, the home flow continues in place. An event
		// turns visitor mode off, the caller is finished unless keepActivity is true, groups 2 and
		// 7 are finished, and the TCP service starts. Otherwise MainActivity opens on tab 3.
		if (ChatNavigator.current() != null) {
			EventBus.getDefault().post(
					new EventMessage("is_visitor_mode", Boolean.valueOf(false)));

			if (!keepActivity) {
				activity.finish();
			}

			ActivityStack.finishGroup(null, 2);
			ActivityStack.finishGroup(null, 7);
			ConnectionManager.setStatus(2);
			TcpService.start();

		} else {
			activity.openActivity(MainActivity.class);
			ActivityStack.switchTab(3);
		}
	}

	public void syncUid() {
		AccountApi.syncUid(MyInfo.getUid());
	}

	public RegisterBean register(int type, String account, String pwd,
			String token, String nick, String head, String area, String phone,
			String smsCode, String birth, int sex, String emailCode) {
		return doRegister(type, account, pwd, token, nick, head, area, phone,
				smsCode, birth, sex, emailCode, null, 0, null);
	}

	/**
	 * Parameters in the order the callers pass them (RegisterTask, ThirdBindCodeActivity,
	 * AuthManager): the small head goes where doRegister keeps the head URL it saves, and the
	 * verification code where doRegister sends its code.
	 */
	public RegisterBean registerWithToken(int type, String account, String pwd,
			String token, String phone, String newToken, String nick, String head,
			String smallHead, String birth, int sex, String smsCode,
			String area) {
		return doRegister(type, account, pwd, token, nick, head, area, phone,
				smallHead, birth, sex, smsCode, null, 0, newToken);
	}

	public RegisterBean registerWithTypes(int type, String account, String pwd,
			String token, String nick, String head, String area, String phone,
			String smsCode, String birth, int sex, String emailCode,
			String typesJson, int relation) {
		return doRegister(type, account, pwd, token, nick, head, area, phone,
				smsCode, birth, sex, emailCode, typesJson, relation, null);
	}

	public RegisterBean doRegister(int type, String account, String pwd,
								   String token, String nick, String head, String area, String phone,
								   String smsCode, String birth, int sex, String emailCode,
								   String typesJson, int relation, String newToken) {
		long uid = 0;
		int loginType = AppConfig.getLoginType();
		if (loginType == 21) {
			try {
				uid = Long.parseLong(AppConfig.getLoginAccount());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// An empty birth is replaced with a fixed default, and sex 0 is sent as 2 while other
		// values pass through unchanged.
		if (TextUtils.isEmpty(birth)) {
			birth = "2003-06-08";
		}
		String response = AccountApi.register(type, uid, account, pwd, token,
				nick, head, area, phone, smsCode, birth,
				sex == 0 ? 2 : sex, emailCode,
				typesJson, relation, newToken);
		RegisterBean result = new RegisterBean();
		if (ResponseParser.parse(result, response, true)) {
			JSONObject json = HttpManager.parseData(response);
			// 新用户礼包
			JSONObject giftObject = json.optJSONObject("new_user_gift");
			// A gift object Gson cannot read leaves MainActivity.newUserGift as it was, and
			// registration still continues.
			if (giftObject != null) {
				try {
					MainActivity.newUserGift = new Gson().fromJson(giftObject.toString(), NewUserGiftInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// 解析对象内容
			result.readJson(json);
			// record is true here, so type 7 also stores pwd as its token. The filled bean is
			// returned whether or not saving succeeds.
			if (saveLoginResult(type, account, pwd, token, json, false, true,
					smsCode)) {
				Analytics.onEvent("enter_home_register", "status", "1");
			} else {
				Analytics.onEvent("enter_home_register", "status", "2");
			}
		} else {
			Analytics.onEvent("enter_home_register", "status", "2");
		}
		return result;
	}

	public boolean saveLoginResult(int type, String account, String pwd,
			String token, JSONObject json, boolean isSavedLogin, boolean record,
			String smsCode) {
		// A fresh login needs profile.uid before anything changes; without it the method returns
		// false with no state touched. Per-user tables and caches are reset only after the new uid
		// is saved.
		if (!isSavedLogin) {
			try {
				JSONObject profile = json.getJSONObject("profile");
				long uid = profile.getLong("uid");
				MyInfo.saveUid(uid);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

			UserDbStore.createTable();
			ImageLoader.clearMemoryCache();
			ConversationManager.getInstance().reset();
			DbMsgManager.reset();
			ChatDbManager.reset();
		}

		// Both paths need sid and ss_config with ip and port. A failure here returns false, though
		// on a fresh login the uid and the reset stores have already changed.
		try {
			String sessionId = json.getString("sid");
			HttpManager.setSessionId(sessionId);

			JSONObject sockConfig = json.getJSONObject("ss_config");
			AppConfig.setSocketIp(sockConfig.getString("ip"));
			AppConfig.setSocketPort(sockConfig.getInt("port"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		if (!isSavedLogin) {
			String areaCode = json.optString("phone_code");
			AppConfig.setLoginArea(areaCode);

			// 保存登录类型、账号、密码
			AppConfig.setLoginType(type);
			AppConfig.setPwd(json.optBoolean("is_pwd"));
			// This is the per-type layout autoLogin reads back: for types 1 to 3 the account is
			// stored as the open ID, pwd as the token and token as the union ID.
			if (type == 1 || type == 2 || type == 3) {
				AppConfig.setLoginOpenId(account);
				AppConfig.setLoginToken(pwd);
				AppConfig.setLoginUnionid(token);
				if (!TextUtils.isEmpty(smsCode)) {
					AppConfig.setLoginHeadUrl(smsCode);
				}
			} else if (type == 7) {
				AppConfig.setLoginAccount(account);
				String refreshToken = json.optString("refresh_token");
				AppConfig.setLoginPwd(refreshToken);
				if (record) {
					AppConfig.setLoginToken(pwd);
				}
			} else if (type == 18) {
				// Types 18 and 21 take the account from profile.uid; if profile is missing, the
				// passed account is kept.
				try {
					JSONObject profile = json.getJSONObject("profile");
					account = profile.optString("uid");
					pwd = json.optString("refresh_token");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AppConfig.setLoginAccount(account);
				AppConfig.setLoginPwd(pwd);
			} else if (type == 21) {
				try {
					JSONObject profile = json.getJSONObject("profile");
					account = profile.optString("uid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AppConfig.setLoginAccount(account);
				AppConfig.setLoginPwd("");
			} else {
				AppConfig.setLoginAccount(account);
				AppConfig.setLoginPwd(pwd);
			}
		}

		if (!isSavedLogin) {
			MyInfo.saveLoginProfile(json);
		}
		boolean is_super = json.optBoolean("is_super");
		MyInfo.saveSuper(is_super);

		AppConfig.setLoginAgree(true);
		return true;
	}

	public boolean bindAccount(String account, String phoneCode, String pwd) {
		String response = AccountApi
				.submitNewPassword(account, phoneCode, pwd);
		if (ResponseParser.isSuccess(response, true)) {
			// 如果此时为账号注册登录，更新密码记录
			if (AppConfig.getLoginType() == 0) {
				AppConfig.setLoginPwd(pwd);
			}
			return true;
		}
		return false;
	}

	// 异步显示提示框

	public synchronized void showErrorDialog(final BaseActivity activity,
			final View view, final String message,
			final View.OnClickListener listener) {
		// Once loginCheckDone is set, by LoginErrorTask or LoginPromptClickListener on the way to
		// LoginActivity, further requests are dropped.
		if (LoginActivity.loginCheckDone) {
			return;
		}
		BaseActivity context = activity;
		// Falls back to the top activity; if there is none, nothing is shown.
		if (context == null) {
			context = ActivityStack.getTopActivity();
		}
		if (context != null) {
			context.runOnUiThread(new LoginErrorTask(this, message, context,
					listener));
		}
	}

	public String uploadHeadImage(File file, int uid) {
		String fileName = "head" + Integer.toString(uid) + ".jpg";
		String response = FileUploader.uploadHead(uid, file, fileName);
		ApiResult result = new ApiResult();
		if (ResponseParser.parse(result, response, false)) {
			JSONObject data = HttpManager.parseData(response);
			String url = data.optString("url");
			if (!TextUtils.isEmpty(url)) {
				return url;
			} else {
				ToastUtil.show("上传结果丢失，请重试");
			}
		} else {
			if (result.isDefault()) {
				ToastUtil.show("上传头像失败，请重新选择");
			} else {
				result.promptError();
			}
		}
		// Every failure path returns an empty string rather than null, after either a toast or the
		// server's error prompt.
		return "";
	}

	@Override
	public void reset() {

	}

}
