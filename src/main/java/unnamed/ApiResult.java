/*
 * Holds the result code, error text and data object of a server reply; rc stays at RC_DEFAULT
 * until setData or setRC writes it, which is what isDefault tests. readData hands the stored data
 * to readJson, which subclasses may override; the default uses reflection over each subclass level
 * to fill fields from matching JSON keys with Gson. Every field here is transient, so that
 * reflection pass skips them.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 接口返回结果的基类：rc、error、data。
 * 各实体类覆写 readJson 读取自己的字段；没有覆写的按字段名从 json 填充（Gson）。
 * 这里的字段都是 transient，不会被 Gson 当作实体字段读写。
 */
public class ApiResult implements DefaultableResult {
    /**
     * 未得到服务器回答时的 rc
     */
    public static final int RC_DEFAULT = Integer.MIN_VALUE;

    private static final Gson GSON = new Gson();

    /**
     * 日志标签：运行时的类名
     */
    public final transient String TAG = getClass().getSimpleName();

    private transient int rc = RC_DEFAULT;
    private transient String error;
    private transient JSONObject data;
    private transient String dataStr;
    private transient boolean noDate;

    /**
     * 写入接口返回的 rc、error 和解密后的 data（由 ResponseParser 调用）
     */
    public void setData(int rc, String error, JSONObject data) {
        this.rc = rc;
        this.error = error;
        this.data = data;
    }

    public boolean isOK() {
        // Only rc 1 counts as success; RC_DEFAULT and every other code are failures.
        return rc == 1;
    }

    public int getRC() {
        return rc;
    }

    public void setRC(int rc) {
        this.rc = rc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public JSONObject getData() {
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    @Override
    public boolean isDefault() {
        return rc == RC_DEFAULT;
    }

    @Override
    public boolean isNoDate() {
        return noDate;
    }

    public void setNoDate(boolean noDate) {
        this.noDate = noDate;
    }

    /**
     * 提示服务器返回的错误信息
     */
    public void promptError() {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(error);
        }
    }

    /**
     * 读取接口 data
     */
    public void readData() throws JSONException {
        // Called before setData, this passes null, and the default readJson then fails with a
        // NullPointerException rethrown as JSONException.
        readJson(getData());
    }

    public void readData(JSONObject json) throws JSONException {
        readJson(json);
    }

    /**
     * 默认按字段名填充：json 中有且不为 null 的键写入同名字段，其余字段不变。
     */
    public void readJson(JSONObject json) throws JSONException {
        try {
            JsonObject tree = JsonParser.parseString(json.toString()).getAsJsonObject();
            // Walks from the runtime class up to but not including ApiResult, so ApiResult's own
            // fields are never filled and a plain ApiResult instance gets nothing set.
            for (Class<?> c = getClass(); c != ApiResult.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    JsonElement element = tree.get(field.getName());
                    if (element == null || element.isJsonNull()) {
                        continue;
                    }
                    field.setAccessible(true);
                    // getGenericType keeps type arguments, so a List field of some element type is
                    // built with that element type; a JSON value of the wrong shape makes Gson
                    // throw, and the catch rethrows it as JSONException.
                    field.set(this, GSON.fromJson(element, field.getGenericType()));
                }
            }
        } catch (RuntimeException | IllegalAccessException e) {
            throw new JSONException(getClass().getSimpleName() + " " + e.toString());
        }
    }
}
