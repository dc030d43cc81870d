/*
 * Both checks show a toast and return false on bad input, and return true otherwise.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 实名认证的输入检查，不通过时提示原因：姓名为 2 到 15 个汉字（可含间隔号·），
 * 身份证号为 15 位或 18 位且校验位正确（IdCardUtils）。
 */
public class AuthInputChecker {

    public static boolean isValidName(String name) {
        // "张三" passes; "A张" and a single character fail.
        if (TextUtils.isEmpty(name) || !name.matches("^[\\u4e00-\\u9fa5·•]{2,15}$")) {
            ToastUtil.show("请输入正确的姓名");
            return false;
        }
        return true;
    }

    public static boolean isValidIdNumber(String idNumber) {
        // Length is checked first, so a 16-character input fails without calling IdCardUtils.
        if (TextUtils.isEmpty(idNumber) || !(idNumber.length() == 15 || idNumber.length() == 18)
                || !IdCardUtils.isValidAny(idNumber)) {
            ToastUtil.show("请输入正确的身份证号");
            return false;
        }
        return true;
    }
}
