/*
 * Holds one menu entry: an icon drawable resource id and its display text.
 */
package com.qk.flag.module.home;

import unnamed.ApiResult;

public class TopRightMenuInfo extends ApiResult {

    public int imageResId;
    public String textName;

    public TopRightMenuInfo(int imageResId, String textName) {
        this.imageResId = imageResId;
        this.textName = textName;
    }
}
