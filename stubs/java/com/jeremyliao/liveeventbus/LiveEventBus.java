// Stand-in for LiveEventBus (com.jeremyliao.liveeventbus): named event channels, one androidx
// MutableLiveData per key. An observer receives only the values sent after it subscribed, while
// its LifecycleOwner is at least STARTED (LiveData's rules), and is dropped when the owner is
// destroyed.
package com.jeremyliao.liveeventbus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Channel<Object>> channels = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    /** The channel for key; with(key) and with(key, type) name the same channel. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (Observable<T>) (Observable<?>) channel;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    public interface Observable<T> {
        /** Delivers value now; main thread only. */
        void setValue(T value);

        /** Delivers value from any thread, on the main thread. */
        void postValue(T value);

        void observe(LifecycleOwner owner, Observer<T> observer);
    }

    private static final class Channel<T> implements Observable<T> {
        // Counts the values set, so an observer can skip the value already there when it came.
        private int version;

        private final MutableLiveData<T> data = new MutableLiveData<T>() {
            @Override
            public void setValue(T value) {
                version++;
                super.setValue(value);
            }
        };

        @Override
        public void setValue(T value) {
            data.setValue(value);
        }

        @Override
        public void postValue(T value) {
            data.postValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<T> observer) {
            final int since = version;
            data.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (version > since) {
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
