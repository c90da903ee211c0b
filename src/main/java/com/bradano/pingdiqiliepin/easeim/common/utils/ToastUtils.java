package com.bradano.pingdiqiliepin.easeim.common.utils;

import com.bradano.pingdiqiliepin.common.weiget.ToastUtil;
import com.bradano.pingdiqiliepin.easeim.DemoApplication;

/**
 * Toasts for code without a context at hand: shown with the app's ToastUtil on the application
 * context.
 */
public class ToastUtils {
    public static void showToast(String message) {
        ToastUtil.showToast(DemoApplication.getInstance(), message);
    }
}
