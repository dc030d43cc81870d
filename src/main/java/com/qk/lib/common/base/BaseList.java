package com.qk.lib.common.base;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ApiResult;
import unnamed.DefaultableResult;

/**
 * 列表结果：数据项加上接口返回的 rc、error、data。
 */
public class BaseList<T> extends ArrayList<T> implements DefaultableResult {
    private int rc = ApiResult.RC_DEFAULT;
    private String error;
    private transient JSONObject data;
    private String dataStr;
    private boolean noDate;
    private int index;

    public void setData(int rc, String error, JSONObject data) {
        this.rc = rc;
        this.error = error;
        this.data = data;
    }

    public boolean isOK() {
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

    public JSONObject getData() {
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean isDefault() {
        return rc == ApiResult.RC_DEFAULT;
    }

    /**
     * 列表为空也算没有数据
     */
    @Override
    public boolean isNoDate() {
        return noDate || isEmpty();
    }

    public void setNoDate(boolean noDate) {
        this.noDate = noDate;
    }
}
