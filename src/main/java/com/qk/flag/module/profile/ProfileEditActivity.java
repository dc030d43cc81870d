/*
 * Edit-profile screen that binds the current edit data into its views and sends each change to the
 * server through UserProfileManager.readTimestamp. getLoadData fetches a ProfileEditBean, and
 * onResultReceived passes it to bindProfileBean, which also sets the profile field. A positive
 * returned timestamp counts as success: the local profile and MyInfo's copy are updated, saved and
 * RESULT_OK is set. Name and note are edited in child screens that report back through
 * onActivityResult. Gender goes through SexPickCallback, SexConfirmListener and SexSaveTask, which
 * reach this activity through the static accessors.
 */
package com.qk.flag.module.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.qk.flag.databinding.ActivityProfileEditBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.DateFormatter;
import unnamed.HeadPicker;
import unnamed.ImageLoader;
import unnamed.ListDialog;
import unnamed.PhotoPicker;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;

public class ProfileEditActivity extends MyActivity {
	public ActivityProfileEditBinding binding;
	public UserProfileManager profileManager = UserProfileManager.getInstance();
	/**
	 * Stored ProfileInfo for the current uid, first set in bindProfileBean; most click handlers
	 * and picker callbacks read it, so it must be bound before they run.
	 */
	public ProfileInfo profile;
	public PhotoPicker albumPicker;
	public HeadPicker headPicker;
	/**
	 * Head URL from the first bind only; later rebinds pass false so onClickBack can tell whether
	 * the head changed while on this screen.
	 */
	public String originalHead;

	/**
	 * These static accessors are how SexPickCallback and SexSaveTask reach the manager, the
	 * profile and the bind method.
	 */
	public static UserProfileManager getProfileManager(ProfileEditActivity activity) {
		return activity.profileManager;
	}

	public static ProfileInfo getProfile(ProfileEditActivity activity) {
		return activity.profile;
	}

	public static void bindProfileFrom(ProfileEditActivity activity, ProfileEditBean profileEdit, boolean updateOriginalHead) {
		activity.bindProfileBean(profileEdit, updateOriginalHead);
	}

	public static MyActivity getSexPickerActivity(ProfileEditActivity activity) {
		return activity.self;
	}

	public static MyActivity getSexConfirmActivity(ProfileEditActivity activity) {
		return activity.self;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityProfileEditBinding.inflate(this.getLayoutInflater()); 
		initActivityWithBinding(binding);
	}

	@Override
	public void onInitViews() {
		showTitle("编辑资料");

		headPicker = new HeadPicker(self, new HeadPicker.Callback() {
			@Override
			public void onUrlsPicked(int pos, ArrayList<String> urlList) {

			}
			
			@Override
			public void onPhotoPicked(int pos, File oldFile, File photo) {

			}

			// After the picker uploads the image, a BaseLoader sends head and src_head and reads
			// back a timestamp.
			@Override
			public void onHeadUploaded(int pos, final String head, final String srcHead, boolean isCutted) {
				new BaseLoader(self, "正在更新头像，请稍候...") {

					@Override
					public Object loadData() {
						JSONObject bodyObj = new JSONObject();

						try {
							bodyObj.put("head", head);
							bodyObj.put("src_head", srcHead);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						return profileManager.readTimestamp(bodyObj);
					}

					@Override
					public void loadOK(View view, Object result) {
						Long tms = (Long) result;
						// Only a positive timestamp counts as success; otherwise the profile,
						// MyInfo and the head view stay unchanged.
						if (tms > 0) {
							profile.tms = tms;
							profile.head = head;
							profile.saveProfile();
							MyInfo.getProfile().tms = tms;
							MyInfo.getProfile().head = head;
							ImageLoader.loadImage(binding.headView, head);
							ToastUtil.show("头像更新成功");
							ProfileEditActivity.this.setResult(RESULT_OK);
						}
					}
				};
			}

			@Override
			public void onPhotosPicked(int pos, List<File> photo) {

			}
		}, true, 19, 1);
		headPicker.setCrop(true);
		
		albumPicker = new PhotoPicker(self, new PhotoPicker.Callback() {
			// Any album change replaces the whole picture list and resubmits the full profile in
			// mode 0.
			@Override
			public void onPicturesChanged(int pos, List<String> urlList) {
				profile.picUrlList = urlList;
				submitProfile(0);
			}
		}, binding.albumView, binding.albumLayout, 0, 3, 9, 3);

	}

	@Override
	public void onInitData() {
		loadData2(null);
	}

	@Override
	public Object getLoadData() {
		return UserProfileManager.getInstance().getProfileEdit();
	}

	@Override
	public void onResultReceived(Object result) {
		ProfileEditBean profileEdit = (ProfileEditBean) result;

		// true: the first load records the head as originalHead.
		bindProfileBean(profileEdit, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded to both pickers before the switch. Code 1 comes from
		// onClickNote, code 2 from onClickName, and code 3 reloads all data.
		albumPicker.onActivityResult(requestCode, resultCode, data);
		headPicker.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Note and timestamp are taken from MyInfo's profile, not from the result Intent.
				profile.note = MyInfo.getProfile().note;
				profile.tms = MyInfo.getProfile().tms;
				if (TextUtils.isEmpty(profile.note)) {
					binding.noteTitleView.setText("添加个性签名");
					binding.noteView.setText("这个人很懒，什么也没留下...");
				} else {
					binding.noteTitleView.setText("修改个性签名");
					binding.noteView.setText(profile.note);
				}
				profile.saveProfile();
				setResult(RESULT_OK);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// Name and timestamp come from the Intent, and a missing "tms" sets the timestamp
				// to 0. Without data, only the view is refreshed.
				if (data != null) {
					profile.name = data.getStringExtra("name");
					profile.tms = data.getLongExtra("tms", 0);
					profile.saveProfile();
				}
				binding.nameView.setText(profile.name);
				setResult(RESULT_OK);
			}
			break;
		case 3:
			loadData2(null);
			break;
		}
	}
	
