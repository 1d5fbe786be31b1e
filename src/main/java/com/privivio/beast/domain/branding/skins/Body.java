package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * The page body; primary holds its main text colour.
 */
public class Body implements Serializable {
    /**
     * Null until set, e.g. when the JSON has no primary.
     */
    private Appearance primary;

    public Appearance getPrimary() {
        return primary;
    }

    public void setPrimary(Appearance primary) {
        this.primary = primary;
    }
}
