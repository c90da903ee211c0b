package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group read-receipt ("ding") messages: tells whether a message asks for read receipts and keeps,
 * per message, the row that shows how many members have read it. The in-process IM has no groups,
 * so no read acks arrive to hand to these rows.
 */
public class EaseDingMessageHelper {
    public static final String KEY_DING = "EMDingMessage";
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();
    private final Map<String, WeakReference<IAckUserUpdateListener>> listeners = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public boolean isDingMessage(EMMessage message) {
        return message != null && message.getBooleanAttribute(KEY_DING, false);
    }

    /**
     * The listener is held weakly, so a recycled row does not stay alive through it.
     */
    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null || !isDingMessage(message)) {
            return;
        }
        listeners.put(message.getMsgId(), new WeakReference<>(listener));
    }

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> list);
    }
}
