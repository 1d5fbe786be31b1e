package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * Skin settings that the app does not use.
 */
public class Table implements Serializable {
}
