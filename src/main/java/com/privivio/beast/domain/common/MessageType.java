/*
 * Four message levels that Jackson writes as lowercase names, e.g. WARN as "warn".
 */
package com.privivio.beast.domain.common;

import com.fasterxml.jackson.annotation.JsonValue;

enum MessageType {
        INFO, WARN, ERROR, SUCCESS;

        @JsonValue
        public String getJsonValue() {
            return name().toLowerCase();
        }
    }
