/*
 * Holds two Style parts of a serializable skin bean, filled through the setters; each part carries
 * one CSS colour string and stays null until set.
 */
package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * The text and border colours of an element.
 */
public class Appearance implements Serializable {
    private Style text;

    private Style border;

    public Style getText() {
        return text;
    }

    public Style getBorder() {
        return border;
    }

    public void setText(Style text) {
        this.text = text;
    }

    public void setBorder(Style border) {
        this.border = border;
    }
}
