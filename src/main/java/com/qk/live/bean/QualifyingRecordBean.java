/*
 * Holds a list of challenge records, each a QualifyingClass with ids, a head image, a name, an
 * integer state and a segment URL.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 挑战赛记录
 */
public class QualifyingRecordBean extends ApiResult {
    public List<QualifyingClass> list;

    public class QualifyingClass extends ApiResult {
        public long id;
        public long uid;
        public String head;
        public String name;
        public int state;
        public String segment_url;
    }
}
