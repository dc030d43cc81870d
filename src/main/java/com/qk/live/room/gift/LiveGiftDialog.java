/*
 * A dialog fragment for giving gifts in a live room, with two panels: a gift catalogue and a
 * backpack whose tabs hold gifts, discount vouchers and, outside party mode, props. loadAndShow
 * must run before the view is built, because initView and load read the activity and vMode it
 * stores. load then calls requestData, which fetches one panel's page through a BaseLoader,
 * rebuilds that panel's tabs and fragments, and keeps the selected item in mLiveGiftBean or
 * mLiveBackpackBean. mPanelType decides which of those two selections the quantity picker, the
 * give button and the page listener act on. In party mode a recipient list builds a
 * comma-separated uid string that is sent with each gift, and onDestroy tells the dismiss listener
 * whether anything was given.
 */
package com.qk.live.room.gift;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseDialogFragment;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.bean.WebBean;
import com.qk.lib.common.view.MarqueeText;
import com.qk.lib.common.view.MyViewPager;
import com.qk.lib.common.view.SlidingTabLayout;
import com.qk.live.R;
import com.qk.live.bean.LiveBackpackBean;
import com.qk.live.bean.LiveBoxBean;
import com.qk.live.bean.LiveGiftBean;
import com.qk.live.bean.LivePageBackpackBean;
import com.qk.live.bean.LivePageGiftBean;
import com.qk.live.bean.LiveRoomSeatBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountSession;
import unnamed.ActivityRouter;
import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.LiveRoomManager;
import unnamed.NumberPickerDialog;
import unnamed.PromptDialog;
import unnamed.RecyclerViewHelper;
import unnamed.ResultCallback;
import unnamed.RouteNavigator;
import unnamed.ToastUtil;

/**
 * 礼物对话框
 */
public class LiveGiftDialog extends BaseDialogFragment {
    /**
     * Tag passed to every Logger2 call in this dialog.
     */
    public final String TAG = "LiveGiftDialog";

    /**
     * The two values mPanelType can take; they are also passed to LiveGiveBean and to the loading
     * views' retry callback.
     */
    public static final int BACKPACK_PANEL = 0;// 背包面板
    public static final int GIFT_PANEL = 1;// 送礼面板

    private View vParent;
    private List<BaseFragment> mBackpackFragmentList = new ArrayList<>();
    private List<BaseFragment> mGiftFragmentList = new ArrayList<>();

    /**
     * Set by loadAndShow, requestData and the two menu clicks, and read by the give button, the
     * quantity picker and the page listener to choose a selection. onDestroy maps it to
     * vMode.defaultTab: 1 for the gift panel, 0 otherwise.
     */
    private int mPanelType;     //所属切换面板的菜单 1 表示礼物，0表示背包
    /**
     * Both loading views are stacked inside fl_container over the pagers; only the one for the
     * panel being fetched is shown while a request runs.
     */
    private LiveLoadingView lvBackpack;
    private LiveLoadingView lvGift;
    private TextView vBackpackMenuBg;       //背包菜单
    private TextView vGiftMenuBg;           //礼物菜单
    private SlidingTabLayout tbLiveGiftMenu;
    private MyViewPager vpGift;
    private MyViewPager vpBackpack;
    private SlidingTabLayout tbLiveBackpackMenu;
    private SimpleDraweeView ivActive;  //活动图标 如有链接 展示 没有不展示 - 不占位
    private TextView tvGive;            //底部赠送按钮
    private SimpleDraweeView ivCharge;
    private TextView tvGiftNum;         //底部赠送数量设置
    private ImageView ivGiftNumIcon;    //底部赠送数量  向下的黑色箭头

    /**
     * Replaced with a new adapter after every successful fetch of its panel.
     */
    private FragmentPagerAdapter mBackpackFragmentAdapter;
    private int mCurSelectBackpackPage;

    private FragmentPagerAdapter mGiftFragmentAdapter;
    private int mCurSelectGiftPage;


    /**
     * The backpack item currently selected; null means nothing is selected and the give button is
     * disabled by setSelectBackpackInfo.
     */
    private LiveBackpackBean mLiveBackpackBean;
    /**
     * Set true after a successful backpack fetch and reset in onDestroy; while true, switching to
     * the backpack reuses the existing pages instead of fetching again.
     */
    private boolean mIsLoadPageBackpack;//已加载背包
    private int mLiveBackpackIndex;

    /**
     * The gift currently selected. requestData sends its type and id so the server can return that
     * gift's category, and this value outlives onDestroy, so a reopened dialog can preselect it.
     */
    private LiveGiftBean mLiveGiftBean;
    private boolean mIsLoadPageGift;//已加载礼物
    private int mLiveGiftIndex;

    /**
     * Activity link taken from the charge_h5 field of the last response; it drives the visibility
     * of ivActive and the target that openActivityWeb opens.
     */
    private WebBean mWebBean;

    /**
     * Set true at the end of sendGift and reported to the dismiss listener. requestData copies it
     * and then resets it to false, so a backpack reload after a give does not preselect the item
     * that was just used.
     */
    private boolean mIsGive;//是否赠送礼物or礼包
    /**
     * Gift id to preselect; a value above zero makes requestData drop the current gift selection
     * and ask for this id instead.
     */
    private int mDefaultGiftId;

    private View flContainer;
    //派对语音
    private View vPartyUser;
    private RecyclerView rvGiftUsers;       //送礼用户
    private TextView tvUserName;            //用户昵称
    private View vUserAll;                  //全选id
    private View vUserDetail;               //查看用户信息
    private TextView tvGiftLeft;
    private LiveGiftUserAdapter mUserAdapter; //麦上用户adapter
    private List<LiveRoomSeatBean> mUserList;  //麦上用户
    /**
     * Each checked uid followed by a comma, for example "12,34,"; an empty buffer means no
     * recipient. It is rebuilt from the isChecked flags in the selection callbacks and sent as the
     * recipient list of LiveGiveBean.
     */
    private StringBuffer mUserUids = new StringBuffer(); //用户id以，隔开
    /**
     * The last checked user found while rebuilding mUserUids. Its name is shown when exactly one
     * user is checked, and the detail button opens it.
     */
    private LiveRoomSeatBean mOnlyUser;  //只有一人

    private MarqueeText tvGiftDes;

    private LiveModeView vMode;

    /**
     * Balance labels, refreshed by updatePanelData from each panel response.
     */
    public TextView tvGold, tvDiamond;

