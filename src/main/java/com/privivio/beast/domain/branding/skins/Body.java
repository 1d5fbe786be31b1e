package com.privivio.beast.domain.branding.skins;

/**
 * The page body; primary holds its main text colour.
 */
public class Body {
    private Appearance primary;

    public Appearance getPrimary() {
        return primary;
    }

    public void setPrimary(Appearance primary) {
        this.primary = primary;
    }
}