	@Override
	public void onClickBack(boolean isBottomBar) {
		// The local profile shadows the field. Values on screen and in the field are compared with
		// it to log which parts changed, and the screen finishes even if the logging throws.
		String name = binding.nameView.getText().toString();
		String birthday = binding.birthdayView.getText().toString();
		ProfileInfo profile = profileManager.getProfileInfo(MyInfo.getUid());
		try {
			Map<String, String> params = new HashMap<>();
			// Each flag is "true" when the values differ: a stored name "A" with a shown name "B"
			// gives name=true.
			params.put("name", String.valueOf(profile.name.equals(name) ? false : true));
			params.put("birthday", String.valueOf(birthday.equals(profile.birthday) ? false : true));
			params.put("head", String.valueOf((originalHead.equals(this.profile.head)) ? false : true));
			params.put("sign", String.valueOf((profile.note.equals(this.profile.note)) ? false : true));
			// The album is unchanged when both lists are null or empty, or when both are non-null
			// with equal hashCode. One null and the other non-empty counts as changed.
			if ((profile.picUrlList == null || profile.picUrlList.size() == 0)
					&& (this.profile.picUrlList == null || this.profile.picUrlList.size() == 0)) {
				params.put("album", "false");
			} else if (profile.picUrlList != null && this.profile.picUrlList != null) {
				if (profile.picUrlList.hashCode() == this.profile.picUrlList.hashCode()) {
					params.put("album", "false");
				} else {
					params.put("album", "true");
				}
			} else {
				params.put("album", "true");
			}
			Analytics.onEventWithParams("profile_edit_update_profile", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		albumPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
		headPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 绑定用户信息
	 * 
	 * @param profileEdit
	 *            编辑信息结果
	 * @param updateOriginalHead
	 *            是否更新原始头像
	 */
	public final void bindProfileBean(ProfileEditBean profileEdit, boolean updateOriginalHead) {
		// Any exception stops binding at that step and is swallowed, so later views keep their
		// previous text.
		try {
			profile = profileManager.getProfileInfo(MyInfo.getUid());
			profile.name = profileEdit.name;
			profile.head = profileEdit.head;
			profile.gender = profileEdit.gender;
			profile.gender_toast = profileEdit.gender_toast;
			profile.birthday = profileEdit.birthday;
			profile.birthday_toast = profileEdit.birthday_toast;
			profile.note = profileEdit.note;
			// The album is replaced only when the bean has one. Each entry becomes url + "##" +
			// state, so url a.jpg with state 1 gives "a.jpg##1".
			if (profileEdit.album != null) {
				if (profile.picUrlList == null) {
					profile.picUrlList = new ArrayList<>();
				} else {
					profile.picUrlList.clear();
				}
				for (int i = 0; i < profileEdit.album.size(); i++) {
					profile.picUrlList.add(profileEdit.album.get(i).url + "##" + profileEdit.album.get(i).state);
				}
			}

			ImageLoader.loadImage(binding.headView, profile.head);
			if (updateOriginalHead) {
				originalHead = profile.head;
			}
			albumPicker.setPictures(profile.picUrlList);
			binding.nameView.setText(profile.name);
			binding.birthdayView.setText(profile.birthday);
			// Gender 1 shows 男; any other value, including 0, shows 女.
			binding.sexView.setText((profile.gender == 1) ? "男" : "女");
			if (!TextUtils.isEmpty(profile.note)) {
				binding.noteTitleView.setText("修改个性签名");
				binding.noteView.setText(profile.note);
			} else {
				binding.noteTitleView.setText("添加个性签名");
				binding.noteView.setText("这个人很懒，什么也没留下");
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * 提交编辑资料
	 * @param submitMode
	 * 提交模式，0-相册，1-生日
	 */
	public final void submitProfile(final int submitMode) {
		new BaseLoader(self, "正在提交更新，请稍候...") {

			@Override
			public Object loadData() {
				JSONObject bodyObj = null;

				// Mode 0 sends the full profile from toJson(true), mode 1 sends only birthday, and
				// any other mode sends an empty object.
				if (submitMode == 0) {
					bodyObj = profile.toJson(true);
				} else {
					try {
						bodyObj = new JSONObject();
						// 生日
						if (submitMode == 1) {
							bodyObj.put("birthday", profile.birthday);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (bodyObj != null) {
					long tms = UserProfileManager.getInstance().readTimestamp(bodyObj,false);
					// On success the profile becomes MyInfo's profile and is saved. The edit data
					// is then fetched again for loadOK to rebind. Otherwise null is returned.
					if (tms > 0) {
						profile.tms = tms;
						MyInfo.setProfile(profile);
						profile.saveProfile();
						ToastUtil.show("更新成功");
						ProfileEditActivity.this.setResult(RESULT_OK);
						return UserProfileManager.getInstance().getProfileEdit();
					}
				}
				return null;
			}

			@Override
			public void loadOK(View view, Object result) {
				// false keeps originalHead from the screen's first load.
				bindProfileBean((ProfileEditBean) result, false);
			}
		};
	}

	public void onClickHead(View view) {
		headPicker.showPicker(0);
	}

	public void onClickName(View view) {
		startActivityForResult(new Intent(self, ProfileNameActivity.class).putExtra("name", profile.name), 2);
	}

	public void onClickNote(View view) {
		Intent intent = new Intent(self, ProfileNoteActivity.class);
		intent.putExtra("note", profile.note);
		startActivityForResult(intent, 1);
	}

	public void onClickBirthday(View view) {
		Analytics.onEvent("profile_edit_birthday_btn");
		// A non-empty birthday_toast in the edit data blocks editing and is shown instead.
		if (!TextUtils.isEmpty(profile.birthday_toast)) {
			ToastUtil.show(profile.birthday_toast);
			return;
		}
		String birthday = binding.birthdayView.getText().toString();
		int mYear, mMonth, mDay;
		// The view text is parsed as yyyy-MM-dd, so "1995-03-07" gives year 1995, month index 2
		// (DatePickerDialog months are 0-based) and day 7. An empty view uses a fixed default
		// date.
		if (!TextUtils.isEmpty(birthday)) {
			mYear = Integer.valueOf(birthday.substring(0, 4));
			mMonth = Integer.valueOf(birthday.substring(5, 7)) - 1;
			mDay = Integer.valueOf(birthday.substring(8, 10));
		} else {
			mYear = 2003;
			mMonth = 6;
			mDay = 8;
		}
		new DatePickerDialog(ProfileEditActivity.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String birthdayMonth, birthdayDay;
				// monthOfYear is 0-based, so it is raised by 1 and zero-padded: index 2 becomes
				// "03".
				if (monthOfYear + 1 < 10) {
					birthdayMonth = "0" + (monthOfYear + 1);
				} else {
					birthdayMonth = Integer.toString(monthOfYear + 1);
				}
				if (dayOfMonth < 10) {
					birthdayDay = "0" + dayOfMonth;
				} else {
					birthdayDay = Integer.toString(dayOfMonth);
				}
				int nowYear = DateFormatter.getYear(System.currentTimeMillis());
				int nowMonth = DateFormatter.getMonth(System.currentTimeMillis());
				int nowDay = DateFormatter.getDay(System.currentTimeMillis());
				// A date fewer than 18 years back is rejected. Exactly 18 years back is rejected
				// unless month and day fall before today: with nowMonth 5 and nowDay 10, month 5
				// day 10 is rejected and day 9 passes.
				if (nowYear - year < 18 || (nowYear - year == 18 && (nowMonth < (monthOfYear + 1)
						|| (nowMonth == (monthOfYear + 1) && nowDay <= dayOfMonth)))) {
					ToastUtil.show("小于18岁的生日不可选");
					return;
				}
				// A date more than 60 years back is rejected. Exactly 60 years back is rejected
				// when month and day fall before today: with nowMonth 5 and nowDay 10, month 5 day
				// 9 is rejected and day 10 passes.
				if (nowYear - year > 60 || (nowYear - year == 60 && (nowMonth > (monthOfYear + 1)
						|| (nowMonth == (monthOfYear + 1) && nowDay > dayOfMonth)))) {
					ToastUtil.show("大于60岁的生日不可选");
					return;
				}
				binding.birthdayView.setText(new StringBuilder().append(year).append("-").append(birthdayMonth).append("-").append(birthdayDay));
				String birthday = binding.birthdayView.getText().toString();
				// Saving and mode 1 submission go ahead only for a 10-character yyyy-MM-dd text.
				if(birthday.length()!=10){
					ToastUtil.show("请选择生日");
					return;
				}
				profile.birthday = birthday;
				submitProfile(1);
			}
		}, mYear, mMonth, mDay).show();

	}

	public void onClickSex(View view) {
		Analytics.onEvent("profile_edit_sex_btn");
		if (!TextUtils.isEmpty(profile.gender_toast)) {
			ToastUtil.show(profile.gender_toast);
			return;
		}
		List<String> sexList = new ArrayList<>();
		sexList.add("男");
		sexList.add("女");
		// The list order gives 男 index 0 and 女 index 1, and SexPickCallback maps the index to a
		// gender code.
		ListDialog.create(self, true, 0, sexList, new SexPickCallback(this)).show();
	}
}
