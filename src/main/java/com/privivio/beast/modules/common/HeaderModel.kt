package com.privivio.beast.modules.common

import android.content.Context

import com.privivio.beast.R
import com.privivio.beast.domain.user.settings.Header

/**
 * The header's links and panel scripts, and the user's header state: the header settings (null
 * until the user layout is loaded) and whether the user has a toolbox.
 */
class HeaderModel(private val context: Context) {
    /**
     * Null until setHeader, so readers must handle the time before the user layout arrives.
     */
    private var header: Header? = null
    /**
     * False until setToolboxActive is called.
     */
    private var toolboxActive: Boolean = false

    /**
     * Links and scripts are string resources, read again on each call.
     */
    fun getDashboardUri(): String = context.getString(R.string.header_dashboard_uri)

    fun getLogoutUri(): String = context.getString(R.string.header_logout_uri)

    fun getHelpUri(): String = context.getString(R.string.header_help_uri)

    fun getProfilePanelJS(): String = context.getString(R.string.header_profilePanel_js)

    fun getSearchPanelJS(): String = context.getString(R.string.header_searchPanel_js)

    fun getToolboxPanelJS(): String = context.getString(R.string.header_toolboxPanel_js)

    fun getHeader(): Header? = header

    fun setHeader(header: Header?) {
        this.header = header
    }

    fun isToolboxActive(): Boolean = toolboxActive

    fun setToolboxActive(toolboxActive: Boolean) {
        this.toolboxActive = toolboxActive
    }
}
