/*
 * Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase:firebase-messaging), which no
 * registry reachable here serves. The messaging host builds one from a push message's data map.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // Can be null here, unlike Firebase's.
        return data;
    }
}
