/*
 * Shows the notification list and leaves its logic to ActivityPresenter. onCreate injects
 * dependencies, links the presenter to this view, starts it, and then sets up the toolbar and the
 * list adapter. updateList later binds new data to the ListView and refreshes the mark-all-read
 * item through the presenter. Skin colours arrive through updateLayout, which builds a list
 * LayoutProcessor around the toolbar and the more-notifications text.
 */
package com.privivio.beast.ui.notification.list

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.domain.notifications.Notification
import com.privivio.beast.modules.common.IconService
import com.privivio.beast.ui.BaseListActivity
import javax.inject.Inject

class Activity : BaseListActivity<Activity, ActivityPresenter, Notification>() {
    @Inject
    lateinit var iconService: IconService

    lateinit var listAdapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        // iconService is filled in here, before the adapter below receives it.
        Application.applicationComponent.inject(this)
        presenter.view = this
        presenter.onCreate()

        val myToolbar = findViewById<Toolbar>(R.id.notificationToolbar)
        setSupportActionBar(myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is created after presenter.onCreate, so any presenter path that reads
        // listAdapter before this point would hit an uninitialised lateinit.
        listAdapter = ListAdapter(this, presenter, iconService)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification_list, menu)
        // Each menu inflation reapplies the skin colours, because the layout processor recolours
        // the menu items present at that moment.
        presenter.updateLayout()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret: Boolean
        // Only mark-all-read is handled here. Any other id, such as the up button, goes to the
        // base class.
        when (item.itemId) {
            R.id.menuMarkAllRead -> {
                presenter.setAllRead()
                ret = true
            }
            else -> {
                Log.d("NotificationList", "Undefined action for: " + item.title)
                ret = super.onOptionsItemSelected(item)
            }
        }
        return ret
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        presenter.prepareOptionsMenu(menu)
        return true
    }

    /**
     * Reads the menu straight from the toolbar, so it can be refreshed outside the framework's
     * menu callbacks.
     */
    fun resetMenu() {
        val myToolbar = findViewById<Toolbar>(R.id.notificationToolbar)
        val menu = myToolbar.menu
        presenter.prepareOptionsMenu(menu)
    }

    fun showMoreNotifications() {
        val moreNotifications = findViewById<TextView>(R.id.moreNotifications)
        moreNotifications.visibility = View.VISIBLE
        moreNotifications.setOnClickListener {
            presenter.clickMoreNotifications()
        }
    }

    fun updateLayout(skinColors: SkinColors) {
        val myToolbar = findViewById<Toolbar>(R.id.notificationToolbar)
        val layoutProcessor = LayoutProcessor(this, myToolbar, skinColors)

        val moreTextView = findViewById<TextView>(R.id.moreNotifications)
        layoutProcessor.setMoreNotifications(moreTextView)
        layoutProcessor.process()
    }

    override fun updateList(list: List<Notification>) {
        listAdapter.setData(list)
        val listView = findViewById<ListView>(R.id.notificationList)
        // The adapter is reassigned so the ListView shows the new data. The menu is then reset, so
        // mark-all-read hides once every item is read.
        listView.adapter = listAdapter
        resetMenu()
    }
}
