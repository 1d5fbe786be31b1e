package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * One colour of a skin, as CSS writes it, e.g. "#1a2b3c".
 */
public class Style implements Serializable {
    /**
     * Kept as text; ColorHelper.parseColor throws for a value it cannot read.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
