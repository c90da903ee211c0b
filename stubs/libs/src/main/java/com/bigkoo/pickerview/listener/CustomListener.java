// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the inflated custom layout so the caller can wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
