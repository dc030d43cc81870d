/*
 * Pairs a count and the selfVoice flag with the list of VoiceSeaItemBean entries.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: cp海解析Bean
 * count：cp海数量，selfVoice:0未录制 1 已录制
 */
public class VoiceSeaBean extends ApiResult {
    public int count;
    public int selfVoice;
    public List<VoiceSeaItemBean> list;

}
