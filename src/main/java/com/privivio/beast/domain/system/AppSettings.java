package com.privivio.beast.domain.system;

import java.io.Serializable;

/**
 * The app settings of the platform; android is null when there is no Android release.
 */
public class AppSettings implements Serializable {
    /**
     * Null until set; read getVersion() only after a null check.
     */
    private AndroidRelease android;

    public AndroidRelease getAndroid() {
        return android;
    }

    public void setAndroid(AndroidRelease android) {
        this.android = android;
    }
}
