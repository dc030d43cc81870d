/*
 * Holds one footprint entry: anchor uid, name, head image, a tms value and a live flag.
 */
package com.qk.flag.module.footprint;

import unnamed.ApiResult;

public class FootprintBean extends ApiResult {

    public long anchor_uid;
    public String anchor_name;
    public String anchor_head;
    public long tms;
    public boolean is_live;
}
