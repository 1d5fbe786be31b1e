package com.privivio.beast.domain.system.tools;

/**
 * A section of the user's tools; its context tells whether it belongs to the toolbox or to the
 * platform.
 */
public class Section {
    /**
     * Null until set, e.g. when the JSON has no context.
     */
    private ToolContext context;

    public ToolContext getContext() {
        return context;
    }

    public void setContext(ToolContext context) {
        this.context = context;
    }
}
