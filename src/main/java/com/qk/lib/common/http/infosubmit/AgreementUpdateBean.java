/*
 * Response bean pairing a notice text with its link beans, matching the text and links arguments
 * of CommonViewHelper.setLinkText.
 */
package com.qk.lib.common.http.infosubmit;

import com.qk.lib.common.bean.ContentLinkBean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 服务协议更新：content 为提示文字，其中 #…# 的部分按顺序对应 list 里的链接；content 为空表示没有更新
 */
public class AgreementUpdateBean extends ApiResult {
    public String content;
    public List<ContentLinkBean> list;
}
