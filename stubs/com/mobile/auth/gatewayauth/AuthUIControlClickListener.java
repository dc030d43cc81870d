// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, one-key login; not served by the registry):
// told of clicks on the auth page's own controls (for example 700004, a privacy link).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
