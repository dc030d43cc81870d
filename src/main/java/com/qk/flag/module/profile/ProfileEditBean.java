/*
 * Edit-screen data: profile fields, toast texts that block birthday or gender edits when
 * non-empty, and album pictures, each a url with a state.
 */
package com.qk.flag.module.profile;

import java.util.List;

import unnamed.ApiResult;

public class ProfileEditBean extends ApiResult {
	public String head;
	public String name;
	public String birthday;
	public String birthday_toast;
	public int gender;
	public String gender_toast;
	public String note;
	public String qk_auth_des;
	public List<Picture> album;

	public static class Picture extends ApiResult {
		public String url;
		public int state;
	}
}
