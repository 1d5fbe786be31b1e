package com.privivio.beast.domain.branding.skins;

/**
 * The page footer: its background.
 */
public class Footer {
    private Style background;

    public Style getBackground() {
        return background;
    }

    public void setBackground(Style background) {
        this.background = background;
    }
}
