// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper,
// one-key login through the carrier; not served by the registry). A sign-in service: there is no
// carrier gateway on this host, so the environment check fails (600007, no SIM) and a token request
// answers the same way. Only a test's own call to setStandInResult makes the environment usable;
// then a token request shows the page (600001) and answers with that token (600000), as if the
// user had pressed the login button. The page settings and custom views draw nothing here.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;
    private static boolean envAvailable;
    private static String standInToken;

    private Context context;
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /**
     * For tests: makes the carrier environment usable (or not again), and sets the token that
     * token requests answer with.
     */
    public static synchronized void setStandInResult(boolean available, String token) {
        envAvailable = available;
        standInToken = token;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The secret key passed here is ignored in this stub, while the SDK needs it set before it can
     * check the environment or get a token.
     */
    public void setAuthSDKInfo(String info) {
    }

    public boolean checkEnvAvailable() {
        synchronized (PhoneNumberAuthHelper.class) {
            return envAvailable;
        }
    }

    public void checkEnvAvailable(int serviceType) {
        if (listener == null) {
            return;
        }
        if (checkEnvAvailable()) {
            listener.onTokenSuccess(TokenRet.toJson(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null, getCurrentCarrierName()));
        } else {
            listener.onTokenFailed(TokenRet.toJson(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡", null, getCurrentCarrierName()));
        }
    }

    /**
     * The timeout is ignored here, and both answers reach the listener before this method returns;
     * the SDK answers later, through the listener.
     */
    public void getLoginToken(Context context, int timeout) {
        if (listener == null) {
            return;
        }
        String token;
        synchronized (PhoneNumberAuthHelper.class) {
            token = envAvailable ? standInToken : null;
        }
        if (token == null) {
            listener.onTokenFailed(TokenRet.toJson(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡", null, getCurrentCarrierName()));
            return;
        }
        listener.onTokenSuccess(TokenRet.toJson(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null, getCurrentCarrierName()));
        listener.onTokenSuccess(TokenRet.toJson(ResultCode.CODE_SUCCESS, "获取token成功", token, getCurrentCarrierName()));
    }

    public void hideLoginLoading() {
    }

    /**
     * Does nothing in this stub, since no page is ever shown; in the SDK this closes the auth
     * page.
     */
    public void quitLoginPage() {
    }

    /**
     * CMCC, CUCC or CTCC from the SIM's operator code; "" when there is no known SIM.
     */
    public String getCurrentCarrierName() {
        String operator = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && manager.getSimOperator() != null) {
            operator = manager.getSimOperator();
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}
