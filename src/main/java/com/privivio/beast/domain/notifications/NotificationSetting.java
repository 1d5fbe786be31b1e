package com.privivio.beast.domain.notifications;

/**
 * A row of the notification settings screen: the tool's id, its translated name, whether its
 * notifications are on (null until set) and its icon name.
 */
public class NotificationSetting {
    private Long id;

    private String name;

    /**
     * Null means never set; unboxing isEnabled() into a boolean then throws NullPointerException.
     */
    private Boolean enabled;

    private String icon;

    public NotificationSetting(Long id, String name, Boolean enabled, String icon) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.icon = icon;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The only mutable field; id, name and icon stay as the constructor set them.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
