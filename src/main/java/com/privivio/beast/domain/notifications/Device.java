package com.privivio.beast.domain.notifications;

/**
 * The push token of this device, registered with the API.
 */
public class Device {
    /**
     * Set only by the constructor, so another token needs a new Device.
     */
    private String token;

    public Device(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
