package com.privivio.beast.domain.system;

import java.io.Serializable;
import java.net.URL;

/**
 * The platform's details; preferredUrl is the base URL that the app should use.
 */
public class SystemDetails implements Serializable {
    /**
     * java.net.URL's equals and hashCode may resolve the host over the network, so don't use it as
     * a map key or compare it.
     */
    private URL preferredUrl;

    public URL getPreferredUrl() {
        return preferredUrl;
    }

    public void setPreferredUrl(URL preferredUrl) {
        this.preferredUrl = preferredUrl;
    }
}
