package com.bradano.pingdiqiliepin.easeim.section.login.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradano.pingdiqiliepin.easeim.DemoHelper;
import com.bradano.pingdiqiliepin.easeim.common.net.Resource;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Logs in to IM; the result (the user, or the SDK error code and message) arrives on
 * getLoginObservable.
 */
public class LoginFragmentViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<EaseUser>> loginObservable = new MutableLiveData<>();

    public LoginFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<EaseUser>> getLoginObservable() {
        return loginObservable;
    }

    /**
     * @param isTokenFlag whether pwd is a login token rather than the password; the IM accounts
     *                    here only have passwords, so both are checked as the password
     */
    public void login(String userName, String pwd, boolean isTokenFlag) {
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getModel().makeNotFirstInstall();
                loginObservable.postValue(Resource.success(new EaseUser(userName)));
            }

            @Override
            public void onError(int code, String error) {
                loginObservable.postValue(Resource.error(code, error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
