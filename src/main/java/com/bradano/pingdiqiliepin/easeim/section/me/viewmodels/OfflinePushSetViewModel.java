/*
 * Each method makes one push-manager call on the caller's thread and posts either success or the
 * SDK exception's code and description to its own LiveData. A screen therefore observes three
 * separate streams, one per action. Nothing is cached, and getPushConfigs fetches the settings
 * from the server on every call.
 */
package com.bradano.pingdiqiliepin.easeim.section.me.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradano.pingdiqiliepin.easeim.common.net.Resource;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;

/**
 * The offline-push settings: reads them, turns push on, or turns it off for some hours ("do not
 * disturb"). Each result arrives on its observable.
 */
public class OfflinePushSetViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<EMPushConfigs>> configsObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> enableObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> disableObservable = new MutableLiveData<>();

    public OfflinePushSetViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<EMPushConfigs>> getConfigsObservable() {
        return configsObservable;
    }

    public LiveData<Resource<Boolean>> getEnableObservable() {
        return enableObservable;
    }

    public LiveData<Resource<Boolean>> getDisableObservable() {
        return disableObservable;
    }

    public void getPushConfigs() {
        try {
            // The configs object returned by the server is posted as it is.
            configsObservable.postValue(Resource.success(EMClient.getInstance().pushManager().getPushConfigsFromServer()));
        } catch (HyphenateException e) {
            configsObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
        }
    }

    public void enableOfflinePush() {
        try {
            EMClient.getInstance().pushManager().enableOfflinePush();
            // true only tells observers that the call returned without an exception.
            enableObservable.postValue(Resource.success(true));
        } catch (HyphenateException e) {
            enableObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
        }
    }

    /**
     * start and end are passed to the push manager unchanged.
     */
    public void disableOfflinePush(int start, int end) {
        try {
            EMClient.getInstance().pushManager().disableOfflinePush(start, end);
            disableObservable.postValue(Resource.success(true));
        } catch (HyphenateException e) {
            disableObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
        }
    }
}
