package com.qk.flag.demo;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityDemoGetGetuiActionBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.BaseApplication;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ListDialog;
import unnamed.Logger2;
import unnamed.SizeListener;
import unnamed.ToastUtil;


public class DemoGetGetuiActionActivity extends MyActivity implements View.OnClickListener {

    public ActivityDemoGetGetuiActionBinding binding;

    /**
     * Dialog items in display order; position i becomes selectedType i+1 in onSizeChanged, so
     * adding or reordering entries needs matching switch cases there and in setSelectedType.
     */
    public List<String> tabTitles;

    /**
     * 选择的页面
     */
    public int selectedType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDemoGetGetuiActionBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);

        tabTitles = new ArrayList<>();
        tabTitles.add("节目播放页");
        tabTitles.add("专辑页");
        tabTitles.add("个人资料页");
        tabTitles.add("直播间");
        tabTitles.add("消息页");
        tabTitles.add("web页");

        tabTitles.add("首页某分页 ");
        tabTitles.add("主题播单 ");
        tabTitles.add("每日推荐");

        // Both views share this activity as their listener; onClick tells them apart by view id,
        // not by binding field.
        binding.textView3.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
    }

    /**
     * Stores the type and toggles the four inputs to match what onClick reads: editText3 for a
     * uid, editText1 for an id, editText4 for a url and editText2 for an index. For example, type
     * 7 leaves only editText2 visible. A value outside 1 to 9 is stored but changes no visibility.
     */
    public final void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        switch (selectedType) {
            case 1://节目播放页
            case 2://专辑页
                binding.editText3.setVisibility(View.VISIBLE);
                binding.editText1.setVisibility(View.VISIBLE);
                binding.editText4.setVisibility(View.GONE);
                binding.editText2.setVisibility(View.GONE);
                break;
            case 3://个人资料页
            case 4://直播间
                binding.editText3.setVisibility(View.VISIBLE);
                binding.editText1.setVisibility(View.GONE);
                binding.editText4.setVisibility(View.GONE);
                binding.editText2.setVisibility(View.GONE);
                break;
            // Type 5 needs no input, so all four fields are hidden.
            case 5://消息页
                binding.editText3.setVisibility(View.GONE);
                binding.editText1.setVisibility(View.GONE);
                binding.editText4.setVisibility(View.GONE);
                binding.editText2.setVisibility(View.GONE);
                break;
            case 6://web页
                binding.editText3.setVisibility(View.GONE);
                binding.editText1.setVisibility(View.GONE);
                binding.editText4.setVisibility(View.VISIBLE);
                binding.editText2.setVisibility(View.GONE);
                break;
            case 7://首页某分页
                binding.editText3.setVisibility(View.GONE);
                binding.editText1.setVisibility(View.GONE);
                binding.editText4.setVisibility(View.GONE);
                binding.editText2.setVisibility(View.VISIBLE);
                break;
            case 8://主题播单
            case 9://每日推荐
                binding.editText3.setVisibility(View.GONE);
                binding.editText1.setVisibility(View.VISIBLE);
                binding.editText4.setVisibility(View.GONE);
                binding.editText2.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onInitViews() {
        // editText5 shows this device's push client id from PushManager, read once when the views
        // are initialised.
        showTitle("生成个推scheme");
        binding.editText5.setText(PushManager.getInstance().getClientid(BaseApplication.context));
    }

    @Override
    public void onClick(View view) {
        // The dialog callback's index is the tapped position in tabTitles.
        if (view.getId() == R.id.tv_choose_activity) {
            ListDialog
                    .create(self, true, 0, tabTitles, new SizeListener() {
                        @Override
                        public void onSizeChanged(int size, int index) {
                            // The label uses the same index into tabTitles, e.g. index 3 shows the
                            // fourth title and then selects type 4.
                            binding.textView1.setText("选择的页面是：" + tabTitles.get(index));
                            // Each index i maps to type i+1, e.g. index 0 gives type 1 and index 8
                            // gives type 9.
                            switch (index) {
                                case 0:
                                    setSelectedType(1);
                                    break;
                                case 1:
                                    setSelectedType(2);
                                    break;
                                case 2:
                                    setSelectedType(3);
                                    break;
                                case 3:
                                    setSelectedType(4);
                                    break;
                                case 4:
                                    setSelectedType(5);
                                    break;
                                case 5:
                                    setSelectedType(6);
                                    break;
                                case 6:
                                    setSelectedType(7);
                                    break;
                                case 7:
                                    setSelectedType(8);
                                    break;
                                case 8:
                                    setSelectedType(9);
                                    break;
                            }
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.tv_create) {

            // Without a selection there is no pattern to format, so the click ends here with a
            // toast.
            if (selectedType == 0) {
                ToastUtil.show("请选择跳转页面");
                return;
            }

            // The intent is aimed at LauncherActivity by an explicit component and at this app's
            // package.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(getPackageName());
            intent.setComponent(new ComponentName("com.qk.flag", "com.qk.flag.main.LauncherActivity"));

            // s stays empty only if selectedType matches no case below; it is logged after the
            // switch either way.
            String s = "";

            switch (selectedType) {
                case 0://未选择
                    ToastUtil.show("请选择跳转页面");
                    break;

                case 1://节目播放页
                case 2://专辑页
                    // Types 1 and 2 need both a uid and an id; an empty trimmed value shows a
                    // toast and returns before anything is written.
                    String uid = binding.editText3.getText().toString().trim();
                    if (TextUtils.isEmpty(uid)) {
                        ToastUtil.show("请输入uid");
                        return;
                    }
                    String id = binding.editText1.getText().toString().trim();
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.show("请输入id");
                        return;
                    }

                    //flag://?uid={uid}&type={type}&id={id}
                    s = MessageFormat.format("flag://?uid={0}&type={1}&id={2}", uid, selectedType + "", id);
                    intent.putExtra("scheme", s);
                    break;
                case 3://个人资料页
                case 4://直播间
                    // Types 3 and 4 read only editText3, treated as the uid.
                    String id1 = binding.editText3.getText().toString().trim();
                    if (TextUtils.isEmpty(id1)) {
                        ToastUtil.show("请输入uid");
                        return;
                    }

                    //flag://?uid={uid}&type={type}
                    s = MessageFormat.format("flag://?uid={0}&type={1}", id1, selectedType + "");
                    intent.putExtra("scheme", s);
                    break;
                case 5://消息页 无传参
                    s = "flag://?type=" + selectedType;
                    intent.putExtra("scheme", s);
                    break;
                case 6://web页
                    // Unlike the other inputs, the url is not trimmed, and it is placed after url=
                    // exactly as typed.
                    String url = binding.editText4.getText().toString();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.show("请输入网页地址");
                        return;
                    }

                    s = MessageFormat.format("flag://?type={0}&url={1}", Integer.toString(selectedType), url);
                    intent.putExtra("scheme", s);
                    break;
                case 7://首页某分页 使用index
                    // index is kept as typed text; nothing here checks that it is numeric.
                    String index = binding.editText2.getText().toString().trim();
                    if (TextUtils.isEmpty(index)) {
                        ToastUtil.show("请输入index");
                        return;
                    }

                    s = MessageFormat.format("flag://?type={0}&index={1}", Integer.toString(selectedType), index);
                    intent.putExtra("scheme", s);
                    break;

                case 8://主题播单
                case 9://每日推荐
                    String id2 = binding.editText1.getText().toString().trim();
                    if (TextUtils.isEmpty(id2)) {
                        ToastUtil.show("请输入id");
                        return;
                    }

                    //flag://?type={type}&id={id2}
                    s = MessageFormat.format("flag://?type={0}&id={1}", Integer.toString(selectedType), id2);
                    intent.putExtra("scheme", s);
                    break;
            }

            // URI_INTENT_SCHEME serialises the intent, including its action, package, component
            // and the scheme extra, into an intent: URI string.
            String s2 = intent.toUri(Intent.URI_INTENT_SCHEME);
            Logger2.d(className, "Intent to Uri : " + s2);

            binding.editText6.setText(s2);

            Logger2.d(className, "Intent to Uri : " + s);
        }
    }
}
