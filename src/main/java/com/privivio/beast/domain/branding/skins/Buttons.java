/*
 * Groups four button styles (danger, plain, primary, secondary) into one serializable value that a
 * skin's Details holds. Each setter returns the same object, so all four can be set in one chained
 * expression.
 */
package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

public class Buttons implements Serializable {
    private Button danger;

    private Button plain;

    private Button primary;

    private Button secondary;

    public Button getDanger() {
        return danger;
    }

    public Button getPlain() {
        return plain;
    }

    public Button getPrimary() {
        return primary;
    }

    public Button getSecondary() {
        return secondary;
    }

    /**
     * Returning this lets calls chain, e.g. new Buttons().setPrimary(a).setDanger(b).
     */
    public Buttons setDanger(Button danger) {
        this.danger = danger;
        return this;
    }

    public Buttons setPlain(Button plain) {
        this.plain = plain;
        return this;
    }

    public Buttons setPrimary(Button primary) {
        this.primary = primary;
        return this;
    }

    public Buttons setSecondary(Button secondary) {
        this.secondary = secondary;
        return this;
    }
}
