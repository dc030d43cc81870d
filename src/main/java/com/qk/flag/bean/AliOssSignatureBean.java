/*
 * Maps a JSON object into storage upload credentials: the target location (endpoint, bucket,
 * directory, host), an access key pair with its security token, and an expiry value.
 */
package com.qk.flag.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class AliOssSignatureBean extends ApiResult {
    public String access_id;
    public String access_secret;
    public String endpoint;
    public String dir;
    public String bucket_name;
    public String security_token;
    public long expire;
    public String host;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        access_id = json.getString("access_id");
        access_secret = json.getString("access_secret");
        endpoint = json.getString("endpoint");
        dir = json.getString("dir");
        bucket_name = json.getString("bucket_name");
        security_token = json.getString("security_token");
        expire = json.getLong("expire");
        host = json.getString("host");
    }
}
