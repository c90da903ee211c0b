/*
 * Keeps one LiveData per string key, created on the first request and reused after that, so every
 * caller asking for the same key posts to and observes the same object. Each LiveData counts the
 * values set on it. Each observer is wrapped with the count it saw when it subscribed, and the
 * wrapper drops any value that is not newer.
 */
package com.bradano.pingdiqiliepin.easeim.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events as LiveData, one per key ("message_change", "conversation_delete", ...).
 * An observer only gets values posted after it started observing, not the last one posted before.
 */
public class LiveDataBus {
    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The type argument only shapes the cast: a key keeps the LiveData made on its first
        // request, whatever type later callers pass.
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /** Counts the values set, so an observer can tell values older than itself. */
        private int version;
        private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // postValue also ends in setValue on the main thread, so posted and set values both
            // raise the count.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // LiveData replays its current value to a new observer, and the wrapper records the
            // count now so that this replay is dropped.
            super.observe(owner, new FreshValueObserver<>(this, observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            // The wrapper is remembered per observer for two reasons. removeObserver, given the
            // caller's observer, can find what was actually registered. A repeated call also hands
            // LiveData the same wrapper instead of a new one.
            Observer<T> wrapper = foreverWrappers.get(observer);
            if (wrapper == null) {
                wrapper = new FreshValueObserver<>(this, observer);
                foreverWrappers.put(observer, wrapper);
            }
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = foreverWrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }

    private static class FreshValueObserver<T> implements Observer<T> {
        private final BusMutableLiveData<?> liveData;
        private final Observer<? super T> observer;
        private final int startVersion;

        FreshValueObserver(BusMutableLiveData<?> liveData, Observer<? super T> observer) {
            this.liveData = liveData;
            this.observer = observer;
            this.startVersion = liveData.version;
        }

        @Override
        public void onChanged(T value) {
            // Example: version is 3 at subscription; the replay of that value sees 3, which is not
            // greater, and is dropped, while the next value makes 4 and is passed on.
            if (liveData.version > startVersion) {
                observer.onChanged(value);
            }
        }
    }
}
