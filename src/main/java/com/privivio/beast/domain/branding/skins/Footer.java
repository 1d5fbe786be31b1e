/*
 * Serializable skin bean with one Style field, filled through the setter and null until set.
 */
package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * The page footer: its background.
 */
public class Footer implements Serializable {
    private Style background;

    public Style getBackground() {
        return background;
    }

    public void setBackground(Style background) {
        this.background = background;
    }
}
