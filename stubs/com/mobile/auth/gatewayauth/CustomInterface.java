// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, one-key login; not served by the registry):
// the click handler of a custom view on the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
