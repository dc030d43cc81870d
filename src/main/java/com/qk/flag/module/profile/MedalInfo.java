/*
 * Serializable data holder with a user id, fan name, head image and expiry time string.
 */
package com.qk.flag.module.profile;

import java.io.Serializable;

import unnamed.ApiResult;

public class MedalInfo extends ApiResult implements Serializable{
	public long uid;
	public String fansName;
	public String head;
	public String expiredTime;
	
	
}
