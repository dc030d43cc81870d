/*
 * Collects a new account's gender and birthday, submits them, then switches to a second panel
 * where a head image and nickname are chosen and uploaded before the home screen is entered.
 * checkIntent reads the third-party name, head and sex extras before onInitViews builds the UI, so
 * a sex of 1 or 2 arrives preselected. Gender, nickname, head and the suggested values are shared
 * fields: the submit step fills head and nickname from server suggestions only when they are
 * empty, and uploadProfile compares the final values with suggestedName and suggestedHead to set
 * two flags in its request. Each server call is wrapped in a BaseLoader subclass pairing a
 * loadData request with a loadOK handler that casts its result.
 */
package com.qk.flag.module.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.profile.ProfileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.BaseLoader;
import unnamed.DateFormatter;
import unnamed.HeadPicker;
import unnamed.ImageLoader;
import unnamed.LoginManager;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;

public class RegisterInfoActivity extends MyActivity {

    /**
     * Their selected state mirrors gender and is switched together with it in the click listeners.
     */
    public ImageView maleView;
    public ImageView femaleView;
    public View maleArrow;
    public View femaleArrow;

    public TextView birthdayView;
    public TextView nicknameStatusView;
    public TextView modifyNicknameView;
    public View submitView;
    public ImageView headView;

    public EditText nicknameEdit;

    /**
     * Written by the background task in onInitData when an intent head URL is given.
     */
    public File registerHeadFile;
    public File registerHeadCropFile;

    /**
     * Only the values 1, 2 and 3 make checkIntent read the name and head extras.
     */
    public int type;
    public String nickname;
    /**
     * Arrow rotation time in milliseconds; the initial reset uses 0 instead so it shows no motion.
     */
    public static long ANIMATION_DURATION = 300L;
    /**
     * 0 means no choice, 1 male, 2 female; submitting needs a non-zero value.
     */
    public int gender;

    /**
     * URL returned when uploadProfile sends the full-size head image.
     */
    public String srcHead;
    /**
     * Comes from the intent, the head picker or a server suggestion, and uploadProfile replaces it
     * with the URL of the uploaded scaled copy.
     */
    public String head;
    /**
     * Last nickname suggested by the server; uploadProfile sends whether the final nickname still
     * equals it.
     */
    public String suggestedName;
    /**
     * Head URL suggested by the server after the birthday submit; uploadProfile compares head with
     * it.
     */
    public String suggestedHead;

    public HeadPicker headPicker;
    @Override
    public boolean checkIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
        String account = intent.getStringExtra("account");
        String pwd = intent.getStringExtra("pwd");

        if (type == 2 || type == 3 || type == 1) {
            String unionId = intent.getStringExtra("unionId");
            String bindPhone = intent.getStringExtra("bind_phone");
            String bindPwd = intent.getStringExtra("bind_pwd");

            nickname = intent.getStringExtra("name");
            head = intent.getStringExtra("head");

            String vcode = intent.getStringExtra("vcode");
        }

