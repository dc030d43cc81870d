/*
 * Shorter demo screen that finds its views by id instead of a binding and shows the avatar and
 * name fetched for a uid. Name clicks work in two stages: while firstFollowView is hidden, a click
 * loads the follow list and shows its first entry there. Once that view is visible, a click asks
 * in a dialog whether to open DemoMyActivitySimple2.
 */
package com.qk.flag.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.gson.DemoMyBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.base.BaseList;

import unnamed.BaseLoader;
import unnamed.DataRepository;
import unnamed.ImageLoader;
import unnamed.PromptDialog;

/**
 * 示例简洁版<br/>
 * 使用{@link MyActivity}作为基类
 */
public class DemoMyActivitySimple1 extends MyActivity {

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView firstFollowView;

    public long uid;

    public DemoMyBean bean;

    public final DataRepository dataSource=DataRepository.getInstance();

    @Override
    public void onResultReceived(Object loadData) {
        bean = (DemoMyBean) loadData;

        ImageLoader.loadImage(avatarView, bean.head);

        nameView.setText(bean.name);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // This uid, taken from the intent or from MyInfo by default, is what both getDemoInfo and
        // getFollowList receive.
        uid = intent.getLongExtra("uid", MyInfo.getUid());
        return requireUid(uid);
    }

    @Override
    public void onInitViews() {
        showTitle("演示简洁版1");
        // These lookups need the layout set in onCreate; firstFollowView starts hidden so that the
        // first name click takes the loading branch.
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.textView);
        firstFollowView = findViewById(R.id.textView2);
        firstFollowView.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        loadData2(null);
    }

    @Override
    public Object getLoadData() {
        return dataSource.getDemoInfo(uid);
    }

    /**
     * 点击名称。<br/>
     * 若已显示第一条关注信息，则弹窗询问是否跳转到Simple2<br/>
     * 否则加载关注信息。
     * @param view 被点击的控件
     */
    public void onClickName(View view) {
        //若已显示第一条关注信息，则弹窗询问是否跳转到Simple2
        if(firstFollowView.getVisibility() == View.VISIBLE) {
            new PromptDialog(self,
                    true,
                    null,
                    "是否跳转至Simple2",
                    "好的",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(DemoMyActivitySimple2.class);
                        }
                    },
                    true)
                    .show();
        }
        //否则加载关注信息。加载成功后显示关注列表中第一项
        else {
            new BaseLoader(this) {

                @Override
                public Object loadData() {
                    return dataSource.getFollowList(uid);
                }

                @Override
                public void loadOK(View v, Object o) {

                    // The result is treated as a BaseList whose entries are cast to
                    // DemoMyFollowInfo, so any other element type throws ClassCastException.
                    BaseList list = (BaseList) o;

                    // isNoDate selects the empty-list message; otherwise element 0 supplies the
                    // name that is shown.
                    if (list.isNoDate()) {
                        firstFollowView.setText("未关注任何人");
                    }
                    else {
                        firstFollowView.setText("关注列表中第一位：" + ((DemoMyFollowInfo) list.get(0)).name);
                    }

                    // The view is shown in both outcomes, so the next name click goes to the
                    // dialog branch instead of loading again.
                    firstFollowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void loadFail(View v) {
                    super.loadFail(v);
                }

                @Override
                public void loadEnd(View v, Object o) {
                    super.loadEnd(v, o);
                }
            };
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view from activity_demo_simple1, which the findViewById calls in
        // onInitViews depend on.
        initActivityWithLayout(R.layout.activity_demo_simple1);
    }
}
