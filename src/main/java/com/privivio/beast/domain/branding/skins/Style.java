package com.privivio.beast.domain.branding.skins;

/**
 * One colour of a skin, as CSS writes it, e.g. "#1a2b3c".
 */
public class Style {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
