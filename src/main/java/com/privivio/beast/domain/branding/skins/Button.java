package com.privivio.beast.domain.branding.skins;

/**
 * A button style; initial is its look before any interaction.
 */
public class Button {
    private Appearance initial;

    public Appearance getInitial() {
        return initial;
    }

    public void setInitial(Appearance initial) {
        this.initial = initial;
    }
}
