// Stand-in for TagAdapter1 of the project's extended copy of hongyangAndroid's FlowLayout: the
// tags of a TagFlowLayout1 and the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter1<T> {
    private final List<? extends T> mTagDatas;

    public TagAdapter1(List<? extends T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout1 parent, int position, T t);
}
