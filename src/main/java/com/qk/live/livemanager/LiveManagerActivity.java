/*
 * Screen for managing the managers of the user's own room. onInitData loads the list on a
 * background loader and rebuilds both managers and the adapter's display strings, keeping index n
 * of each in step so that a tapped row maps back to its bean. Adding (from the typed ID, opt 1)
 * and removing (after a confirmation dialog, opt 2) both go through update, which on success
 * clears the input and reloads the whole list.
 */
package com.qk.live.livemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.PromptDialog;
import unnamed.ToastUtil;

/**
 * 房管：列出自己直播间的房管，按 ID 添加，点一项取消（updateManager opt 1 添加、2 取消）
 */
public class LiveManagerActivity extends BaseActivity {
    public ListView listView;
    public EditText uidEdit;
    /**
     * Parallel to the adapter's rows: position n in the list view is managers.get(n), so both are
     * refilled together in loadOK.
     */
    public final List<LiveManagerBean> managers = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.live_activity_manager);
    }

    @Override
    public void onInitViews() {
        listView = findViewById(R.id.lv_content);
        uidEdit = findViewById(R.id.et_uid);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final LiveManagerBean bean = managers.get(position);
            new PromptDialog(this, true, null, "取消" + bean.name + "的房管？", "取消", "确定", v -> update(2, bean.uid), true).show();
        });
        findViewById(R.id.tv_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = uidEdit.getText().toString().trim();
                // Accepts only a non-empty run of digits, so input such as "12a" or "-5" shows the
                // toast and sends nothing.
                if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
                    ToastUtil.show("请输入用户ID");
                    return;
                }
                update(1, Long.parseLong(text));
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getManagerList();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void loadOK(View view, Object data) {
                // Clears before adding so that a reload after update replaces the list instead of
                // appending. The cast relies on getManagerList returning a List of
                // LiveManagerBean.
                managers.clear();
                managers.addAll((List<LiveManagerBean>) data);
                List<String> names = new ArrayList<>();
                for (LiveManagerBean bean : managers) {
                    // Each row reads as the name followed by the uid in full-width parentheses,
                    // for example name（10086）; the title then shows the count, for example 房管（3）
                    // for three entries.
                    names.add(bean.name + "（" + bean.uid + "）");
                }
                adapter.clear();
                adapter.addAll(names);
                ((TextView) findViewById(R.id.tv_title)).setText("房管（" + managers.size() + "）");
            }
        };
    }

    public void update(final int opt, final long uid) {
        new BaseLoader(this, "请稍候...") {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().updateManager(opt, uid);
            }

            @Override
            public void loadOK(View view, Object data) {
                // data is the Boolean from updateManager. On false nothing changes, so the typed
                // ID stays in the box for another try.
                if ((Boolean) data) {
                    uidEdit.setText("");
                    onInitData();
                }
            }
        };
    }
}
