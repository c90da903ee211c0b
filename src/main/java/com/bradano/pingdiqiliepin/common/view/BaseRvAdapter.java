package com.bradano.pingdiqiliepin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: one row layout (getLayoutId) filled for each item by convert.
 * The adapter shows the list it was given; updatalist swaps in a list (often the same one, after
 * the caller changed it) and redraws.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.ViewHolder> {
    protected Context context;
    protected List<? extends T> mDatas;

    public BaseRvAdapter(Context context, List<? extends T> mDatas) {
        this.context = context;
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
    }

    public Context getContext() {
        return context;
    }

    /** The row layout. */
    protected abstract int getLayoutId();

    /** Fills the row of data at position. */
    protected abstract void convert(ViewHolder holder, T data, int position);

    /** Shows list (kept by reference) and redraws every row. */
    public void updatalist(List<? extends T> list) {
        mDatas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** Keeps list (by reference) for the next redraw, without redrawing now. */
    public void updatalistDonTRefresh(List<? extends T> list) {
        mDatas = list == null ? new ArrayList<T>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Row holder that finds and caches the row's views by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            return this;
        }

        public ViewHolder setImageRes(int resId, int id) {
            ImageView view = getView(id);
            view.setImageResource(resId);
            return this;
        }

        /** Loads the picture at url into the ImageView id; an empty url clears it. */
        public ViewHolder setImageRes(String url, int id) {
            ImageView view = getView(id);
            if (TextUtils.isEmpty(url)) {
                view.setImageDrawable(null);
            } else {
                Glide.with(view).load(url).into(view);
            }
            return this;
        }
    }
}
