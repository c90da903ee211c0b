// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the chosen date when the user confirms the time picker. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
