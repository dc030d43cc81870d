/*
 * An ArrayList that also carries the response status. rc, error, data and the no-data marks are
 * delegated to an inner ApiResult, so a list passes the same empty-or-data checks as a single
 * result.
 */
package com.qk.lib.common.base;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ApiResult;
import unnamed.DefaultableResult;

/**
 * 列表结果：数据项加上接口返回的 rc、error、data。
 */
public class BaseList<T> extends ArrayList<T> implements DefaultableResult {
    /**
     * rc、error、data 与单个结果共用 ApiResult 的状态
     */
    private final transient ApiResult result = new ApiResult();
    /**
     * A position value stored and returned as is; nothing here reads it.
     */
    private int index;

    public void setData(int rc, String error, JSONObject data) {
        result.setData(rc, error, data);
    }

    public boolean isOK() {
        return result.isOK();
    }

    public int getRC() {
        return result.getRC();
    }

    public void setRC(int rc) {
        result.setRC(rc);
    }

    public String getError() {
        return result.getError();
    }

    public JSONObject getData() {
        return result.getData();
    }

    public String getDataStr() {
        return result.getDataStr();
    }

    public void setDataStr(String dataStr) {
        result.setDataStr(dataStr);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean isDefault() {
        return result.isDefault();
    }

    /**
     * 列表为空也算没有数据
     */
    @Override
    public boolean isNoDate() {
        // A list with rows but a no-data mark and a list with zero rows both count as empty, so
        // BaseFragment.deliverResult shows the empty view for either.
        return result.isNoDate() || isEmpty();
    }

    public void setNoDate(boolean noDate) {
        result.setNoDate(noDate);
    }
}
