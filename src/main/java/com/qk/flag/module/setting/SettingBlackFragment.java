/*
 * Shows the user's blocked list one page at a time in a list that can load more, picking one of
 * two lists from each response according to the type argument. loadData asks for the first page
 * with a zero cursor. updateUI selects the list, builds the adapter, and turns on load-more only
 * if more than five entries came back. Load-more passes the last entry's tms as the cursor and
 * appends the next page to the same userList. type is read in onCreate and must be set before any
 * response arrives.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;

import com.qk.flag.R;
import com.qk.flag.bean.BlackBean;
import com.qk.flag.bean.UserBean;
import com.qk.flag.main.activity.MyFragment;
import com.qk.lib.common.view.xlv.XListView;

import java.util.List;

import unnamed.AccountApi2;
import unnamed.AsyncLoadTask;
import unnamed.SettingBlackAdapter;
import unnamed.ToastUtil;

public class SettingBlackFragment extends MyFragment {

    private AccountApi2 repository = AccountApi2.getInstance();

    private SettingBlackAdapter adapter;
    private XListView listView;
    private int type;
    private List<UserBean> userList;

    /**
     * The type travels in the arguments bundle and onCreate reads it back; 1 selects list and any
     * other value selects list_party.
     */
    public static SettingBlackFragment newInstance(int type) {
        SettingBlackFragment pane = new SettingBlackFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        pane.setArguments(args);
        return pane;
    }

    @Override
    public void load() {
        loading(null);
    }

    @Override
    public Object loadData() {
        // Zero is the cursor for the first page; later pages pass the tms of the last loaded
        // entry.
        return repository.getBlackInfo(0);
    }

    @Override
    public void updateUI(Object data) {
        BlackBean blackBean = (BlackBean) data;
        if (type == 1) {
            this.userList = blackBean.list;
        } else {
            userList = blackBean.list_party;
        }
        // A new adapter is built on every updateUI call; load-more appends to userList and then
        // only notifies this adapter.
        adapter = new SettingBlackAdapter(activity, type);
        adapter.setData(userList);
        listView.setAdapter(adapter);
        // Six or more entries enable load-more; five or fewer leave it off, as initView set it.
        if (userList != null && userList.size() > 5) {
            listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0, so updateUI and load-more use list_party.
            this.type = bundle.getInt("type");
        }
        init(R.layout.fragment_setting_black);
    }


    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        // Both pulls start off, so load-more cannot fire before the first page has been shown.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // the next page starts after the last loaded entry
                new AsyncLoadTask(activity, listView, false) {
                    @Override
                    public Object loadInBackground() {
                        // userList is non-empty here, because load-more is only enabled after more
                        // than five entries arrived.
                        UserBean bean = userList.get(userList.size() - 1);
                        return repository.getBlackInfo(bean.tms);
                    }

                    @Override
                    public void onResult(Object data) {
                        BlackBean blackBean = (BlackBean) data;
                        // An empty page turns load-more off, so no further requests are made.
                        if (blackBean.isNoDate()) {
                            ToastUtil.show("无更多内容");
                            listView.setPullLoadEnable(false);
                        } else {
                            if (type == 1) {
                                userList.addAll(blackBean.list);
                            } else {
                                userList.addAll(blackBean.list_party);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
            }
        });
    }
}
