// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener.
package com.bigkoo.pickerview.listener;

/** Told each time a wheel of the options picker moves. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
