package com.bradano.pingdiqiliepin.easeim.section.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.bradano.pingdiqiliepin.easeim.common.livedatas.LiveDataBus;

/**
 * Gives screens the bus on which message and conversation changes are posted.
 */
public class MessageViewModel extends AndroidViewModel {
    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }
}
