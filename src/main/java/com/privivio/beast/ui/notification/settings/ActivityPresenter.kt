/*
 * Drives the notification settings screen. It loads skin colors and the setting list from
 * services, pushes each result to the activity and sends every failure to handleConnectionError.
 * Single and bulk setting changes go to NotificationService, and on success the menu is reset so
 * the bulk item matches the new states. prepareOptionsMenu reads the adapter directly to pick
 * which bulk item to show.
 */
package com.privivio.beast.ui.notification.settings

import android.view.Menu
import com.privivio.beast.R
import com.privivio.beast.domain.notifications.NotificationSetting
import com.privivio.beast.modules.branding.SkinsService
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.notifications.NotificationService
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.ui.BaseListActivityPresenter
import com.privivio.beast.ui.main.webview.WebViewContract

class ActivityPresenter(
    systemService: SystemService,
    private val notificationService: NotificationService,
    private val skinsService: SkinsService,
    webViewClient: WebViewContract.View,
    uriService: UriService
) : BaseListActivityPresenter<Activity>(systemService, webViewClient, uriService) {

    override fun onCreate() {
        super.onCreate()
        // The modal is shown during onCreate, and only when the system reports notifications as
        // disabled.
        if (!systemService.areNotificationsEnabled()) {
            view.showModalNotificationsDisabled()
        }
    }

    override fun updateLayout() {
        skinsService.getCachedUserSkinColors()
            .subscribe(
                view::updateLayout,
                { handleConnectionError() }
            )
    }

    override fun updateList() {
        notificationService.getList()
            .subscribe(
                view::updateList,
                { handleConnectionError() }
            )
    }

    fun updateNotificationSetting(notificationSetting: NotificationSetting) {
        notificationService
            .updateNotificationSetting(notificationSetting)
            .subscribe(
                { view.resetMenu() },
                { handleConnectionError() }
            )
    }

    fun updateNotificationSettings(toolIdToEnabledMap: Map<Long, Boolean>) {
        notificationService.updateNotificationSettings(toolIdToEnabledMap)
            .subscribe({
                view.resetMenu()
            }, {
                handleConnectionError()
            })
    }

    fun prepareOptionsMenu(menu: Menu) {
        // With an empty list neither bulk item is touched. Example: three settings with one
        // switched off make areAllItemsEnabled false, so Enable all is shown and Disable all is
        // hidden. A null flag counts as enabled.
        if (view.listAdapter.count > 0) {
            val enableAll = !view.listAdapter.areAllItemsEnabled()
            if (menu.findItem(R.id.menuEnableAll) == null ||
                menu.findItem(R.id.menuDisableAll) == null
            ) {
                // Inflating the menu again adds the missing items, so the findItem calls below
                // return them.
                view.onCreateOptionsMenu(menu)
            }
            menu.findItem(R.id.menuEnableAll).isVisible = enableAll
            menu.findItem(R.id.menuDisableAll).isVisible = !enableAll
        }
    }

    fun setAllEnabled(isEnabled: Boolean) {
        view.listAdapter.setAllItemsEnabled(isEnabled)
        // Passing the adapter's own data back through updateList redraws the switches and resets
        // the menu.
        view.updateList(view.listAdapter.data)
    }
}
