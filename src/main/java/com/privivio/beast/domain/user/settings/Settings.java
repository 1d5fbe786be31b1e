package com.privivio.beast.domain.user.settings;

import java.io.Serializable;

/**
 * The user's settings; only the header part is used.
 */
public class Settings implements Serializable {
    /**
     * Null until set; read the header's states only after a null check.
     */
    private Header header;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
