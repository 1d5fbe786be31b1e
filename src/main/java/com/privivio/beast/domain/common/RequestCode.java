package com.privivio.beast.domain.common;

/**
 * The request codes of permission requests and of activities started for a result.
 */
public enum RequestCode {
    /**
     * Values must stay distinct: forValue returns the first constant that matches, so a duplicate
     * value would hide the later constant.
     */
    WRITE_STORAGE(1), LOCATION(2), FILE_CHOOSER(3);

    private final int value;

    RequestCode(int value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for a code that no constant carries.
     */
    public static RequestCode forValue(int value) {
        for (RequestCode requestCode : values()) {
            if (requestCode.value == value) {
                return requestCode;
            }
        }
        throw new IllegalArgumentException("Unknown request code: " + value);
    }

    public int getValue() {
        return value;
    }
}
