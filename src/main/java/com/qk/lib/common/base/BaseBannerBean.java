/*
 * Serializable API result for banner items with an id, an image URL or resource, and a
 * description; subclasses implement jump(BaseActivity).
 */
package com.qk.lib.common.base;

import java.io.Serializable;

import unnamed.ApiResult;

/**
 * 轮播图的基础实体类
 */
public abstract class BaseBannerBean extends ApiResult implements Serializable{
	public long id;
	public String bannerImageUrl;
	public int bannerImageRes;
	public String bannerDes;

	public abstract void jump(BaseActivity activity);
}
