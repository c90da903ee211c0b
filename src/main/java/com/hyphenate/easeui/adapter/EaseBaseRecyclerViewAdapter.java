package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the kit's list adapters: holds the items, shows an optional empty layout when there are
 * none, and forwards item clicks. Subclasses create their holders in getViewHolder; each holder
 * finds its views in initView and binds an item in setData.
 */
public abstract class EaseBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<EaseBaseRecyclerViewAdapter.ViewHolder> {
    private static final int VIEW_TYPE_EMPTY = -1;
    /** The context of the list, known once the first holder is created. */
    public Context mContext;
    protected List<T> mData = new ArrayList<>();
    private int emptyLayoutId;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public abstract ViewHolder getViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(emptyLayoutId, parent, false);
            return new EmptyViewHolder(view);
        }
        return getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isEmptyView()) {
            return;
        }
        T item = mData.get(position);
        holder.setData(item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> itemLongClickListener != null
                && itemLongClickListener.onItemLongClick(v, holder.getBindingAdapterPosition()));
    }

    private boolean isEmptyView() {
        return mData.isEmpty() && emptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        return isEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyView() ? VIEW_TYPE_EMPTY : getItemNotEmptyViewType(position);
    }

    /** The view type of a real item; 0 unless a subclass has several kinds of row. */
    public int getItemNotEmptyViewType(int position) {
        return 0;
    }

    /** The layout shown in place of the list while it has no items. */
    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /** Runs from the constructor, before subclass field initialisers. */
        public void initView(View itemView) {
        }

        public abstract void setData(T item, int position);

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    private static class EmptyViewHolder extends ViewHolder<Object> {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Object item, int position) {
        }
    }
}
