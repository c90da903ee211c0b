package com.bradano.pingdiqiliepin.common.utils

import com.bradano.pingdiqiliepin.common.bean.Event

import org.greenrobot.eventbus.EventBus

/**
 * The app's EventBus calls: screens register while alive and post Event(scode, data) to each
 * other; subscribers are the @Subscribe onEventReceived methods.
 */
object EventBusUtil {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun sendEvent(event: Event<*>) {
        EventBus.getDefault().post(event)
    }
}
