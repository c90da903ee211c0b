// Stand-in for Pgyer SDK's com.pgyer.pgyersdk.callback.CheckoutVersionCallBack.
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutVersionCallBack {
    void onSuccess(CheckSoftModel model);

    void onFail(String message);
}
