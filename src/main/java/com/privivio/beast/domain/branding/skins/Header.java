package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * The page header: its background and the style of its buttons.
 */
public class Header implements Serializable {
    /**
     * Both parts stay null until set; the header colour lies in background, its buttons' colours
     * in button.
     */
    private Style background;

    private Button button;

    public Style getBackground() {
        return background;
    }

    public Button getButton() {
        return button;
    }

    public void setBackground(Style background) {
        this.background = background;
    }

    public void setButton(Button button) {
        this.button = button;
    }
}
