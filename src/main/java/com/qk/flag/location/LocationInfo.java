/*
 * Keeps one shared location record, persisted as a JSON string in account preferences.
 * saveLocation serializes the five values and writes them only when the text differs from what is
 * stored. getLocation parses that text back into the public fields of the instance it is called
 * on.
 */
package com.qk.flag.location;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountPrefs;
import unnamed.ApiResult;
import unnamed.Logger2;

public class LocationInfo extends ApiResult {
    private static final String TAG = "LocationInfo";
    public double lat;
    public double lon;
    public String province;
    public String city;
    public String address;

    //单例模式
    private static LocationInfo instance;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls still receive the
     * same object.
     */
    public synchronized static LocationInfo getInstance() {
        if (instance == null) {
            instance = new LocationInfo();
        }
        return instance;
    }

    /**
     * Returns true only when stored JSON exists and lon, lat, province and city all parse; address
     * is optional and becomes an empty string when absent. The fields are assigned only after
     * every read succeeds, so on false the previous values stay untouched.
     */
    public boolean getLocation() {
        String locationInfoJson = AccountPrefs.getLocationJson();
        if (!TextUtils.isEmpty(locationInfoJson)) {
            try {
                JSONObject locationInfo = new JSONObject(locationInfoJson);
                double lon = locationInfo.getDouble("lon");
                double lat = locationInfo.getDouble("lat");
                String province = locationInfo.getString("province");
                String city = locationInfo.getString("city");
                String address = locationInfo.optString("address");

                this.lon = lon;
                this.lat = lat;
                this.province = province;
                this.city = city;
                this.address = address;
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void saveLocation(double lon, double lat, String province, String city, String address) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lon", lon);
            jsonObject.put("lat", lat);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("address", address);

            String jsonString = jsonObject.toString();
            // The write and the logging are skipped when the serialized text equals the stored
            // one; for example, saving identical values twice writes only once.
            if (!jsonString.equals(AccountPrefs.getLocationJson())) {
                //位置信息有变化
                Logger2.d(TAG, "lon:" + lon + " lat:" + lat);
                Logger2.d(TAG, province + "/" + city + "/" + address);
                AccountPrefs.setLocationJson(jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
