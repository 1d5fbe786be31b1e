package com.privivio.beast.domain.notifications;

import java.io.Serializable;
import java.util.HashSet;

/**
 * A received push message. Serializable, so it can travel in the Intent that opens the app. One
 * message may stand for several notifications.
 */
public class PushNotification implements Serializable {
    /**
     * The caller's set itself, not a copy; a HashSet is Serializable and counts a duplicate id
     * once.
     */
    private HashSet<Long> notificationIds;

    private String title;

    private String text;

    private int badge;

    public PushNotification(HashSet<Long> notificationIds, String title, String text, int badge) {
        this.notificationIds = notificationIds;
        this.title = title;
        this.text = text;
        this.badge = badge;
    }

    /**
     * Any one of the ids when there are several; null when there are none.
     */
    public Long getFirstId() {
        return notificationIds.isEmpty() ? null : notificationIds.iterator().next();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * True when the message stands for more than one notification.
     */
    public boolean isAggregated() {
        // An empty set and a single id both count as not aggregated.
        return notificationIds.size() > 1;
    }
}
