/*
 * Builds the grid of extra actions below the chat input. Each registerMenuItem call appends a cell
 * with an icon over a label, and the cell's view id is the item id. A click on any cell hands that
 * id to the single listener that the owning layout sets. Cells sit in four equally weighted
 * columns, so a row with fewer items still spreads across the width.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

/**
 * The grid of extra actions under the input row, four to a line. Clicking an item reports its id.
 */
public class EaseChatExtendMenu extends GridLayout implements IChatExtendMenu {
    private OnItemClickListener listener;

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        // dp turns density-independent pixels into device pixels, so 8 dp is 16 px on a screen of
        // density 2.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void clear() {
        removeAllViews();
    }

    @Override
    public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
        LinearLayout item = new LinearLayout(getContext());
        // The view id doubles as the item id, and onItemClick reads it back. Two items registered
        // with the same id would both report that id.
        item.setId(itemId);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(dp(8), dp(8), dp(8), dp(8));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView name = new TextView(getContext());
        name.setText(nameRes);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        item.setOnClickListener(this::onItemClick);
        LayoutParams params = new LayoutParams();
        // Weight 1 with width 0 gives every column an equal share of the grid width instead of
        // sizing it to its content.
        params.columnSpec = spec(UNDEFINED, 1f);
        params.width = 0;
        addView(item, params);
    }

    private void onItemClick(View view) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(view, view.getId());
        }
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View view, int itemId);
    }
}
