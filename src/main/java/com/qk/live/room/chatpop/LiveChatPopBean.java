/*
 * Response carrying a list of chat bubble strings plus ApiResult status.
 */
package com.qk.live.room.chatpop;

import java.util.List;

import unnamed.ApiResult;

/**
 * 聊天气泡（字段名即 json 键）
 */
public class LiveChatPopBean extends ApiResult {
    public List<String> list;
}
