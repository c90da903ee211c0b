/*
 * Creates an IM account with the given name and password and posts the outcome on
 * registerObservable: the user name on success, or the SDK exception's error code and description
 * on failure.
 */
package com.bradano.pingdiqiliepin.easeim.section.login.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradano.pingdiqiliepin.easeim.common.net.Resource;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Registers IM accounts; the result (the user name, or the SDK error) arrives on
 * getRegisterObservable.
 */
public class LoginViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<String>> registerObservable = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<String>> getRegisterObservable() {
        return registerObservable;
    }

    /**
     * Makes the SDK call on the caller's thread and posts with postValue, which may be called from
     * any thread, so observers still receive the result on the main thread.
     */
    public void register(String userName, String pwd) {
        try {
            EMClient.getInstance().createAccount(userName, pwd);
            registerObservable.postValue(Resource.success(userName));
        } catch (HyphenateException e) {
            registerObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
        }
    }
}
