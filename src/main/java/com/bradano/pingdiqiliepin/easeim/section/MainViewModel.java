package com.bradano.pingdiqiliepin.easeim.section;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.bradano.pingdiqiliepin.easeim.DemoHelper;

/**
 * State shared by the tabs of a home screen.
 */
public class MainViewModel extends AndroidViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /** Whether any chat message is unread, so the messages tab shows its dot. */
    public boolean checkUnreadMsgShow() {
        return DemoHelper.getInstance().getChatManager().getUnreadMessageCount() > 0;
    }
}
