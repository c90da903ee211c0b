// Stand-in for TagAdapter2 of the project's extended copy of hongyangAndroid's FlowLayout: the
// tags of a TagFlowLayout2 and the view of each. The project's adapters override getView with
// either a FlowLayout2 or a FlowLayout parent, so both forms are offered; the layout calls the
// FlowLayout2 one, which by default hands over to the FlowLayout one.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter2<T> {
    private final List<? extends T> mTagDatas;

    public TagAdapter2(List<? extends T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public View getView(FlowLayout2 parent, int position, T t) {
        return getView((FlowLayout) parent, position, t);
    }

    public View getView(FlowLayout parent, int position, T t) {
        throw new UnsupportedOperationException("TagAdapter2 subclass overrides neither getView");
    }
}
