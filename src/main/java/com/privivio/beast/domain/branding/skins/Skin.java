package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * A branding skin; its settings are under "details".
 */
public class Skin implements Serializable {
    /**
     * Null until set, e.g. when the JSON has no details.
     */
    private Details details;

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
