/*
 * Checks a phone number against its area code: check applies the rules, and isValid adds an
 * optional toast on failure. The digits-only test runs first, so every later rule only compares
 * lengths or patterns of digit strings. Per-area lengths come from the shared
 * MyApplication.phoneTypeList, which may be null or not yet filled.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.MyApplication;
import com.qk.flag.gson.PhoneTypeBean;

/**
 * 手机号校验：大陆（区号 86 或空）为 1 开头的 11 位数字；其他区号按区号列表里该地区的号码长度，
 * 列表里没有的地区为 5 到 15 位数字
 */
public class PhoneValidator {

    public static boolean isValid(String area, String phone, boolean showToast) {
        boolean valid = check(area, phone);
        if (!valid && showToast) {
            ToastUtil.show("请输入正确的手机号");
        }
        return valid;
    }

    public static boolean check(String area, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.matches("\\d+")) {
            return false;
        }
        if (TextUtils.isEmpty(area) || area.equals("86")) {
            return phone.matches("1\\d{10}");
        }
        if (MyApplication.phoneTypeList != null && MyApplication.phoneTypeList.phoneList != null) {
            for (PhoneTypeBean bean : MyApplication.phoneTypeList.phoneList) {
                // The first entry whose code matches and whose length is positive decides. Entries
                // with a length of 0 or less fall through to the 5 to 15 range. For example, an
                // entry with length 8 accepts exactly 8 digits.
                if (area.equals(bean.code) && bean.length > 0) {
                    return phone.length() == bean.length;
                }
            }
        }
        return phone.length() >= 5 && phone.length() <= 15;
    }
}
