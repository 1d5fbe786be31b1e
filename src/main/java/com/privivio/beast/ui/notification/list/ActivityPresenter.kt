/*
 * Backs the notification list. It loads notifications and skin colours from the services and
 * pushes the results into the Activity, and it sends deletions and read-state changes to
 * NotificationService. Each async call has a success handler that refreshes the view and an error
 * handler that calls handleConnectionError. The mark-all-read item stays visible only while the
 * adapter holds an unread item.
 */
package com.privivio.beast.ui.notification.list

import android.view.Menu
import com.privivio.beast.R
import com.privivio.beast.modules.branding.SkinsService
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.notifications.NotificationService
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.ui.BaseListActivityPresenter
import com.privivio.beast.ui.main.webview.WebViewContract

class ActivityPresenter(systemService: SystemService, private val notificationService: NotificationService,
                        private val skinsService: SkinsService,
                        webViewClient: WebViewContract.View, uriService: UriService)
    : BaseListActivityPresenter<Activity>(systemService, webViewClient, uriService) {

    /**
     * Loads the more-notifications page through the base presenter and then calls goBack on the
     * view.
     */
    fun clickMoreNotifications() {
        val moreNotificationsUri = view.applicationContext.getString(R.string.notifications_more_uri)
        loadUrl(moreNotificationsUri)
        view.goBack()
    }

    /**
     * On success, the list is rebuilt from the adapter's data without the deleted id, so nothing
     * is fetched again.
     */
    fun deleteNotification(notificationId: Long?) {
        notificationService.deleteNotification(notificationId)
                .subscribe({ response -> view.updateList(view.listAdapter.filterDeletedItemBy(notificationId)) }, { _ -> handleConnectionError() })
    }

    override fun onCreate() {
        super.onCreate()
        view.showMoreNotifications()
    }

    fun prepareOptionsMenu(menu: Menu) {
        // Inflates the menu into this Menu when it does not hold the mark-all-read item yet.
        if (menu.findItem(R.id.menuMarkAllRead) == null) {
            // onCreateOptionsMenu also calls updateLayout, so inflating here reapplies the skin
            // colours too.
            view.onCreateOptionsMenu(menu)
        }
        // The item is there now, found or inflated above, so findItem does not return null
        // here.
        val item = menu.findItem(R.id.menuMarkAllRead)
        item.isVisible = !view.listAdapter.areAllItemsRead()
    }

    /**
     * Marks items read in the adapter only and redraws; NotificationService is not called here.
     */
    fun setAllRead() {
        view.listAdapter.setAllRead()
        view.updateList(view.listAdapter.data)
    }

    /**
     * Wraps the single id in a one-element list, so both entry points share
     * updateNotificationRead.
     */
    fun setNotificationRead(notificationId: Long) {
        val readIds = ArrayList<Long>(1)
        readIds.add(notificationId)
        updateNotificationRead(readIds)
    }

    fun setNotificationsRead(notificationIds: ArrayList<Long>) {
        updateNotificationRead(notificationIds)
    }

    override fun updateLayout() {
        skinsService.getCachedUserSkinColors()
                .subscribe(view::updateLayout, { _ -> handleConnectionError() })
    }

    override fun updateList() {
        notificationService.getNotifications()
                .subscribe(view::updateList, { _ -> handleConnectionError() })
    }

    /**
     * On success, only the menu is reset; the adapter's items stay as they were.
     */
    private fun updateNotificationRead(notificationIds: ArrayList<Long>) {
        notificationService.updateReadNotifications(notificationIds)
                .subscribe({ response -> view.resetMenu() }, { _ -> handleConnectionError() })
    }
}
