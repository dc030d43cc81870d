/*
 * Wraps one RecyclerView row so adapter code can fill it by view id. getView finds a child once
 * and keeps it in a per-holder SparseArray, and every setter fetches through getView and returns
 * the holder so calls chain, e.g. holder.setText(a, t).setVisibility(b, View.GONE). Image URLs are
 * handed to ImageLoader.
 */
package com.qk.lib.common.view.rv.recycleradapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ImageLoader;

/**
 * RecyclerViewAdapter 的行：按 id 缓存子 View，并提供常用的设值方法
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to child view for as long as the holder lives, so a recycled holder reuses its
     * lookups for the same layout.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 行内 id 对应的 View，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // On a cache miss findViewById runs once, and its result is stored so later calls skip the
        // tree search.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException is thrown at the assignment, e.g. setText needs the id to name a
        // TextView.
        return (T) view;
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    /**
     * 按地址加载网络图片
     */
    public RecyclerViewHolder setImageUrl(int id, String url) {
        ImageLoader.loadImage(getView(id), url);
        return this;
    }

    /**
     * 按地址加载头像（圆形）
     */
    public RecyclerViewHolder loadAvatar(int id, String url) {
        ImageLoader.loadAvatar(getView(id), url);
        return this;
    }

    public RecyclerViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
