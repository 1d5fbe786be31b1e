/*
 * Marks whether a tool belongs to the platform or to the toolbox. JSON uses the lowercase name,
 * which for both constants equals the stored value string.
 */
package com.privivio.beast.domain.system.tools;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ToolContext {

    PLATFORM("platform"), TOOLBOX("toolbox");

    protected String value;

    ToolContext(String value) {
        this.value = value;
    }

    @JsonValue
    public String getJsonValue() {
        return name().toLowerCase();
    }

    public Boolean isPlatform() {
        return this == PLATFORM;
    }

    public Boolean isToolbox() {
        return this == TOOLBOX;
    }

    public String value() {
        return value;
    }
}
