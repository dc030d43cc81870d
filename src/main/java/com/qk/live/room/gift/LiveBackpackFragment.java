/*
 * Shows one page of backpack items in a four-column grid and tracks which one is selected.
 * newInstance packs the item list, an earlier selection, room id, backpack type and page index
 * into the arguments, and onCreate reads them back and inflates the binding. initView then builds
 * the grid, wires the click handler and re-marks the earlier selection. Selection state lives on
 * the beans themselves (isSelectLocal, count, selectNumIndex), which LiveBackpackPageAdapter draws
 * from. mLiveBackpack points at the current selection so clearSelect can undo it, and the host
 * learns of each selection through Listener.
 */
package com.qk.live.room.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.live.bean.LiveBackpackBean;
import com.qk.live.databinding.LiveDialogGiftFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.Logger2;

public class LiveBackpackFragment extends BaseFragment {
    private LiveDialogGiftFragmentBinding mBinding;
    private Listener mListener;

    /**
     * Receives the selected bean and its adapter position on every click and once when an earlier
     * selection is restored.
     */
    public interface Listener {
        void onItemSelect(LiveBackpackBean liveGiftBean, int position);
    }


    private LiveBackpackPageAdapter mAdapterPage;
    private GridLayoutManager layoutManager;
    private ArrayList<LiveBackpackBean> mDataList;
    /**
     * Starts as the "default" argument and is swapped for the matching list entry in initView.
     */
    private LiveBackpackBean mLiveBackpack;
    private long mRoomId;
    private int mPageIndex;

    private String mBackpackType;


    public static LiveBackpackFragment newInstance(ArrayList<LiveBackpackBean> dataList, LiveBackpackBean gift, long roomId, String backpackType, int pageIndex) {
        LiveBackpackFragment fragment = new LiveBackpackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", dataList);
        bundle.putSerializable("default", gift);
        bundle.putLong("room_id", roomId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("backpack_type", backpackType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Resets only the bean last selected on this page to unselected, count 1 and no quantity step,
     * then redraws; does nothing when nothing has been selected.
     */
    public void clearSelect() {
        if (mLiveBackpack != null) {
            mLiveBackpack.isSelectLocal = false;
            mLiveBackpack.count = 1;
            mLiveBackpack.selectNumIndex = -1;
            mAdapterPage.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        super.initView();
        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mBinding.rvContent.setLayoutManager(layoutManager);
        mAdapterPage = new LiveBackpackPageAdapter(activity);
        mBinding.rvContent.setAdapter(mAdapterPage);
        mAdapterPage.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                // Clears every other bean so at most one item on the page carries selection state;
                // the clicked bean keeps its state so a second click can step its quantity.
                List<LiveBackpackBean> mDataList = mAdapterPage.getDataList();
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i != position) {
                        mDataList.get(i).isSelectLocal = false;
                        mDataList.get(i).count = 1;
                        mDataList.get(i).selectNumIndex = -1;
                    }
                }

                LiveBackpackBean liveBackpack = (LiveBackpackBean) item;
                // A repeat click on an unlocked item walks num_list: each click advances
                // selectNumIndex and takes that entry as count if the user owns at least that
                // many, otherwise it drops back to count 1. For num_list [10, 66] and num 50, the
                // first click selects with count 1, the second sets count 10, and the third finds
                // 66 > 50 and resets to 1. Locked items and an empty num_list keep their count.
                if (liveBackpack.isSelectLocal) {
                    if (TextUtils.isEmpty(liveBackpack.lock)) {
                        if (liveBackpack.num_list.size() > 0) {
                            if (liveBackpack.selectNumIndex >= liveBackpack.num_list.size() - 1) {
                                liveBackpack.selectNumIndex = -1;
                                liveBackpack.count = 1;
                            } else {
                                liveBackpack.selectNumIndex++;
                                if (liveBackpack.num >= liveBackpack.num_list.get(liveBackpack.selectNumIndex)) {
                                    liveBackpack.count = liveBackpack.num_list.get(liveBackpack.selectNumIndex);
                                } else {
                                    liveBackpack.count = 1;
                                    liveBackpack.selectNumIndex = -1;
                                }
                            }
                        }
                    }
                } else {
                    liveBackpack.isSelectLocal = true;
                    liveBackpack.count = 1;
                    liveBackpack.selectNumIndex = -1;
                }
                mLiveBackpack = liveBackpack;

                if (mListener != null) {
                    mListener.onItemSelect(liveBackpack, position);
                }
                // The whole page is redrawn because the loop above may have cleared any other row.
                mAdapterPage.notifyDataSetChanged();

                try {
                    Logger2.d(TAG, "stats: " + mBackpackType + " " + mPageIndex + " " + ((position % 4) + 1) + " " + ((position / 4) + 1));
                    Map<String, String> map = new HashMap<>();
                    map.put("gift_id", String.valueOf(mLiveBackpack.id));
                    map.put("gift_num", String.valueOf(mLiveBackpack.count));
                    map.put("type", mBackpackType);
                    map.put("lines", String.valueOf(position % 4));
                    map.put("rows", String.valueOf(position / 4));
                    map.put("room_id", String.valueOf(mRoomId));
                    Analytics.onEvent("live_room_gift_panel_click_gift", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //设置数据
        mAdapterPage.loadData(mDataList);
        // 恢复上次选中的一项（newInstance 的 "default"）
        if (mLiveBackpack != null && mDataList != null) {
            // The default bean is matched by id, not by reference. The list entry then takes over
            // its count and step and replaces mLiveBackpack, so later clicks and clearSelect act
            // on the bean the adapter draws.
            for (int i = 0; i < mDataList.size(); i++) {
                LiveBackpackBean bean = mDataList.get(i);
                if (bean.id == mLiveBackpack.id) {
                    bean.isSelectLocal = true;
                    bean.count = mLiveBackpack.count;
                    bean.selectNumIndex = mLiveBackpack.selectNumIndex;
                    mLiveBackpack = bean;
                    if (mListener != null) {
                        mListener.onItemSelect(bean, i);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDataList = (ArrayList<LiveBackpackBean>) arguments.getSerializable("list");
            mLiveBackpack = (LiveBackpackBean) arguments.getSerializable("default");
            mRoomId = arguments.getLong("room_id");
            mBackpackType = arguments.getString("backpack_type");
            mPageIndex = arguments.getInt("page_index");
        }
        // mBinding must exist before initView runs, because initView sets up the RecyclerView
        // through it.
        mBinding = LiveDialogGiftFragmentBinding.inflate(getLayoutInflater());
        init(mBinding);
    }


    public void setListener(Listener listener) {
        mListener = listener;
    }
}