    /**
     * Told in onDestroy whether anything was given, and asked to open a user profile from the
     * party recipient bar.
     */
    public LiveGiftOnDismissListener mLiveGiftOnDismissListener;
    public static LiveGiftDialog newInstance() {
        return new LiveGiftDialog();
    }

    /**
     * Caches the inflated layout in vParent, which initView and initParty look up views in; it
     * must run before initView.
     */
    @Override
    public View getRootView() {
        vParent = getLayoutInflater().inflate(R.layout.live_dialog_gift, null);
        return vParent;
    }

    /**
     * Wires the views of both panels. It reads vMode.isPartyMode, so vMode must already have been
     * set by loadAndShow.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flContainer = vParent.findViewById(R.id.fl_container);
        vBackpackMenuBg = vParent.findViewById(R.id.v_backpack_menu_bg);    //点击有背景 - 标题 - 背包 退回背包页面
        // Each loading view retries with the panel type and gift id that its failed request used,
        // so a retry repeats exactly that request.
        lvBackpack = new LiveLoadingView(getContext());
        ((ViewGroup) vParent.findViewById(R.id.fl_container)).addView(lvBackpack);
        lvBackpack.setListener(new LiveLoadingView.Listener() {
            @Override
            public void onRetry(int panelType, int giftId) {
                requestData(panelType, giftId, false);
            }
        });
        lvGift = new LiveLoadingView(getContext());
        ((ViewGroup) vParent.findViewById(R.id.fl_container)).addView(lvGift);
        lvGift.setListener(new LiveLoadingView.Listener() {
            @Override
            public void onRetry(int panelType, int giftId) {
                requestData(panelType, giftId, false);
            }
        });

        vGiftMenuBg = vParent.findViewById(R.id.v_gift_menu_bg);          //点击有背景 - 标题 - 礼物 退回礼物页面

        tvGiftName = vParent.findViewById(R.id.tv_gift_name);
        tvGiftDes = vParent.findViewById(R.id.tv_gift_des);
        tbLiveGiftMenu = vParent.findViewById(R.id.tb_live_gift_menu);
        tbLiveBackpackMenu = vParent.findViewById(R.id.tb_live_backpack_menu);
        vpGift = vParent.findViewById(R.id.vp_gift);
        vpBackpack = vParent.findViewById(R.id.vp_backpack);
        tvGold = vParent.findViewById(R.id.tv_gold);
        tvDiamond = vParent.findViewById(R.id.tv_diamond);
        ivActive = vParent.findViewById(R.id.iv_active);
        tvGive = vParent.findViewById(R.id.tv_give);
        ivCharge = vParent.findViewById(R.id.iv_charge);
        tvGiftNum = vParent.findViewById(R.id.tv_gift_num);
        ivGiftNumIcon = vParent.findViewById(R.id.iv_gift_num_icon);

        tbLiveBackpackMenu.setIndicator(R.drawable.common_shape_line_theme_gradient_round);
        tbLiveGiftMenu.setIndicator(R.drawable.common_shape_line_theme_gradient_round);
        // The backpack tabs are fixed. The props tab exists only outside party mode, matching
        // requestData, which builds the props fragment only then; this keeps tab indexes equal to
        // pager indexes.
        tbLiveBackpackMenu.addTab("礼物");
        tbLiveBackpackMenu.addTab("折扣券");
        if (!vMode.isPartyMode) {
            tbLiveBackpackMenu.addTab("道具");
        }

        // One listener serves both pagers and one serves both tab strips; each branches on
        // mPanelType to know which panel changed.
        vpGift.addOnPageChangeListener(onPageChangeListener);
        tbLiveGiftMenu.setOnTabSelectListener(onTabSelectListener);
        vpBackpack.addOnPageChangeListener(onPageChangeListener);
        tbLiveBackpackMenu.setOnTabSelectListener(onTabSelectListener);
        // Records the click, then stops if requireLogin returns true; only when it returns false
        // does the charge page open.
        tvGold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("panel", "1");
                map.put("room_id", String.valueOf(vMode.roomInfo.id));
                Analytics.track("live_room_click_gold_charge", map);
                Map<String, String> map1 = new HashMap<>();
                map1.put("from", "直播间_礼物金币充值连接");
                map1.put("room_id", vMode.roomInfo.id + "");
                if (activity.requireLogin(null, null, null, map1)) {
                    return;
                }
                RouteNavigator.openChargePage("直播间_礼物面板金币充值链接");
            }
        });

        // The picker offers the num_list of the current panel's selection and opens only when that
        // list is non-empty. The chosen string is parsed into the bean's count and shown in
        // tvGiftNum.
        vParent.findViewById(R.id.v_gift_num).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelType == GIFT_PANEL) {
                    if (mLiveGiftBean != null && mLiveGiftBean.num_list != null && mLiveGiftBean.num_list.size() > 0) {
                        NumberPickerDialog.create(activity, mLiveGiftBean.num_list, new ResultCallback() {
                            @Override
                            public void result(String netData) {
                                if (mLiveGiftBean != null) {
                                    mLiveGiftBean.count = Integer.parseInt(netData);
                                    tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));
                                }
                            }
                        }).show();
                    }
                } else {
                    if (mLiveBackpackBean != null && mLiveBackpackBean.num_list != null && mLiveBackpackBean.num_list.size() > 0) {
                        NumberPickerDialog.create(activity, mLiveBackpackBean.num_list, new ResultCallback() {
                            @Override
                            public void result(String netData) {
                                if (mLiveBackpackBean != null) {
                                    mLiveBackpackBean.count = Integer.parseInt(netData);
                                    tvGiftNum.setText(String.valueOf(mLiveBackpackBean.count));
                                }
                            }
                        }).show();
                    }
                }
            }
        });
        tvGive.setOnClickListener(view -> sendGift(view));
        ivActive.setOnClickListener(view -> openActivityWeb(view));
        // If checkLogin returns true the dialog only closes; otherwise it opens the charge page
        // and then closes.
        ivCharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vMode.checkLogin(null, null)) {
                    dismiss();
                    return;
                }
                RouteNavigator.openChargePage("");
                dismiss();
            }
        });
        vBackpackMenuBg.setOnClickListener(view -> onBackpackMenuClick(view));
        vGiftMenuBg.setOnClickListener(view -> onGiftMenuClick(view));

        // Builds the party recipient bar; it must come after the views above, because it reuses
        // vParent and vMode.
        initParty();
    }

    @Override
    public void load() {
        // Deferred by 50 ms, after which it fetches the panel and default gift stored by
        // loadAndShow; passing true makes the loader record the panel-open event once the fetch
        // succeeds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(mPanelType, mDefaultGiftId, true);
                loadUserList();
            }
        }, 50);
    }

    /**
     * Sends the current panel's selection. A catalogue gift and a backpack gift or voucher both go
     * through giveGift with the recipient string, while props either call the server directly or
     * pass through a confirmation prompt. Nothing happens without a selection, and in party mode
     * gifts need at least one recipient.
     */
    private void sendGift(View v) {
        if (vMode.checkLogin(null, null)) {
            dismiss();
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (mPanelType == GIFT_PANEL) { // 礼物
            if (mLiveGiftBean != null) {
                // In party mode an empty uid string means no recipient is checked, so the give is
                // refused with a toast.
                if (vMode.isPartyMode && (mUserUids == null || TextUtils.isEmpty(mUserUids.toString()))) {
                    ToastUtil.show("至少选择一个送礼用户");
                    return;
                }
                // Passes the gift bean, its chosen count, the panel type and the recipient string.
                vMode.controller.giveGift(new LiveGiveBean(0, mLiveGiftBean, null, mLiveGiftBean.count, mPanelType, mUserUids.toString()), false); // 发送送礼包消息
                try {
                    map.put("gift_id", String.valueOf(mLiveGiftBean.id));
                    map.put("gift_num", String.valueOf(mLiveGiftBean.count));
                    map.put("type", tbLiveGiftMenu.getTabTitle(tbLiveGiftMenu.currentTab));
                    map.put("lines", String.valueOf(mLiveGiftIndex % 4));
                    map.put("rows", String.valueOf(mLiveGiftIndex / 4));
                    map.put("room_id", String.valueOf(vMode.roomInfo.id));
                    Analytics.track("live_room_gift", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else { // 背包
            if (mLiveBackpackBean != null) {
                try {
                    map.put("gift_id", String.valueOf(mLiveBackpackBean.id));
                    map.put("gift_num", String.valueOf(mLiveBackpackBean.count));
                    map.put("lines", String.valueOf(mLiveBackpackIndex % 4));
                    map.put("rows", String.valueOf(mLiveBackpackIndex / 4));
                    map.put("room_id", String.valueOf(vMode.roomInfo.id));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // backpackType is set per tab in requestData: 0 for gifts, 1 for vouchers, 2 for
                // props.
                if (mLiveBackpackBean.backpackType == 2) { // 道具
                    // PK props are sent straight to the server without a prompt, and the dialog
                    // closes once the call succeeds.
                    if (mLiveBackpackBean.isPkProp()) {
                        new BaseLoader(activity, false) {
                            @Override
                            public Object loadData() {
                                return LiveRoomManager.getInstance().sendDiamondRecommend(vMode.roomInfo.uid, 22, mLiveBackpackBean.id, mLiveBackpackBean.user_gid, null);
                            }

                            @Override
                            public void loadOK(View view, Object resultObj) {
                                dismiss();
                            }
                        };
                    } else {
                        // Other props need confirmation: the item's own prompt if it has one, else
                        // "确认要使用" followed by the item name and a question mark.
                        String prompt = "";
                        if (TextUtils.isEmpty(mLiveBackpackBean.prompt)) {
                            prompt = "确认要使用" + mLiveBackpackBean.name + "?";
                        } else {
                            prompt = mLiveBackpackBean.prompt;
                        }
                        new PromptDialog(activity, true, null, prompt, "否", "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A prop with a box_id above zero opens that box through vMode
                                // instead of being given; a non-empty lock string marks the box as
                                // locked.
                                if (mLiveBackpackBean.box_id > 0) {
                                    LiveBoxBean boxBean = new LiveBoxBean();
                                    boxBean.id = mLiveBackpackBean.box_id;
                                    boxBean.lock = !TextUtils.isEmpty(mLiveBackpackBean.lock);
                                    boxBean.name = "福袋钥匙";
                                    vMode.openBox(boxBean, 1, 0, null);
                                    dismiss();
                                    return;
                                }
                                vMode.controller.giveBackpack(new LiveGiveBean(mLiveBackpackBean, mLiveBackpackBean.count)); // 发送送道具包消息
                            }
                        }, true).show();
                    }
                    // The type is stored before the prompt is answered, so the event tracked below
                    // is recorded even if the user picks "否".
                    map.put("type", "道具");
                } else { // 礼物、折扣券
                    // Backpack gifts and vouchers share the same give path and the same recipient
                    // check as catalogue gifts.
                    Logger2.debug("派对送礼用户", "" + mUserUids + "用户");
                    if (TextUtils.isEmpty(mUserUids.toString()) && vMode.isPartyMode) {
                        ToastUtil.show("至少选择一个送礼用户");
                        return;
                    }
                    vMode.controller.giveGift(new LiveGiveBean(0, null, mLiveBackpackBean, mLiveBackpackBean.count, mPanelType, mUserUids.toString()), false); // 发送包裹消息
                    if (mLiveBackpackBean.backpackType == 0) { // 礼物
                        map.put("type", "礼物");
                    } else if (mLiveBackpackBean.backpackType == 1) { // 折扣券
                        map.put("type", "折扣券");
                    }
                }
                Analytics.track("live_room_click_package_gift", map);
            }
        }
        // Reached only when no early return happened above; for props it is set once the server
        // call or the prompt has started.
        mIsGive = true;
    }

    /**
     * 打开活动网页
     */
    private void openActivityWeb(View view) {
        // Only acts when the link is non-empty. A share block opens the page with sharing,
        // otherwise it opens as a plain page, and the dialog closes either way.
        Analytics.trackParam("live_room_click_gift_panel_h5", "room_id", String.valueOf(vMode.roomInfo.id));
        if (mWebBean != null && !TextUtils.isEmpty(mWebBean.web_url)) {
            if (mWebBean.share != null) {
                ActivityRouter.openWebShare(activity, -1, mWebBean.web_url, mWebBean.web_title, 0, 0,
                        0L, mWebBean.share.title, mWebBean.share.content, mWebBean.share.image_url, mWebBean.share.web_url);
            } else {
                ActivityRouter.openWeb(activity, mWebBean.web_url, mWebBean.web_title);
            }
            dismiss();
        }
    }

    /******   进入背包   *******/
    private void onBackpackMenuClick(View view) {
        // Acts only when the gift panel is showing. The give button stays off until
        // setSelectBackpackInfo restores a selection; the first visit fetches the backpack, and
        // later visits reuse the loaded pages.
        Logger2.debug(TAG, "vBackpackMenuBg onClick mPanelType " + mPanelType + " " + mIsLoadPageBackpack);
        if (mPanelType == GIFT_PANEL) {
            setNameAndDes("", "");
            tvGive.setEnabled(false);
            mPanelType = BACKPACK_PANEL;
            setBackPackPanelVisible();
            if (!mIsLoadPageBackpack) {
                lvBackpack.loading(flContainer.getMeasuredHeight());
                lvGift.setVisibility(View.GONE);
                requestData(mPanelType, 0, false);
            } else {
                lvGift.setVisibility(View.GONE);
                lvBackpack.setVisibility(View.GONE);
                setSelectBackpackInfo();
            }

            // The first backpack page holds gifts and reads "赠送"; the voucher and prop pages read
            // "使用".
            if (vpBackpack.getCurrentItem() == 0) {
                tvGive.setText("赠送");
            } else {
                tvGive.setText("使用");
            }

            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("room_id", String.valueOf(vMode.roomInfo.id));
            Analytics.track("live_room_click_gift_panel_top", map);
        }
    }

    /******   进入礼物   *******/
    private void onGiftMenuClick(View view) {
        // Acts only from the backpack. It clears the selection in every backpack fragment and in
        // mLiveBackpackBean, so the next visit to the backpack starts with nothing selected.
        Logger2.debug(TAG, "vGiftMenuBg onClick mPanelType " + mPanelType + " " + mIsLoadPageGift);
        if (mPanelType == BACKPACK_PANEL) {
            for (int i = 0; i < mBackpackFragmentList.size(); i++) {
                if (mBackpackFragmentList.get(i) instanceof LiveBackpackFragment) {
                    ((LiveBackpackFragment) mBackpackFragmentList.get(i)).clearSelect();
                }
            }
            mLiveBackpackBean = null;
            setSelectBackpackInfo();

            // Restores the quantity of the gift selection that was kept while the backpack was
            // showing.
            if (mLiveGiftBean != null) {
                tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));
                if (mLiveGiftBean.num_list != null && mLiveGiftBean.num_list.size() > 0) {
                    ivGiftNumIcon.setVisibility(View.VISIBLE);
                } else {
                    ivGiftNumIcon.setVisibility(View.GONE);
                }
            }

            setNameAndDes("", "");
            tvGive.setEnabled(false);
            mPanelType = GIFT_PANEL;
            setGiftPanelVisible();
            if (!mIsLoadPageGift) {
                lvGift.loading(flContainer.getMeasuredHeight());
                lvBackpack.setVisibility(View.GONE);
                requestData(mPanelType, 0, false);
            } else {
                lvGift.setVisibility(View.GONE);
                lvBackpack.setVisibility(View.GONE);
                setSelectGiftInfo();
            }

            tvGive.setText("赠送");

            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("room_id", String.valueOf(vMode.roomInfo.id));
            Analytics.track("live_room_click_gift_panel_top", map);
        }
    }

    /**
     * Pager listener shared by both panels. A new gift page adopts that page's own selection, and
     * a new backpack page drops the backpack selection; either way the tab strip is moved to
     * match.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Logger2.debug(TAG, "onPageChangeListener " + position);
            // The gift branch requires the position to be inside the gift fragment list; any other
            // case is treated as a backpack page if it is inside that list.
            if (mPanelType == GIFT_PANEL && position < mGiftFragmentList.size()) {
                mCurSelectGiftPage = position;
                if (mGiftFragmentList.get(position) instanceof LiveGiftFragment) {
                    // Takes whatever the new page has selected, which may be null;
                    // setSelectGiftInfo then disables the give button.
                    mLiveGiftBean = ((LiveGiftFragment) mGiftFragmentList.get(position)).getSelectLiveGift();
                    if (mLiveGiftBean != null) {
                        // Makes num_list start with 1: null or empty becomes [1], [10, 66] becomes
                        // [1, 10, 66], and [1, 10] is left unchanged.
                        if (mLiveGiftBean.num_list == null) {
                            mLiveGiftBean.num_list = new ArrayList<>();
                            mLiveGiftBean.num_list.add(1);
                        } else if (mLiveGiftBean.num_list.size() > 0) {
                            if (mLiveGiftBean.num_list.get(0) != 1) {
                                mLiveGiftBean.num_list.add(0, 1);
                            }
                        } else {
                            mLiveGiftBean.num_list.add(0, 1);
                        }

                        tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));

                        if (mLiveGiftBean.num_list != null && mLiveGiftBean.num_list.size() > 0) {
                            ivGiftNumIcon.setVisibility(View.VISIBLE);
                            tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));
                        } else {
                            ivGiftNumIcon.setVisibility(View.GONE);
                        }
                    }
                    setSelectGiftInfo();
                }
                tbLiveGiftMenu.setCurrentTab(position);
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", tbLiveGiftMenu.getTabTitle(position));
                    map.put("page", String.valueOf(position));
                    map.put("room_id", String.valueOf(vMode.roomInfo.id));
                    Analytics.track("live_room_click_gift_panel", map);
                } catch (Exception e) {

                }
            } else if (position < mBackpackFragmentList.size()) {
                mCurSelectBackpackPage = position;
                if (mBackpackFragmentList.get(position) instanceof LiveBackpackFragment) {
                    ((LiveBackpackFragment) mBackpackFragmentList.get(position)).clearSelect();
                    mLiveBackpackBean = null;
                    setSelectBackpackInfo();
                }
                if (position == 0) { // 礼物面板
                    tvGive.setText("赠送");
                } else { // 折扣券、道具面板
                    tvGive.setText("使用");
                }
                tbLiveBackpackMenu.setCurrentTab(position);
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", tbLiveBackpackMenu.getTabTitle(position));
                    map.put("page", String.valueOf(position));
                    map.put("room_id", String.valueOf(vMode.roomInfo.id));
                    Analytics.track("live_room_click_package_panel", map);
                } catch (Exception e) {

                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * A tab click only moves the current panel's pager; the pager listener then handles the
     * selection and tab sync.
     */
    private SlidingTabLayout.OnTabSelectListener onTabSelectListener = new SlidingTabLayout.OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            try {
                if (mPanelType == GIFT_PANEL) {
                    vpGift.setCurrentItem(position);
                } else {
                    vpBackpack.setCurrentItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    /**
     * Fetches one panel, recording the panel and default gift first so later retries and reloads
     * see them. For gifts it sends the selected gift's type and id, or type 0 and defaultGiftId
     * when nothing is selected. isOpenDialog records the panel-open event after success.
     */
    private void requestData(final int panelType, final int defaultGiftId, boolean isOpenDialog) {
        Logger2.debug(TAG, "requestData " + panelType + " " + defaultGiftId);
        mPanelType = panelType;
        mDefaultGiftId = defaultGiftId;
        if (defaultGiftId > 0) {
            mLiveGiftBean = null;
        }

        // Computed before the loaders are built, so the request uses the selection as it was at
        // call time.
        long typeId = mLiveGiftBean != null ? mLiveGiftBean.liveGiftType : 0;
        long giftId = mLiveGiftBean != null ? mLiveGiftBean.id : defaultGiftId;
        if (panelType == GIFT_PANEL) {
            lvGift.loading(flContainer.getMeasuredHeight());
            lvBackpack.setVisibility(View.GONE);
            setGiftPanelVisible();
        } else if (panelType == BACKPACK_PANEL) {
            lvBackpack.loading(flContainer.getMeasuredHeight());
            lvGift.setVisibility(View.GONE);
            setBackPackPanelVisible();
        }

        if (mPanelType == GIFT_PANEL) {
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    // Party rooms are looked up by roomId; other rooms use the room owner's uid.
                    return LiveRoomManager.getInstance().getPageGift(vMode.isPartyMode ? vMode.roomId : vMode.roomInfo.uid, typeId, giftId);
                }

                @Override
                public void loadFail(View view) {
                    super.loadFail(view);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvGift.loadFailed(panelType, defaultGiftId);
                        }
                    }, 1000);
                }

                @Override
                public void loadOK(final View view, Object resultObj) {
                    // Results that arrive after vMode is no longer active are dropped without
                    // touching the views.
                    if (!vMode.isActive()) {
                        Logger2.debug(TAG, "vMode is not active");
                        return;
                    }
                    // The tab strip and fragment list are rebuilt from scratch on each successful
                    // fetch.
                    tbLiveGiftMenu.clearTabs();
                    mGiftFragmentList.clear();
                    final LivePageGiftBean bean = (LivePageGiftBean) resultObj;

                    // 更新金币、钻石等面板数据
                    updatePanelData(bean.gold, bean.diamond, bean.charge_h5, bean.charge_page);
                    mIsLoadPageGift = true;

                    // 上次选中的礼物所在的分类
                    int currentItem = 0;

                    // Each category becomes one tab and one fragment. Only the category matching
                    // type_content gets its gift list and activity link filled, and its index
                    // becomes the page to open. It preselects the retained gift, otherwise the
                    // gift whose id equals defaultGiftId.
                    for (int i = 0; i < bean.type_list.size(); i++) {
                        // 设置标题
                        tbLiveGiftMenu.addTab(bean.type_list.get(i).type_name);
                        // 上次选中的礼物
                        LiveGiftBean selectGift = null;

                        if (bean.type_content != null && bean.type_content.type_id == bean.type_list.get(i).type_id) {
                            // 赋值
                            bean.type_list.get(i).gift_list = bean.type_content.gift_list;
                            bean.type_list.get(i).active_h5 = bean.type_content.active_h5;

                            currentItem = i;
                            if (mLiveGiftBean != null) {
                                selectGift = mLiveGiftBean;
                            } else if (defaultGiftId > 0) {
                                for (int j = 0; j < bean.type_content.gift_list.size(); j++) {
                                    if (bean.type_content.gift_list.get(j).id == defaultGiftId) {
                                        selectGift = bean.type_content.gift_list.get(j);
                                        break;
                                    }
                                }
                            }
                        }
                        if (bean.type_list.get(i) != null) {
                            Logger2.debug(TAG, "create LiveGiftFragment: " + bean.type_list.get(i).type_name);
                        }
                        LiveGiftFragment liveGiftFragment = LiveGiftFragment.newInstance(bean.type_list.get(i), selectGift, (vMode.isPartyMode ? vMode.roomId : vMode.roomInfo.uid), vMode.roomInfo.id, i + 1);
                        liveGiftFragment.setListener(new LiveGiftFragment.Listener() {
                            @Override
                            public void onItemSelect(LiveGiftBean liveGiftBean, int index) {
                                // Same num_list rule as the page listener: the first entry is made
                                // 1 before the quantity is shown.
                                mLiveGiftBean = liveGiftBean;

                                if (mLiveGiftBean.num_list == null) {
                                    mLiveGiftBean.num_list = new ArrayList<>();
                                    mLiveGiftBean.num_list.add(1);
                                } else if (mLiveGiftBean.num_list.size() > 0) {
                                    if (mLiveGiftBean.num_list.get(0) != 1) {
                                        mLiveGiftBean.num_list.add(0, 1);
                                    }
                                } else {
                                    mLiveGiftBean.num_list.add(0, 1);
                                }
                                if (mLiveGiftBean != null) {
                                    tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));

                                    if (mLiveGiftBean.num_list != null && mLiveGiftBean.num_list.size() > 0) {
                                        ivGiftNumIcon.setVisibility(View.VISIBLE);
                                        tvGiftNum.setText(String.valueOf(mLiveGiftBean.count));
                                    } else {
                                        ivGiftNumIcon.setVisibility(View.GONE);
                                    }
                                }

                                // Kept for the lines and rows analytics in sendGift.
                                mLiveGiftIndex = index;
                                setSelectGiftInfo();
                            }
                        });
                        mGiftFragmentList.add(liveGiftFragment);
                    }
                    // The adapter gets its own copy of the list, so clearing mGiftFragmentList on
                    // the next fetch leaves this list unchanged.
                    mGiftFragmentAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(mGiftFragmentList));
                    vpGift.setAdapter(mGiftFragmentAdapter);
                    // The limit equals the page count, so every category fragment stays created
                    // while the user swipes.
                    vpGift.setOffscreenPageLimit(mGiftFragmentList.size());

