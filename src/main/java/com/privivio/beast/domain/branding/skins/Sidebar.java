package com.privivio.beast.domain.branding.skins;

/**
 * Skin settings that the app does not use.
 */
public class Sidebar {
}
