package com.privivio.beast.domain.notifications;

/**
 * The notification setting of one tool as the API gives it; a null state means never set.
 */
public class Setting {
    private Tool tool;

    /**
     * Boxed so that never set (null) differs from off (false); check for null before unboxing.
     */
    private Boolean state;

    public Tool getTool() {
        return tool;
    }

    public Boolean getState() {
        return state;
    }

    public void setTool(Tool tool) {
        this.tool = tool;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}
