package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase RemoteMessage: the message's data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