        gender = intent.getIntExtra("sex", 0);
        return true;
    }

    @Override
    public void onInitViews() {
        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
        headView = (ImageView) findViewById(R.id.head_iv);
        birthdayView = (TextView) findViewById(R.id.birthday_tv);
        nicknameStatusView =  (TextView) findViewById(R.id.nickname_status_tv);
        modifyNicknameView = (TextView) findViewById(R.id.modify_nickname_tv);
        maleView = (ImageView) findViewById(R.id.male_iv);
        femaleView = (ImageView) findViewById(R.id.female_iv);
        maleArrow = findViewById(R.id.male_arrow_iv);
        femaleArrow = findViewById(R.id.female_arrow_iv);
        submitView = findViewById(R.id.submit_bt);
        // Both arrows are first set to their tilted end angle with zero duration, so a preset
        // gender can then rotate only its own arrow upright.
        animateMaleArrow(false, 0);
        animateFemaleArrow(false, 0);
        if (gender == 1) {
            maleView.setSelected(true);
            animateMaleArrow(true, ANIMATION_DURATION);
        } else if (gender == 2) {
            femaleView.setSelected(true);
            animateFemaleArrow(true, ANIMATION_DURATION);
        }
        // Runs once here because gender may already be set from the intent; the birthday text must
        // still be non-empty.
        updateSubmitEnabled();

        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected gender does nothing, so its arrow is not animated
                // twice.
                if (gender != 1) {
                    animateMaleArrow(true, ANIMATION_DURATION);
                    // From gender 0 the female arrow is already tilted, so it is only animated
                    // away when it was showing.
                    if (gender == 2)
                        animateFemaleArrow(false, ANIMATION_DURATION);
                    gender = 1;
                    maleView.setSelected(true);
                    femaleView.setSelected(false);
                    updateSubmitEnabled();
                }
            }
        });
        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gender != 2) {
                    if (gender == 1)
                        animateMaleArrow(false, ANIMATION_DURATION);
                    animateFemaleArrow(true, ANIMATION_DURATION);
                    gender = 2;
                    maleView.setSelected(false);
                    femaleView.setSelected(true);
                    updateSubmitEnabled();
                }
            }
        });

        findViewById(R.id.birthday_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBirthday(v);
            }
        });

        // Only onHeadUploaded acts. The uploaded URL replaces head, so it no longer equals
        // suggestedHead, and uploadProfile then sends updateServerHead as false.
        headPicker =
            new HeadPicker(self, new HeadPicker.Callback() {
                @Override
                public void onPhotoPicked(int requestType, File srcFile, File cropFile) {
                }

                @Override
                public void onPhotosPicked(int requestType, List<File> files) {
                }

                @Override
                public void onUrlsPicked(int requestType, ArrayList<String> picPaths) {
                }

                @Override
                public void onHeadUploaded(int requestType, String httpUrl, String srcUrl, boolean rotate) {
                    ImageLoader.loadImage(headView, httpUrl);
                    head = httpUrl;
                    // Marks this activity's result as OK for whoever started it.
                    setResult(RESULT_OK);
                }
            }, true, 19, 1);
        headPicker.setCrop(true);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headPicker.showPicker(0);
            }
        });

        modifyNicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is taken at click time, so an edited name no longer equals
                // suggestedName and the server receives false for that flag.
                nickname = nicknameEdit.getText().toString();
                uploadProfile();
            }
        });

        // Asks for another suggested nickname for the current gender; an empty reply keeps the
        // current name.
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BaseLoader(self, false) {
                    @Override
                    public Object loadData() {
                        return LoginManager.getInstance().fetchPolicy(gender);
                    }

                    @Override
                    public void loadOK(View view, Object result) {
                        String name = (String) result;
                        if (!TextUtils.isEmpty(name)) {
                            nicknameEdit.setText(name);
                            nickname = name;
                            suggestedName = name;
                        }
                    }
                };
            }
        });

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the status and disables the modify button without asking the
                // server.
                if (TextUtils.isEmpty(s)) {
                    nicknameStatusView.setText("");
                    modifyNicknameView.setEnabled(false);
                }
                else {
                    // Strip trailing characters other than letters, digits, CJK and emoji
                    String afterRegxStr = Pattern.compile("[^A-Za-z0-9\\u4E00-\\u9FA5\\uD83C\\uDF00-\\uD83D\\uDDFF\\uD83E\\uDD00-\\uD83E\\uDDFF\\uD83D\\uDE00-\\uD83D\\uDE4F]+$").matcher(s).replaceAll("").trim();
                    // setText fires afterTextChanged again; that second pass finds the text
                    // already stripped, so the comparison ends the loop. For example "abc!!"
                    // becomes "abc", then "abc" passes unchanged.
                    if (!nicknameEdit.getText().toString().equals(afterRegxStr)) {
                        nicknameEdit.setText(afterRegxStr);
                        nicknameEdit.setSelection(afterRegxStr.length());
                    }

                    // A check is started for every change, and each reply updates the status and
                    // button state as it arrives.
                    final Editable labelEdit2 = nicknameEdit.getText();
                    new BaseLoader(self, false) {
                        @Override
                        public Object loadData() {
                            return UserProfileManager.getInstance().getCachedData(labelEdit2.toString().trim());
                        }

                        @Override
                        public void loadOK(View view, Object result) {
                            ApiResult rs = (ApiResult) result;
                            // A passing check enables the modify button; otherwise the server's
                            // error text is shown in red and the button is disabled.
                            if (rs.isOK()) {
                                nicknameStatusView.setText("昵称可用~");
                                nicknameStatusView.setTextColor(Color.WHITE);
                                modifyNicknameView.setEnabled(true);
                            } else {
                                nicknameStatusView.setText(rs.getError());
                                nicknameStatusView.setTextColor(0xffff4242);
                                modifyNicknameView.setEnabled(false);
                            }
                        }
                    };
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }

    @Override
    public void onInitData() {
        TextUtils.isEmpty(nickname);

        // Downloads the intent head on ThreadPool and saves a full copy and a 350 by 350 scaled
        // copy; the progress dialog is hidden even when no bitmap loads.
        if (!TextUtils.isEmpty(head)) {
            showProgressDialogText("请稍候...");
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageLoader.loadBitmap(head);
                    if (null != bitmap) {
                        Bitmap dst = ImageLoader.scaleBitmap(bitmap, 350.0F,
                                350.0F);
                        registerHeadFile = ImageLoader.saveBitmap("register_head", bitmap);
                        registerHeadCropFile = ImageLoader.saveBitmap("register_head_crop", dst);
                    }
                    hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the head picker receives the camera, gallery or crop results it started.
        headPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = 2;
        initActivityWithLayout(R.layout.activity_register_info);
        AppConfig.setNeedShowPublishPrompt(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        headPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onClickBack(View v){
        finish();
    }

    /**
     * Reopens the picker at the shown yyyy-MM-dd date; the month is lowered by one because
     * DatePickerDialog months start at 0, so "1990-07-15" opens at 1990, 6, 15. With no date yet
     * it opens at year 2003, month index 6, day 8.
     */
    public void onClickBirthday(View v) {
        String birthday = birthdayView.getText().toString();

        int year, month, day;
        if (!TextUtils.isEmpty(birthday)) {
            year = Integer.valueOf(birthday.substring(0, 4));
            month = Integer.valueOf(birthday.substring(5, 7)) - 1;
            day = Integer.valueOf(birthday.substring(8, 10));
        } else {// 采用默认值
            year = 2003;
            month = 6;
            day = 8;
        }

        DatePickerDialog dateDialog =
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        String smonth;
                        String sday;
                        // Turns the picker's 0-based month into 1-based and zero-pads both parts,
                        // so month index 2 and day 5 give "03" and "05".
                        month += 1;
                        if (month < 10) {
                            smonth = "0" + month;
                        } else {
                            smonth = Integer.toString(month);
                        }
                        if (day < 10) {
                            sday = "0" + day;
                        } else {
                            sday = Integer.toString(day);
                        }
                        // Today's year, month and day are compared with the chosen 1-based month
                        // and day.
                        int currentYear = DateFormatter.getYear(System.currentTimeMillis());
                        int currentMonth = DateFormatter.getMonth(System.currentTimeMillis());
                        int currentDay = DateFormatter.getDay(System.currentTimeMillis());
                        // Only ages from 18 to 60 can be chosen
                        if (((currentYear - year) < 18) || ((currentYear - year) == 18
                                && (currentMonth < month || (currentMonth == month
                                && currentDay <= day)))) {
                            ToastUtil.show("小于18岁的生日不可选");
                        } else if (((currentYear - year) > 60) || ((currentYear - year) == 60
                                && (currentMonth > month || (currentMonth == month
                                && currentDay > day)))) {
                            ToastUtil.show("大于60岁的生日不可选");
                        } else {
                            birthdayView.setVisibility(View.VISIBLE);
                            // The padded form is always 10 characters, which submitBirthday checks
                            // and the substring parsing above relies on.
                            birthdayView.setText(year + "-" + smonth + "-" + sday);
                            updateSubmitEnabled();
                        }

                    }
                }, year, month, day);
        dateDialog.show();
    }

    public void onClickSubmit(View v) {
        submitBirthday();
    }
    /**
     * Enables submit only when a gender is chosen and a birthday is shown, and returns that state.
     */
    public final boolean updateSubmitEnabled() {
        boolean flag = !(gender == 0 ||
                TextUtils.isEmpty(birthdayView.getText().toString()));

        setSubmitEnabled(flag);
        return flag;
    }

    public final boolean setSubmitEnabled(boolean flag) {
        submitView.setEnabled(flag);
        return flag;
    }

    /**
     * Rotates about the arrow's bottom-left corner between -17 and 0 degrees; fillAfter keeps the
     * end angle, so the tilted state persists after a hide.
     */
    public final void animateMaleArrow(boolean show, long duration) {
        Animation rotateAnimation;
        if (show) {
            rotateAnimation = new RotateAnimation(-17, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
        } else {
            rotateAnimation = new RotateAnimation(0, -17, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
        }
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        maleArrow.startAnimation(rotateAnimation);
    }

    /**
     * Same as animateMaleArrow, but pivots on the bottom-right corner and tilts 20 degrees.
     */
    public final void animateFemaleArrow(boolean show, long duration) {
        Animation rotateAnimation;
        if (show) {
            rotateAnimation = new RotateAnimation(20, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 1);
        } else {
            rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 1);
        }
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        femaleArrow.startAnimation(rotateAnimation);
    }

    /**
     * Downloads head again, saves a full copy and a 350 by 350 copy, uploads them with types 1 and
     * 2, and sends the resulting URLs with the nickname.
     */
    public final void uploadProfile() {
        new BaseLoader(self, true) {
            @Override
            public Object loadData() {
                boolean updateServerHead = false;
                File headFile = null, headCropFile = null;
                if (!TextUtils.isEmpty(head)) {
                    // Compared before the upload below overwrites head, so it tests the URL that
                    // was shown, not the uploaded one.
                    updateServerHead = head.equals(suggestedHead);
                    Bitmap bitmap = ImageLoader.loadBitmap(head);
                    if (null != bitmap) {
                        Bitmap dstBitmap = ImageLoader.scaleBitmap(bitmap, 350.0F,
                                350.0F);
                        headFile = ImageLoader.saveBitmap("register_head", bitmap);
                        headCropFile = ImageLoader.saveBitmap("register_head_crop",
                                dstBitmap);
                    }
                }

                JSONObject json = new JSONObject();
                try {
                    if (null != headFile) {
                        srcHead = LoginManager.getInstance().uploadHeadImage(headFile, 1);
                    }

                    if (null != headCropFile) {
                        head = LoginManager.getInstance().uploadHeadImage(headCropFile, 2);
                    }

                    // An empty srcHead or head is left out of the request rather than sent blank.
                    if (!TextUtils.isEmpty(srcHead)) {
                        json.put("src_head", srcHead);
                    }
                    if (!TextUtils.isEmpty(head)) {
                        json.put("head", head);
                    }

                    json.put("name", nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The last two arguments tell the server whether nickname and head are still the
                // suggested values.
                return UserProfileManager.getInstance().readTimestampFull(json, false, true,
                                    (nickname.equals(suggestedName)),updateServerHead);
            }

            @Override
            public void loadOK(View view, Object result) {
                long timestamp = (Long) result;
                // A positive timestamp means the save succeeded; the local profile is then updated
                // and saved before entering home, otherwise the screen stays.
                if (timestamp > 0L) {
                    ProfileInfo pi = MyInfo.getProfile();

                    pi.tms = timestamp;
                    pi.head = head;
                    pi.gender = gender;
                    pi.name = nickname;
                    pi.birthday = birthdayView.getText().toString();
                    pi.saveProfile();

                    LoginManager.getInstance().enterHome(self);
                }

            }
        };
    }

    public final void submitBirthday() {
        // Length 10 matches the yyyy-MM-dd text set by onClickBirthday, so an unset birthday is
        // caught before any request.
        final String birthday = birthdayView.getText().toString().trim();
        if (birthday.length() != 10) {
            ToastUtil.show("请选择生日");
            return;
        }

        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                JSONObject json = new JSONObject();
                try {
                    json.put("gender", gender);
                    json.put("birthday", birthday);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return UserProfileManager.getInstance().readTimestamp(json, false, true);
            }

            @Override
            public void loadOK(View view, Object result) {
                long timestamp = (Long) result;
                // On success the gender panel is hidden and the head and nickname panel is shown.
                if (timestamp > 0L) {
                    findViewById(R.id.male_female_ll).setVisibility(View.GONE);
                    findViewById(R.id.choose_ll).setVisibility(View.VISIBLE);

                    // Without a head from the intent or picker, the fetchAgreement result becomes
                    // both head and suggestedHead.
                    if (TextUtils.isEmpty(head)) {
                        new BaseLoader(self, false) {
                            @Override
                            public Object loadData() {
                                return LoginManager.getInstance().fetchAgreement(gender);
                            }

                            @Override
                            public void loadOK(View view, Object result) {
                                String headUrl = (String) result;
                                ImageLoader.loadImage(headView, headUrl);
                                head = headUrl;
                                suggestedHead = headUrl;
                            }
                        };
                    } else {
                        ImageLoader.loadImage(headView, head);
                    }

                    // Without a nickname, a server suggestion fills the edit box, which also
                    // triggers the availability check.
                    if (TextUtils.isEmpty(nickname)) {
                        new BaseLoader(self, false) {
                            @Override
                            public Object loadData() {
                                return LoginManager.getInstance().fetchPolicy(gender);
                            }

                            @Override
                            public void loadOK(View view, Object result) {
                                String name = (String) result;
                                if (!TextUtils.isEmpty(name)) {
                                    nicknameEdit.setText(name);
                                    nickname = name;
                                    suggestedName = name;
                                }
                            }
                        };
                    } else {
                        nicknameEdit.setText(nickname);
                    }
                }
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ignore the back key
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming the back key keeps this screen open; other keys reach super.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
