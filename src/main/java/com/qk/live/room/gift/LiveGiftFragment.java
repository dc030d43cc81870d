/*
 * Shows one category page of the gift panel: a four-column grid of gifts, optionally preceded by a
 * banner item (WebBean) that spans two columns. load renders the category content passed in the
 * arguments when it already has gifts, and otherwise calls loading(null). loadData fetches the
 * page, and updateUI copies the fetched gift list and banner into mTypeContent. setPageInfo is the
 * render path: it fills the adapter, restores or picks a selection and reports it to the Listener
 * after a short delay. Clicks either open the banner's web page or change the selected gift, which
 * is kept in the beans' isSelectedLocal, count and selectNumIndex fields and in mLiveGiftBean.
 */
package com.qk.live.room.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.bean.WebBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.live.bean.LiveGiftBean;
import com.qk.live.bean.LivePageGiftBean;
import com.qk.live.bean.LivePageGiftBean.TypeContentBean;
import com.qk.live.databinding.LiveDialogGiftFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityRouter;
import unnamed.ApiResult;
import unnamed.Analytics;
import unnamed.LiveRoomManager;
import unnamed.Logger2;

public class LiveGiftFragment extends BaseFragment {

    private LiveDialogGiftFragmentBinding mBinding;

    public interface Listener {
        void onItemSelect(LiveGiftBean liveGiftBean, int position);
    }

    private Listener mListener;

    private LiveGiftPageAdapter mAdapterPage;
    private GridLayoutManager layoutManager;
    /**
     * Starts as the "gift" argument and may stay null until setPageInfo picks one.
     */
    private LiveGiftBean mLiveGiftBean;
    private TypeContentBean mTypeContent;
    private long mRoomId, mUid;
    private int mPageIndex;
    /**
     * True when the adapter's first item is the banner; the click stats use it to shift grid
     * coordinates.
     */
    private boolean mHasActiveH5 = false;


