package com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement;

/**
 * What to do with each state of a Resource; see BaseActivity.parseResource. With hideErrorMsg
 * the error is not shown as a toast, only passed to onError.
 */
public abstract class OnResourceParseCallback<T> {
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }

    /** Called before onSuccess and onError, to close whatever onLoading showed. */
    public void hideLoading() {
    }
}
