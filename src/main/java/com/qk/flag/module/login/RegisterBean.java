/*
 * Result type that reads recommend_flag and edit_flag from JSON as ints; optInt gives 0 for a
 * missing key.
 */
package com.qk.flag.module.login;

import org.json.JSONObject;

import unnamed.ApiResult;

public class RegisterBean extends ApiResult {
    public int recommend_flag;
    public int edit_flag;

    @Override
    public void readJson(JSONObject jsonObject) {
        recommend_flag = jsonObject.optInt("recommend_flag");
        edit_flag = jsonObject.optInt("edit_flag");
    }
}
