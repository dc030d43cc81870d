/*
 * Converts JSON arrays into Java lists element by element, reading each slot with the matching opt
 * getter, and turns a list back into JSON text. The lookups by key need a non-null object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * json 数组与 List 的转换。键不存在或不是数组时返回 null。
 */
public class JsonFieldUtils {

    /**
     * optInt gives 0 for an entry that cannot be read as a number, so [1, "x", 3] becomes [1, 0,
     * 3]. The list always has the array's length.
     */
    public static List<Integer> toIntList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    public static List<Integer> getIntList(JSONObject json, String key) {
        return toIntList(json.optJSONArray(key));
    }

    /**
     * Same walk as toIntList but with optLong, so values beyond the int range are kept.
     */
    public static List<Long> getLongList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optLong(i));
        }
        return list;
    }

    public static List<String> getStringList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * 数组元素原样放入列表（数字、字符串、JSONObject）
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // The cast is unchecked, so a wrong T only fails where the caller reads an element.
            list.add((T) array.opt(i));
        }
        return list;
    }

    /**
     * 例如 [1, 2] 得到 "[1,2]"
     */
    public static String toJsonString(List<?> list) {
        return new JSONArray(list).toString();
    }
}