                    // 滚动到上次选中的item
                    if (giftId > 0) {
                        Logger2.debug(TAG, "上次选中的礼物是：" + giftId + " 在 setCurrent " + currentItem);
                        final int finalCurrentItem = currentItem;
                        vpGift.setCurrentItem(currentItem);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tbLiveGiftMenu.setCurrentTab(finalCurrentItem);
                            }
                        }, 500);
                    }
                    lvGift.loadingSuccess();
                    if (isOpenDialog) {
                        setStats("1", tbLiveGiftMenu, vpGift.getCurrentItem());
                    }
                }
            };
        } else if (mPanelType == BACKPACK_PANEL) {
            // Copied now because mIsGive is reset at the end of this method, before loadOK runs.
            boolean isGive = mIsGive;
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    return LiveRoomManager.getInstance().getBackpack(vMode.isPartyMode ? vMode.roomId : vMode.roomInfo.uid);
                }

                @Override
                public void loadFail(View view) {
                    super.loadFail(view);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvBackpack.loadFailed(panelType, defaultGiftId);
                        }
                    }, 1000);
                }

                @Override
                public void loadOK(View view, Object resultObj) {
                    if (!vMode.isActive()) {
                        Logger2.debug(TAG, "vMode is not active");
                        return;
                    }
                    // A null result counts as a failure right away, without the one-second delay
                    // that loadFail uses.
                    if (resultObj == null) {
                        lvBackpack.loadFailed(panelType, defaultGiftId);
                        return;
                    }
                    final LivePageBackpackBean bean = (LivePageBackpackBean) resultObj;

                    // 更新金币、钻石等面板数据
                    updatePanelData(bean.gold, bean.diamond, bean.charge_h5, bean.charge_page);
                    mIsLoadPageBackpack = true;

                    mBackpackFragmentList.clear();
                    // 加载礼物列表
                    ArrayList<LiveBackpackBean> giftList = new ArrayList<>(bean.gift_list);
                    for (int i = 0; i < giftList.size(); i++) {
                        giftList.get(i).backpackType = 0;
                    }

                    // Preselects the retained backpack item only if it belongs to this tab and
                    // nothing was given before the fetch. The last argument is the fragment's
                    // index: 0 here, 1 for vouchers, 2 for props.
                    LiveBackpackFragment liveBackpackFragment = LiveBackpackFragment.newInstance(giftList, mLiveBackpackBean != null && mLiveBackpackBean.backpackType == 0 && isGive == false ? mLiveBackpackBean : null, vMode.roomInfo.id, "礼物", mBackpackFragmentList.size());
                    liveBackpackFragment.setListener(new LiveBackpackFragment.Listener() {
                        @Override
                        public void onItemSelect(LiveBackpackBean liveBackpackBean, int index) {
                            onBackpackItemSelect(liveBackpackBean, index);
                        }
                    });
                    mBackpackFragmentList.add(liveBackpackFragment);

                    // 加载折扣券列表
                    ArrayList<LiveBackpackBean> voucherList = new ArrayList<>(bean.discount_list);
                    for (int i = 0; i < voucherList.size(); i++) {
                        voucherList.get(i).backpackType = 1;
                    }
                    LiveBackpackFragment liveVoucherFragment = LiveBackpackFragment.newInstance(voucherList, mLiveBackpackBean != null && mLiveBackpackBean.backpackType == 1 && isGive == false ? mLiveBackpackBean : null, vMode.roomInfo.id, "折扣券", mBackpackFragmentList.size());
                    liveVoucherFragment.setListener(new LiveBackpackFragment.Listener() {
                        @Override
                        public void onItemSelect(LiveBackpackBean liveBackpackBean, int index) {
                            onBackpackItemSelect(liveBackpackBean, index);
                        }
                    });
                    mBackpackFragmentList.add(liveVoucherFragment);

                    // 加载道具
                    if (!vMode.isPartyMode) {
                        ArrayList<LiveBackpackBean> propList = new ArrayList<>(bean.prop_list);
                        for (int i = 0; i < propList.size(); i++) {
                            propList.get(i).backpackType = 2;
                        }
                        LiveBackpackFragment livePropFragment = LiveBackpackFragment.newInstance(propList, mLiveBackpackBean != null && mLiveBackpackBean.backpackType == 2 && isGive == false ? mLiveBackpackBean : null, vMode.roomInfo.id, "道具", mBackpackFragmentList.size());
                        livePropFragment.setListener(new LiveBackpackFragment.Listener() {
                            @Override
                            public void onItemSelect(LiveBackpackBean liveBackpackBean, int index) {
                                onBackpackItemSelect(liveBackpackBean, index);
                            }
                        });
                        mBackpackFragmentList.add(livePropFragment);
                    }
                    mBackpackFragmentAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(mBackpackFragmentList));
                    vpBackpack.setAdapter(mBackpackFragmentAdapter);
                    lvBackpack.loadingSuccess();
                    // Refreshes the bottom bar from mLiveBackpackBean, which may still hold a
                    // selection from before the fetch.
                    setSelectBackpackInfo();
                    if (isOpenDialog) {
                        setStats("2", tbLiveBackpackMenu, vpBackpack.getCurrentItem());
                    }
                }
            };
        }
        // Runs right after the loader starts, before its result arrives, which is why the backpack
        // branch reads its own copy.
        mIsGive = false;
    }

    private TextView tvGiftName;

    /**
     * A gift with a non-empty lock string keeps the give button disabled; no selection clears the
     * text and disables it too.
     */
    private void setSelectGiftInfo() {
        if (mLiveGiftBean != null) {
            setNameAndDes(mLiveGiftBean.name, mLiveGiftBean.des);
            if (!TextUtils.isEmpty(mLiveGiftBean.lock)) {
                tvGive.setEnabled(false);
            } else {
                tvGive.setEnabled(true);
            }
        } else {
            setNameAndDes("", "");
            tvGive.setEnabled(false);
        }
    }

    /**
     * Same rule as setSelectGiftInfo, applied to the backpack selection.
     */
    private void setSelectBackpackInfo() {
        if (mLiveBackpackBean != null) {
            setNameAndDes(mLiveBackpackBean.name, mLiveBackpackBean.des);
            if (!TextUtils.isEmpty(mLiveBackpackBean.lock)) {
                tvGive.setEnabled(false);
            } else {
                tvGive.setEnabled(true);
            }
        } else {
            setNameAndDes("", "");
            tvGive.setEnabled(false);
        }
    }

    /**
     * Name and description are shown only when the description is non-empty, for example "【name】："
     * followed by the text. The description is set again only when it differs, so an unchanged
     * marquee text is left as it is.
     */
    private void setNameAndDes(String name, String des) {
        if (!TextUtils.isEmpty(des)) {
            tvGiftName.setText("【" + name + "】：");
            if (!TextUtils.equals(des, tvGiftDes.getText().toString())) {
                tvGiftDes.setText(des);
            }
        } else {
            tvGiftName.setText("");
            tvGiftDes.setText("");
        }
    }

    /**
     * Shows the backpack tabs and pager, hides the gift ones, and gives the backpack menu the
     * rounded highlight; setGiftPanelVisible does the reverse.
     */
    private void setBackPackPanelVisible() {
        vBackpackMenuBg.setBackgroundResource(R.drawable.shape_3d3d3d_fillet15);
        vBackpackMenuBg.setTextColor(0x99ffffff);
        vGiftMenuBg.setBackgroundResource(0);
        vGiftMenuBg.setTextColor(0xffffffff);
        tbLiveBackpackMenu.setVisibility(View.VISIBLE);
        vpBackpack.setVisibility(View.VISIBLE);
        tbLiveGiftMenu.setVisibility(View.GONE);
        vpGift.setVisibility(View.GONE);
    }

    private void setGiftPanelVisible() {
        tbLiveGiftMenu.setVisibility(View.VISIBLE);
        vpGift.setVisibility(View.VISIBLE);
        vGiftMenuBg.setBackgroundResource(R.drawable.shape_3d3d3d_fillet15);
        vGiftMenuBg.setTextColor(0x99ffffff);
        vBackpackMenuBg.setBackgroundResource(0);
        vBackpackMenuBg.setTextColor(0xffffffff);
        tbLiveBackpackMenu.setVisibility(View.GONE);
        vpBackpack.setVisibility(View.GONE);
    }

    /**
     * Writes both balances to AccountSession and the labels. A null link leaves ivActive as it
     * was, and an empty charge image URL hides the charge icon.
     */
    private void updatePanelData(int gold, int diamond, WebBean webBean, String chargeTageUrl) {
        AccountSession.setGold(gold);
        AccountSession.setDiamond(diamond);
        tvGold.setText(String.valueOf(gold));
        tvDiamond.setText(String.valueOf(diamond));
        mWebBean = webBean;
        if (mWebBean != null) {
            if (!TextUtils.isEmpty(mWebBean.img_url)) {
                ivActive.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ivActive, mWebBean.img_url);
            } else {
                ivActive.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(chargeTageUrl)) {
            ivCharge.setVisibility(View.GONE);
        } else {
            ivCharge.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(ivCharge, chargeTageUrl);
        }
    }

    /**
     * Must be called before the view is created, since initView and load read activity and vMode.
     * It shows the dialog only if not already visible, and stores the panel and default gift for
     * load to fetch.
     */
    public void loadAndShow(LiveRoomActivity activity, int panelType, int defaultGiftId) {
        this.activity = activity;
        this.vMode = activity.modeView;
        Logger2.debug(TAG, "之前选中的礼物：" + (mLiveGiftBean != null ? mLiveGiftBean.name : "") + " defaultGiftId:" + defaultGiftId + " activity is exist:" + (getActivity() != null));
        if (!isVisible()) {
            show(activity);
        }
        mPanelType = panelType;
        mDefaultGiftId = defaultGiftId;
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDismiss");
        mIsLoadPageGift = false;
        mIsLoadPageBackpack = false;
        if (mPanelType == GIFT_PANEL) {
            vMode.defaultTab = 1;
        } else {
            vMode.defaultTab = 0;
        }
        Analytics.trackParam("live_room_gift_panel_close", "room_id", String.valueOf(vMode.roomInfo.id));
        if (mLiveGiftOnDismissListener != null) {
            mLiveGiftOnDismissListener.OnDismissListener(mIsGive);
        }
        mLiveBackpackBean = null;
        super.onDestroy();
    }

    /**
     * Replaces the recipient list and clears the derived state; loadUserList rebuilds the uid
     * string and single user from the isChecked flags.
     */
    public void setLiveCallUser(List<LiveRoomSeatBean> list) {
        mUserList = list;
        mOnlyUser = null;
        mUserUids.setLength(0);
    }


    /**
     * Only in party mode; otherwise the party views and mUserAdapter stay null, and loadUserList
     * does nothing.
     */
    private void initParty() {
        if (vMode.isPartyMode) {
            vPartyUser = vParent.findViewById(R.id.v_party_user);
            vPartyUser.setVisibility(View.VISIBLE);
            rvGiftUsers = vParent.findViewById(R.id.rv_gift_users);    //送礼用户
            tvUserName = vParent.findViewById(R.id.tv_user_name);     //用户昵称
            vUserAll = vParent.findViewById(R.id.v_user_all);               //全选id
            vUserDetail = vParent.findViewById(R.id.v_user_detail);         //查看用户信息
            tvGiftLeft = vParent.findViewById(R.id.tv_gift_left);
            RecyclerViewHelper.setupList(rvGiftUsers, true);
            mUserAdapter = new LiveGiftUserAdapter(activity, new LiveGiftUserAdapter.UserGiftResultLister() {
                @Override
                public void userResult(boolean isCheck, int index) {
                    // Counts the users checked before this change; unchecking is refused while
                    // only one is checked, so at least one recipient always remains.
                    int countCheck = 0;
                    for (LiveRoomSeatBean liveRoomSeatBean : mUserList) {
                        if (liveRoomSeatBean.isChecked) {
                            countCheck = countCheck + 1;
                        }
                    }
                    if (!isCheck && countCheck <= 1) {
                        ToastUtil.show("至少选择一个送礼用户");
                        return;
                    }
                    // Turns the count into the count after the change; with 3 checked, checking
                    // one more gives 4, and if that equals the list size the select-all control is
                    // selected.
                    if (isCheck) countCheck++;
                    else countCheck--;
                    if (!isCheck) vUserAll.setSelected(false);
                    else if (countCheck == mUserList.size()) {
                        vUserAll.setSelected(true);
                    }
                    mUserList.get(index).isChecked = isCheck;
                    mUserAdapter.notifyDataSetChanged();
                    // Rebuilds the uid string from the flags, and mOnlyUser ends as the last
                    // checked user in list order.
                    mUserUids.setLength(0);
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (mUserList.get(i).isChecked) {
                            mOnlyUser = mUserList.get(i);
                            mUserUids.append(mUserList.get(i).uid).append(",");
                        }
                    }
                    if (countCheck == 1) {  //有且只有一个人
                        tvUserName.setText(mOnlyUser.name);
                        vUserDetail.setVisibility(View.VISIBLE);
                    } else if (countCheck > 1) {
                        tvUserName.setText(countCheck + "人");
                        vUserDetail.setVisibility(View.GONE);
                        // A count of exactly 9 shows "全麦" instead of "9人".
                        if (countCheck == 9) {
                            tvUserName.setText("全麦");
                        }
                    } else {
                        tvUserName.setText("");
                        vUserDetail.setVisibility(View.GONE);
                    }
                }
            });
            rvGiftUsers.setAdapter(mUserAdapter);
            // Needs at least two users. Selecting checks everyone, while deselecting leaves only
            // the first user checked, so a recipient still remains.
            vUserAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserList == null) return;
                    if (mUserList.size() < 2) {
                        ToastUtil.show("至少有两人才能使用该功能哦~");
                        return;
                    }
                    mUserUids.setLength(0);
                    vUserAll.setSelected(!vUserAll.isSelected());
                    mOnlyUser = null;
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (vUserAll.isSelected()) {
                            mUserList.get(i).isChecked = true;
                            mUserUids.append(mUserList.get(i).uid).append(",");
                        } else {
                            if (i == 0) {
                                mOnlyUser = mUserList.get(i);
                                mUserList.get(i).isChecked = true;
                                mUserUids.append(mUserList.get(i).uid).append(",");
                            } else {
                                mUserList.get(i).isChecked = false;
                            }
                        }
                    }
                    if (vUserAll.isSelected()) {
                        tvUserName.setText(mUserList.size() == 9 ? "全麦" : (mUserList.size() + "人"));
                        vUserDetail.setVisibility(View.GONE);
                    } else {
                        if (mOnlyUser != null) {
                            tvUserName.setText(mOnlyUser.name);
                            vUserDetail.setVisibility(View.VISIBLE);
                        } else {
                            vUserDetail.setVisibility(View.GONE);
                        }
                    }
                    mUserAdapter.notifyDataSetChanged();
                }
            });

            // Opens the profile only when there is a listener and a single user; the dialog closes
            // before the listener is called.
            vUserDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackParam("live_room_click_package_guest_profile", "room_id", LiveRoomManager.getInstance().getRoomIdString());
                    if (mLiveGiftOnDismissListener != null && mOnlyUser != null) {
                        dismiss();
                        mLiveGiftOnDismissListener.onUserDetail(mOnlyUser.uid, mOnlyUser.role);
                    }
                }
            });
        }
    }

    /**
     * 加载用户
     */
    private void loadUserList() {
        // Appends the uid of each checked user to the current string, which setLiveCallUser
        // empties. With no users on the mic it hides the recipient controls and shows a
        // placeholder.
        if (mUserAdapter != null) {
            if (mUserList != null && mUserList.size() > 0) {
                vUserAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < mUserList.size(); i++) {
                    if (mUserList.get(i).isChecked) {
                        mOnlyUser = mUserList.get(i);
                        mUserUids.append(mUserList.get(i).uid).append(",");
                        vUserDetail.setVisibility(View.VISIBLE);
                    }
                }
                tvGiftLeft.setVisibility(View.VISIBLE);
                rvGiftUsers.setVisibility(View.VISIBLE);
            } else {
                vUserDetail.setVisibility(View.GONE);
                vUserAll.setVisibility(View.GONE);
                tvGiftLeft.setVisibility(View.GONE);
                rvGiftUsers.setVisibility(View.GONE);
                tvUserName.setText("    当前麦上暂无嘉宾");
            }
            if (mOnlyUser != null) {
                tvUserName.setText(mOnlyUser.name);
            }
            mUserAdapter.loadData(mUserList);
        }
    }


    /**
     * The type is the title of the strip's current tab, and page is the pager index passed in.
     */
    private void setStats(String panelStr, SlidingTabLayout tbLiveMenu, int type) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("panel", panelStr);
            map.put("type", tbLiveMenu.getTabTitle(tbLiveMenu.currentTab));
            map.put("page", String.valueOf(type));
            map.put("room_id", String.valueOf(vMode.roomInfo.id));
            Analytics.track("live_room_gift_panel_open", map);
        } catch (Exception e) {

        }
    }

    // 选中背包里某一项的回调
    private void onBackpackItemSelect(LiveBackpackBean liveBackpackBean, int index) {
        // Stores the selection, makes num_list start with 1 and shows the count. It then keeps
        // only quantities the user owns: with num 5, [1, 10, 66] becomes [1]. The arrow's
        // visibility is decided before that trimming.
        mLiveBackpackBean = liveBackpackBean;
        if (mLiveBackpackBean != null) {
            if (mLiveBackpackBean.num_list == null) {
                mLiveBackpackBean.num_list = new ArrayList<>();
                mLiveBackpackBean.num_list.add(1);
            } else if (mLiveBackpackBean.num_list.size() > 0) {
                if (mLiveBackpackBean.num_list.get(0) != 1) {
                    mLiveBackpackBean.num_list.add(0, 1);
                }
            } else {
                mLiveBackpackBean.num_list.add(0, 1);
            }

            if (mLiveBackpackBean.num_list != null && mLiveBackpackBean.num_list.size() > 0) {
                ivGiftNumIcon.setVisibility(View.VISIBLE);
                tvGiftNum.setText(String.valueOf(mLiveBackpackBean.count));
            } else {
                tvGiftNum.setText(String.valueOf(mLiveBackpackBean.count));
                ivGiftNumIcon.setVisibility(View.GONE);
            }

            // 防止出现数量溢出
            ArrayList<Integer> newNums = new ArrayList<Integer>();
            for (Integer num : mLiveBackpackBean.num_list) {
                if (liveBackpackBean.num >= num) {
                    newNums.add(num);
                }
            }
            // The old list is emptied before the field is pointed at the trimmed copy.
            mLiveBackpackBean.num_list.clear();
            mLiveBackpackBean.num_list = newNums;
        }
        mLiveBackpackIndex = index;
        setSelectBackpackInfo();
    }


    public void setLiveGiftOnDismissListener(LiveGiftOnDismissListener listener) {
        mLiveGiftOnDismissListener = listener;
    }

    public void unRegisterLiveGiftOnDismissListener(){
        mLiveGiftOnDismissListener = null;

    }

    /**
     * Callbacks from the dialog to its host: one on destroy with whether anything was given, one
     * asking to open a recipient's profile.
     */
    public interface LiveGiftOnDismissListener {
        void OnDismissListener(boolean isGive);

        void onUserDetail(long uid, int role);
    }

}
