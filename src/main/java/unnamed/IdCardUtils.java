/*
 * Checks and converts Chinese resident ID numbers by their check character. convert15To18 widens a
 * 15-digit number by turning its two-digit year into four digits and appending a check character.
 * isValid18 recomputes that character from the first 17 digits and compares it with the last one,
 * and isValidAny sends 15-digit input through the conversion first. Both paths share one chain:
 * isNumeric gates the digits, toIntArray turns them into ints, weightedSum multiplies them by the
 * weights, and getCheckCode maps the sum modulo 11 to the character.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IdCardUtils {
    //加权因子
    public static int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 将15位身份证号码转换为18位
     *
     * @param idCard 15位身份证号码
     * @return 18位身份证号码
     */
    public static String convert15To18(String idCard) {
        // Any other length, including 18, gives null; a null argument throws NullPointerException
        // here.
        if (idCard.length() != 15) {
            return null;
        }
        // A letter anywhere in the 15 characters skips the conversion and falls through to the
        // null at the end.
        if (isNumeric(idCard)) {
            //获取出生年月日
            String birthday = idCard.substring(6, 12);
            Date birthDate = null;
            try {
                // 15-digit numbers carry a two-digit year of the 1900s, so "19" is prefixed
                // to it. The result is region(6) + yyyy + MMdd and the 3
                // trailing digits (from index 8), which makes 17, plus the check digit.
                birthDate = new SimpleDateFormat("yyyyMMdd").parse("19" + birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cday = Calendar.getInstance();
            cday.setTime(birthDate);
            // The year is read back from the parsed date, so birthday 491231 becomes the text
            // 19491231 and year 1949.
            String year = String.valueOf(cday.get(Calendar.YEAR));
            String idCard17 = idCard.substring(0, 6) + year + idCard.substring(8);
            char[] c = idCard17.toCharArray();
            if (c != null) {
                int[] iw = new int[idCard17.length()];
                //进行加权求和
                int sum = weightedSum(toIntArray(c));
                //getCheckCode(sum)等于得到的校验码
                String checkCode = getCheckCode(sum);
                if (checkCode == null) {
                    return null;
                }
                // The check character is computed over all 17 digits including the added century,
                // so the 18-digit result passes isValid18 by construction.
                idCard17 = idCard17 + checkCode;
            }
            return idCard17;//返回验证通过后的18位身份证号码;
        }
        return null;
    }

    /**
     * 15位和18位身份证号码的基本数字和位数验证
     *
     * @param idCard 最新标准身份证号码（15位、18位数字)
     * @return 是否合法
     */
    public static boolean isValidAny(String idCard) {
        // Lengths other than 15 and 18 reach isValid18 unchanged and fail its length test; a
        // failed conversion passes null, which isValid18 also rejects.
        if (idCard.length() == 15) {
            idCard = convert15To18(idCard);
        }
        return isValid18(idCard);
    }

    /**
     * 18位身份证号码的基本数字和位数验证
     *
     * @param idCard 最新标准身份证号码（18位数字)
     * @return 是否合法
     */
    public static boolean isValid18(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        String idCard17 = idCard.substring(0, 17);
        String verifyCode = idCard.substring(17, 18);
        // A non-digit in the first 17 positions fails, while the last position may be a digit or a
        // letter.
        if (isNumeric(idCard17)) {
            char[] c = idCard17.toCharArray();
            if (c != null) {
                int[] iw = new int[idCard17.length()];
                int sum = weightedSum(toIntArray(c));
                //getCheckCode(sum)等于得到的校验码
                String checkCode = getCheckCode(sum);
                if (checkCode == null) {
                    return false;
                }
                // The case-insensitive test lets a final X match the lower-case x that
                // getCheckCode produces.
                if (!verifyCode.equalsIgnoreCase(checkCode)) {// 如果身份证号码错误
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Maps moder % 11 to the check character. Example: 17 digits that are all 1 give the sum of
     * the weights, 100; 100 % 11 = 1, so the check is 0. A negative argument leaves a negative
     * remainder that matches no case, and null is returned.
     */
    public static String getCheckCode(int moder) {
        String checkCode = null;
        switch (moder % 11) {
            case 0:
                checkCode = "1";
                break;
            case 1:
                checkCode = "0";
                break;
            case 2:
                checkCode = "x";
                break;
            case 3:
                checkCode = "9";
                break;
            case 4:
                checkCode = "8";
                break;
            case 5:
                checkCode = "7";
                break;
            case 6:
                checkCode = "6";
                break;
            case 7:
                checkCode = "5";
                break;
            case 8:
                checkCode = "4";
                break;
            case 9:
                checkCode = "3";
                break;
            case 10:
                checkCode = "2";
                break;
        }
        return checkCode;
    }

    /**
     * Each char is parsed on its own, so any non-digit throws NumberFormatException; both callers
     * pass only text that isNumeric accepted.
     */
    public static int[] toIntArray(char[] number) throws NumberFormatException {
        int[] result = new int[number.length];
        int i = 0;
        for (char num : number) {
            result[i++] = Integer.parseInt(String.valueOf(num));
        }
        return result;
    }

    /**
     * 将身份证的每位和对应位的加权因子相乘之后，再得到和值
     */
    public static int weightedSum(int[] idCard) {
        // There is one weight for each of the 17 positions before the check character; any other
        // array length yields 0, which getCheckCode turns into 1 instead of reporting an error.
        if (weights.length != idCard.length) {
            return 0;
        }
        int sum = 0;
        // Only the pairs with i == j add to the sum, so the result is the plain dot product of
        // digits and weights.
        for (int i = 0; i < idCard.length; i++) {
            for (int j = 0; j < weights.length; j++) {
                if (i == j) {
                    sum = sum + idCard[i] * weights[j];
                }
            }
        }
        return sum;
    }

    /**
     * 是否为数字
     *
     * @param str 数字
     * @return 是否为数字
     */
    public static boolean isNumeric(String str) {
        // Null and empty are rejected here because the pattern below, with *, would accept an
        // empty string.
        if (str == null || "".equals(str)) {
            return false;
        }
        // Only ASCII 0 to 9 match; full-width or other Unicode digits fail.
        return str.matches("^[0-9]*$");
    }
}
