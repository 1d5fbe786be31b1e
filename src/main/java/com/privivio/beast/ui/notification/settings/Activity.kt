/*
 * Screen that lists notification settings, with a toolbar menu to enable or disable all of them.
 * onCreate sets the content view, injects dependencies and hands itself to the presenter, and only
 * then builds the adapter, so listAdapter exists only after onCreate returns. The presenter pushes
 * data back through updateList, updateLayout and showModalNotificationsDisabled. Each list update
 * reattaches the adapter and asks the presenter to rebuild menu visibility from the current switch
 * states.
 */
package com.privivio.beast.ui.notification.settings

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.domain.notifications.NotificationSetting
import com.privivio.beast.modules.common.IconService
import com.privivio.beast.ui.BaseListActivity
import com.privivio.beast.ui.notification.LayoutProcessor
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_notification_list.*

class Activity : BaseListActivity<Activity, ActivityPresenter, NotificationSetting>() {
    lateinit var listAdapter: ListAdapter

    @Inject
    lateinit var iconService: IconService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        // Injection must come before the adapter is built below, because the adapter reads
        // iconService.
        Application.applicationComponent.inject(this)
        presenter.view = this
        presenter.onCreate()
        setSupportActionBar(notificationToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        listAdapter = ListAdapter(
            view = this,
            presenter = presenter,
            iconService = iconService
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification_settings, menu)
        presenter.updateLayout() // TODO: Is this needed?
        return true
    }

    // The presenter decides which of the two bulk items is visible from the adapter's current
    // data, each time the menu is prepared.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        presenter.prepareOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both bulk actions return true to mark the selection as handled. Any other id is logged
        // and passed to the base class.
        return when (item.itemId) {
            R.id.menuEnableAll -> {
                presenter.setAllEnabled(true)
                true
            }

            R.id.menuDisableAll -> {
                presenter.setAllEnabled(false)
                true
            }

            else ->{
                Log.d("NotificationSettings", "Undefined action for: ${item.title}")
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun resetMenu() {
        presenter.prepareOptionsMenu(notificationToolbar.menu)
    }

    fun updateLayout(skinColors: SkinColors) {
        LayoutProcessor(
            this,
            notificationToolbar,
            skinColors
        ).process()
    }

    override fun updateList(list: List<NotificationSetting>) {
        listAdapter.data = list
        // Reassigning the adapter makes the list redraw from the new data. resetMenu then works
        // out again which bulk item to show.
        notificationList.adapter = listAdapter
        resetMenu()
    }

    fun showModalNotificationsDisabled() {
        val title = resources.getString(R.string.notifications_enabled_review_title)
        val message = resources.getString(R.string.notifications_enabled_review_message)
        val ok = resources.getString(R.string.notifications_enabled_review_ok)
        showModalOk(title, message, ok) {}
    }
}
