// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the result callback of the
// in-process IM replacement in com.hyphenate.chat.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
