package com.bradano.pingdiqiliepin.easeim.section.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bradano.pingdiqiliepin.easeim.DemoApplication;
import com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.bradano.pingdiqiliepin.easeim.common.net.Resource;
import com.bradano.pingdiqiliepin.easeim.common.utils.ToastUtils;

/**
 * Base of every screen (MBaseActivity extends it): turns IM results into callbacks and shows
 * toasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Success goes to onSuccess, an error to onError (with a toast of its message unless the
     * callback hides errors), loading to onLoading. A null response is ignored.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null || callback == null) {
            return;
        }
        switch (response.status) {
            case SUCCESS:
                callback.hideLoading();
                callback.onSuccess(response.data);
                break;
            case ERROR:
                callback.hideLoading();
                if (!callback.hideErrorMsg) {
                    showToast(response.getMessage());
                }
                callback.onError(response.errorCode, response.getMessage());
                break;
            case LOADING:
                callback.onLoading(response.data);
                break;
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /** Closes every other open screen, leaving this one. */
    protected void finishOtherActivities() {
        for (Activity activity : DemoApplication.getInstance().getActivityList()) {
            if (activity != this) {
                activity.finish();
            }
        }
    }
}