    public static LiveGiftFragment newInstance(TypeContentBean typeContent, LiveGiftBean gift, long uid, long roomId, int pageIndex) {
        LiveGiftFragment fragment = new LiveGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type_content", typeContent);
        bundle.putSerializable("gift", gift);
        bundle.putLong("uid", uid);
        bundle.putLong("room_id", roomId);
        bundle.putInt("page_index", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter list is the banner, if any, followed by the gifts, so adapter positions are one
     * higher than gift_list indices when a banner exists.
     */
    private void setPageInfo(TypeContentBean item) {

        List<ApiResult> dataList = new ArrayList<>();
        if (item.active_h5 != null) {
            dataList.add(item.active_h5);
            mHasActiveH5 = true;
        } else {
            mHasActiveH5 = false;
        }

        dataList.addAll(item.gift_list);
        mAdapterPage.loadData(dataList);

        // Every gift is stamped with this page's type_id.
        for (int i = 0; i < item.gift_list.size(); i++) {
            item.gift_list.get(i).liveGiftType = item.type_id;
        }

        // index counts within gift_list and is passed to both scrollToPosition and the listener.
        // An earlier selection is matched by id, gives its count and step to the list entry, and
        // that entry becomes mLiveGiftBean. If no gift matches, mLiveGiftBean keeps the passed
        // bean and no cell is marked.
        int index = 0;
        if (mLiveGiftBean != null) {
            for (int i = 0; i < item.gift_list.size(); i++) {
                if (item.gift_list.get(i).id == mLiveGiftBean.id) {
                    item.gift_list.get(i).selectNumIndex = mLiveGiftBean.selectNumIndex;
                    item.gift_list.get(i).count = mLiveGiftBean.count;
                    mLiveGiftBean = item.gift_list.get(i);
                    mLiveGiftBean.isSelectedLocal = true;
                    index = i;
                    break;
                }
            }
        }

        //默认选第一个
        if (mLiveGiftBean == null && item.gift_list.size() > 0) {
            mLiveGiftBean = item.gift_list.get(0);
            mLiveGiftBean.isSelectedLocal = true;
        }

        mBinding.rvContent.scrollToPosition(index);
        int finalPosition = index;
        // The report waits 100 ms and is sent only if the page is then visible and resumed, so a
        // page built off screen does not report its selection. finalPosition is the effectively
        // final copy of index that the anonymous class needs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible() && isResumed()) {
                    if (mListener != null) {
                        mListener.onItemSelect(mLiveGiftBean, finalPosition);
                    }
                }
            }
        }, 100);
    }

    /**
     * Returns null before the first render, or when no gift was passed in and the page has no
     * gifts.
     */
    public LiveGiftBean getSelectLiveGift() {
        return mLiveGiftBean;
    }

    @Override
    public void initView() {
        super.initView();
        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mBinding.rvContent.setLayoutManager(layoutManager);
        mAdapterPage = new LiveGiftPageAdapter(((BaseActivity) getActivity()));
        mBinding.rvContent.setAdapter(mAdapterPage);

        // The banner takes two of the four columns and every gift takes one, so with a banner the
        // first row holds it plus two gifts.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ApiResult apiResult = mAdapterPage.getItem(position);
                if (apiResult instanceof WebBean) {
                    return 2;
                }
                return 1;
            }
        });

        mAdapterPage.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                Logger2.d(TAG, "onItemClick " + position);
                // A banner click opens its web page, passing share details only when share is
                // present, and leaves the gift selection untouched.
                if (item instanceof WebBean) {
                    WebBean webBean = (WebBean) item;
                    if (webBean.share != null) {
                        ActivityRouter.openWebWithShare(activity, -1, webBean.web_url, webBean.web_title, 0, 0, 0L,
                                webBean.share.title, webBean.share.content, webBean.share.image_url,
                                webBean.share.web_url);
                    } else {
                        ActivityRouter.openWeb(activity, webBean.web_url, webBean.web_title);
                    }

                } else if (item instanceof LiveGiftBean) {
                    List<ApiResult> mDataList = mAdapterPage.getDataList();
                    // Only LiveGiftBean entries are reset, so the banner is skipped; the clicked
                    // gift keeps its state.
                    for (int i = 0; i < mDataList.size(); i++) {

                        if (i != position && mDataList.get(i) instanceof LiveGiftBean) {
                            ((LiveGiftBean) mDataList.get(i)).isSelectedLocal = false;
                            ((LiveGiftBean) mDataList.get(i)).count = 1;
                            ((LiveGiftBean) mDataList.get(i)).selectNumIndex = -1;
                        }
                    }

                    LiveGiftBean liveGiftBean = (LiveGiftBean) item;
                    // A first click selects with count 1. On a repeat click of an unlocked gift
                    // with a num_list, count resets to 1 only when selectNumIndex already points
                    // at the last entry. This handler never advances the index, so with
                    // selectNumIndex -1 a repeat click changes nothing.
                    if (liveGiftBean.isSelectedLocal) {
                        if (TextUtils.isEmpty(liveGiftBean.lock)) {
                            if (liveGiftBean.num_list.size() > 0) {
                                if (liveGiftBean.selectNumIndex >= liveGiftBean.num_list.size() - 1) {
                                    liveGiftBean.selectNumIndex = -1;
                                    liveGiftBean.count = 1;
                                }
                            }
                        }
                    } else {
                        liveGiftBean.isSelectedLocal = true;
                        liveGiftBean.count = 1;
                        liveGiftBean.selectNumIndex = -1;
                    }
                    mLiveGiftBean = liveGiftBean;

                    if (mListener != null) {
                        // type_id is stamped again only when a listener is set.
                        liveGiftBean.liveGiftType = mTypeContent.type_id;
                        mListener.onItemSelect(liveGiftBean, position);
                    }

                    mAdapterPage.notifyDataSetChanged();


                    try {
                        Logger2.d(TAG, "stats: " + mTypeContent.type_name + " " + mPageIndex + " " + ((position % 4) + 1) + " " + ((position / 4) + 1));
                        Map<String, String> map = new HashMap<>();
                        map.put("gift_id", String.valueOf(mLiveGiftBean.id));
                        map.put("gift_num", String.valueOf(mLiveGiftBean.count));
                        map.put("type", mTypeContent.type_name);
                        int myPosition = position;
                        if (mHasActiveH5) {
                            myPosition += 1;
                        }
                        map.put("lines", String.valueOf(myPosition % 4));
                        map.put("rows", String.valueOf(myPosition / 4));
                        map.put("room_id", String.valueOf(mRoomId));
                        Analytics.onEvent("live_room_gift_panel_click_gift", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void load() {
        super.load();
        // Does nothing when no category content was passed; a null or empty gift list calls
        // loading(null) instead of rendering.
        if (mTypeContent != null) {
            if (mTypeContent.gift_list != null && mTypeContent.gift_list.size() > 0) {
                setPageInfo(mTypeContent);
            } else {
                loading(null);
            }

        }
    }

    @Override
    public Object loadData() {
        // mTypeContent must be non-null here; it requests this user's gifts for the page's
        // type_id.
        return LiveRoomManager.getInstance().getPageGift(mUid, mTypeContent.type_id, 0L);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mLiveGiftBean = (LiveGiftBean) arguments.getSerializable("gift");
            mTypeContent = (TypeContentBean) arguments.getSerializable("type_content");
            mRoomId = arguments.getLong("room_id");
            mUid = arguments.getLong("uid");
            mPageIndex = arguments.getInt("page_index");
        }
        mBinding = LiveDialogGiftFragmentBinding.inflate(getLayoutInflater());
        init(mBinding);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void updateUI(Object result) {
        super.updateUI(result);
        LivePageGiftBean livePageGiftBean = (LivePageGiftBean) result;
        // The result must be a LivePageGiftBean with type_content set. Its list and banner are
        // copied into the existing mTypeContent, so later clicks and stats read the same object.
        mTypeContent.gift_list = livePageGiftBean.type_content.gift_list;
        mTypeContent.active_h5 = livePageGiftBean.type_content.active_h5;
        setPageInfo(mTypeContent);
    }
}
