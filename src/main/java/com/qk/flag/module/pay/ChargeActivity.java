/*
 * Runs the gold top-up flow. checkIntent keeps the stats source, onCreate inflates the binding,
 * onInitViews builds a three-column grid of tiers, and onInitData fetches the balance and tiers in
 * the background. Each tier is a raw JSONObject from the response's list array. The chosen tier is
 * held in selected, which drives both the amount label and the highlighted cell. Pressing the
 * button logs an event and hands the tier id to PayHelper, which reports back through onPayResult.
 * Activity results are forwarded to PayHelper so it can complete the payment.
 */
package com.qk.flag.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityChargeBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.HttpManager;
import unnamed.PayCallback;
import unnamed.PayHelper;
import unnamed.ResponseParser;
import unnamed.ToastUtil;

/**
 * 充值：金币余额、充值档位（服务器给出），选中一档后"立即充值"下单并交给支付控件，支付成功后刷新余额。
 * stats_from_page 为统计来源
 */
@Route(path = "/activity/charge")
public class ChargeActivity extends MyActivity implements PayCallback {
    public ActivityChargeBinding binding;
    public String fromPage;
    public PayHelper payHelper;
    public RecyclerViewAdapter<JSONObject> adapter;
    /**
     * Compared by reference in convert, so it must be one of the objects given to the adapter.
     * Each reload resets it to the new first item.
     */
    public JSONObject selected;

    @Override
    public boolean checkIntent(Intent intent) {
        // May be null; String.valueOf later turns it into the text "null" for the analytics event
        // instead of failing. Returning true accepts any intent.
        fromPage = intent.getStringExtra("stats_from_page");
        return true;
    }

    @Override
    public void onInitViews() {
        showTitle("充值");
        payHelper = new PayHelper(this, this);
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadMoreEnabled(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerViewAdapter<JSONObject>(this) {
            @Override
            public int getItemViewLayoutId(int position, JSONObject item) {
                return R.layout.item_charge;
            }

            @Override
            public void convert(RecyclerViewHolder holder, JSONObject item, int position) {
                holder.setText(R.id.tv_gold, item.optString("gold") + "金币");
                holder.setText(R.id.tv_price, "¥" + item.optString("price"));
                // An identity check: only the exact object stored in selected is drawn as
                // selected, not an equal-looking copy.
                holder.itemView.setSelected(item == selected);
            }
        };
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                select((JSONObject) data);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers an empty tier list or a failed load, both of which leave selected null.
                if (selected == null) {
                    ToastUtil.show("请选择充值金额");
                    return;
                }
                Analytics.onEvent("click_charge_btn", "from", String.valueOf(fromPage));
                // optLong gives 0 when the tier has no id.
                payHelper.pay(1, selected.optLong("id"), 0);
            }
        });
    }

    /**
     * Redraws every row, because the previously highlighted cell must also lose its highlight.
     * Passing null clears the amount label.
     */
    public void select(JSONObject item) {
        selected = item;
        binding.amountText.setText(item == null ? "" : "¥" + item.optString("price"));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                String response = AccountApi.getChargeList(MyInfo.getUid());
                // A failed response becomes null. loadOK returns early on null, so the old balance
                // and tiers stay on screen.
                return ResponseParser.isSuccess(response, true) ? HttpManager.parseData(response) : null;
            }

            @Override
            public void loadOK(View view, Object data) {
                if (data == null) {
                    return;
                }
                JSONObject page = (JSONObject) data;
                binding.balanceText.setText(page.optString("gold"));
                JSONArray array = page.optJSONArray("list");
                List<JSONObject> items = new ArrayList<>();
                // The null check on array sits in the loop condition, so a missing list simply
                // yields zero items.
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.optJSONObject(i));
                }
                adapter.loadData(items);
                // Preselects the first tier. For example, three tiers select index 0 and show its
                // price, while an empty list clears both the selection and the label.
                select(items.isEmpty() ? null : items.get(0));
            }
        };
    }

    @Override
    public void onPayResult(int result) {
        if (result == 1) {
            ToastUtil.show("充值成功");
            // Reloads so the balance reflects the purchase. This also moves the selection back to
            // the first tier.
            onInitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so PayHelper receives results of the screens it launched for the
        // payment.
        payHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChargeBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
