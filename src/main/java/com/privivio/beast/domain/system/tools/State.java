/*
 * A tool status that keeps an integer code. forValue maps a code back to a constant, while JSON
 * uses the lowercase name rather than the code.
 */
package com.privivio.beast.domain.system.tools;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashSet;
import java.util.Set;

public enum State {

    UNSET(0), ACTIVE(1), DISABLED(2), HIDDEN(3);

    private final Integer value;

    State(Integer value) {
        this.value = value;
    }

    /**
     * Scans every constant. An unknown code such as 7, or null, falls back to UNSET.
     */
    public static State forValue(Integer value) {
        for (State state : values()) {
            if (state.value().equals(value)) {
                return state;
            }
        }
        return UNSET;
    }

    public static Set<State> visibleToolMenuStatus() {
        Set<State> set = new HashSet<>();
        set.add(ACTIVE);
        set.add(DISABLED);
        return set;
    }

    @JsonValue
    public String getJsonValue() {
        return name().toLowerCase();
    }

    public Boolean isActive() {
        return this == ACTIVE;
    }

    /**
     * UNSET and HIDDEN count as deactivated; DISABLED does not.
     */
    public Boolean isDeactivated() {
        return this == UNSET || this == HIDDEN;
    }

    public Boolean isDisabled() {
        return this == DISABLED;
    }

    /**
     * Builds a fresh set on each call, so this is true only for ACTIVE and DISABLED.
     */
    public Boolean isVisible() {
        return visibleToolMenuStatus().contains(this);
    }

    public Integer value() {
        return value;
    }
}
