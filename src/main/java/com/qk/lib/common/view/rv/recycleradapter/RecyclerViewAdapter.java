/*
 * Keeps a data list with optional header views in front of it, and maps each adapter position to a
 * header or to a data index by subtracting headerViews.size(). View types double as layout ids for
 * inflating rows, while headers get negative types counting down from TYPE_HEADER. Subclasses
 * choose the layout for each item and fill its views in convert. The load and add helpers replace
 * or append data and also switch an XRecyclerView's load-more on or off. Grid and staggered
 * layouts give headers and the listed layout ids a full row.
 */
package com.qk.lib.common.view.rv.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.XRecyclerView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeListener;

/**
 * 通用列表适配器：数据放在 mData，每行的布局由 getItemViewLayoutId 给出（布局 id 即 viewType），
 * 由 convert 绑定。可在数据前加头部 View（addHeaderView），头部不算数据：
 * convert、getItem、点击回调里的位置都是数据下标。
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * 头部 View 的 viewType 从这里往下排，与布局 id（正数）不会重合
     */
    public static final int TYPE_HEADER = -1000;

    /**
     * Simple class name of the concrete subclass, used as a log tag.
     */
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * 由 BaseActivity 创建时才有值
     */
    public BaseActivity activity;
    public List<T> mData = new ArrayList<>();
    public final List<View> headerViews = new ArrayList<>();
    /**
     * 在网格中占满一行的布局 id
     */
    public List<Integer> spanSizeLayoutIds;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public SizeListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object data, int position);
    }

    public RecyclerViewAdapter(Context context) {
        mContext = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /**
     * The returned value becomes the view type and is inflated as a layout resource; returning 0
     * gives an empty placeholder row.
     */
    public abstract int getItemViewLayoutId(int position, T item);

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    /**
     * 由子类把接口返回的数组解析成数据后 loadData
     */
    public void loadDataJsonArray(JSONArray data) {
    }

    /**
     * 用 list 替换全部数据；list 为 null 时清空
     */
    public void loadData(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The insert position counts the headers because notifications use adapter positions; for
        // example, 2 headers and 10 items make the new rows start at 12.
        int start = headerViews.size() + mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 换数据，并且这一页不少于 1 条时打开加载更多
     */
    public void loadDataAndSetLoadMoreEnabled(XRecyclerView recyclerView, List<T> list) {
        loadDataAndSetLoadMoreEnabled(recyclerView, list, 1);
    }

    /**
     * 换数据，并且这一页不少于 minCount 条时打开加载更多，否则关闭
     */
    public void loadDataAndSetLoadMoreEnabled(XRecyclerView recyclerView, List<T> list, int minCount) {
        loadData(list);
        // Example: with minCount 20, a page of 15 turns load more off; a null list always turns it
        // off.
        recyclerView.setLoadMoreEnabled(list != null && list.size() >= minCount);
    }

    public void addDataAndSetLoadMoreEnabled(XRecyclerView recyclerView, List<T> list) {
        addDataAndSetLoadMoreEnabled(recyclerView, list, 1);
    }

    public void addDataAndSetLoadMoreEnabled(XRecyclerView recyclerView, List<T> list, int minCount) {
        addData(list);
        // Judged on the appended page only, not on the whole list.
        recyclerView.setLoadMoreEnabled(list != null && list.size() >= minCount);
    }

    /**
     * 按服务端返回的剩余 id 列表翻页：列表不空时还有下一页
     */
    public void loadDataAndSetLoadMoreEnabledById(XRecyclerView recyclerView, List<T> list, List<Long> ids) {
        loadData(list);
        // Paging here ignores the page size and depends only on whether ids is non-empty.
        recyclerView.setLoadMoreEnabled(ids != null && !ids.isEmpty());
    }

    public void addDataAndSetLoadMoreEnabledById(XRecyclerView recyclerView, List<T> list, List<Long> ids) {
        addData(list);
        recyclerView.setLoadMoreEnabled(ids != null && !ids.isEmpty());
    }

    /**
     * 删除一项并刷新
     */
    public void removeItem(T item) {
        // Removes the first equal item, and sends no notification when there is none.
        if (mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public List<T> getDataList() {
        // Returns the backing list itself, so changing it directly sends no notification.
        return mData;
    }

    public T getItem(int position) {
        // position is a data index, not an adapter position, so header rows are not reachable
        // here.
        return mData.get(position);
    }

    public T getLastData() {
        return mData.isEmpty() ? null : mData.get(mData.size() - 1);
    }

    /**
     * 数据条数，不含头部
     */
    public int getCount() {
        return mData.size();
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header's adapter position is its index in headerViews, ahead of all data rows.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void setSpanSizeLookupLayoutIdList(List<Integer> layoutIds) {
        // The ids are compared with view types, that is, with the values getItemViewLayoutId
        // returns.
        spanSizeLayoutIds = layoutIds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * 行内控件点击：回调 (数据下标, 控件类别)
     */
    public void setOnClickListener(SizeListener listener) {
        clickListener = listener;
    }

    public void onClickListener(int position, int type) {
        if (clickListener != null) {
            // Forwards (position, type) to the listener's onSizeChanged.
            clickListener.onSizeChanged(position, type);
        }
    }

    /**
     * 最后一行隐藏 line（分隔线），其余行显示
     */
    public void setLastLineGone(View line, int position) {
        // position is a data index; with 5 items only index 4 hides the line.
        line.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Example: header 0 gets -1000 and header 1 gets -1001.
            return TYPE_HEADER - position;
        }
        int index = position - headerViews.size();
        return getItemViewLayoutId(index, mData.get(index));
    }

    public final boolean isHeaderType(int viewType) {
        // With 2 headers, only -1000 and -1001 match.
        return viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headerViews.size();
    }

    /**
     * 头部与 spanSizeLayoutIds 中的布局占满一行
     */
    public final boolean isFullSpanType(int viewType) {
        return isHeaderType(viewType) || (spanSizeLayoutIds != null && spanSizeLayoutIds.contains(viewType));
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            // Reverses getItemViewType, so -1001 maps back to header index 1.
            View header = headerViews.get(TYPE_HEADER - viewType);
            if (header.getLayoutParams() == null) {
                // Headers without layout params get full width and wrap-content height.
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerViewHolder(header);
        }
        if (viewType == 0) {
            // 没有布局的数据行：空行，不占位置
            return new RecyclerViewHolder(new View(parent.getContext()));
        }
        // viewType is a layout resource id, as returned by getItemViewLayoutId.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Header rows and empty placeholder rows have nothing to bind.
        if (position < headerViews.size() || holder.getItemViewType() == 0) {
            return;
        }
        // index and item are captured at bind time, so the click callbacks report the values from
        // the last bind.
        final int index = position - headerViews.size();
        final T item = mData.get(index);
        if (onItemClickListener != null) {
            // Listeners are attached only if they were set before binding; rows bound earlier get
            // them only when rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, item, index);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(v, item, index);
                    // Returning true consumes the long press so no normal click follows it.
                    return true;
                }
            });
        }
        convert(holder, item, index);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any existing lookup; XRecyclerView's WrapAdapter reads this one after it is
            // installed and wraps it.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every other item takes one column.
                    return isFullSpanType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Staggered layouts have no span lookup, so full span is set on each view's params as it
        // attaches.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpanType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
