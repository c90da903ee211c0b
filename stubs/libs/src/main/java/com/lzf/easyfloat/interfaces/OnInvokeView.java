// Stand-in for EasyFloat's com.lzf.easyfloat.interfaces.OnInvokeView.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Called with the float's inflated layout so the caller can wire it. */
public interface OnInvokeView {
    void invoke(View view);
}
