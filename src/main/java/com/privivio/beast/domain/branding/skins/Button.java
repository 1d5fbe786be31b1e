package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * A button style; initial is its look before any interaction.
 */
public class Button implements Serializable {
    /**
     * Null until set, so a button may have no initial look.
     */
    private Appearance initial;

    public Appearance getInitial() {
        return initial;
    }

    public void setInitial(Appearance initial) {
        this.initial = initial;
    }
}
