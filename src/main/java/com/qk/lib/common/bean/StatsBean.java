package com.qk.lib.common.bean;

import java.io.Serializable;

/**
 * H5 分享时带来的统计参数（WebJsInterface 用 Gson 读入，随 ShareBean 传递）
 */
public class StatsBean implements Serializable {
}
