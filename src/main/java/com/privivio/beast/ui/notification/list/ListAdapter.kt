/*
 * Renders a list of notifications and turns taps on a row into presenter calls. getView fills a
 * row from the item at that position and wires two click targets: tapping the row opens the
 * permalink, marks the notification read and goes back, while the delete control only asks the
 * presenter to delete by id. areAllItemsRead and setAllRead work over the adapter's whole data.
 * setAllRead first sets each local flag and then sends every id to the presenter in one call.
 */
package com.privivio.beast.ui.notification.list

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privivio.beast.R
import com.privivio.beast.domain.notifications.Notification
import com.privivio.beast.modules.common.IconService
import com.privivio.beast.ui.common.ColorFilterHelper
import com.privivio.beast.ui.components.BaseListAdapter
import org.ocpsoft.prettytime.PrettyTime

class ListAdapter(
    private val view: Activity,
    private val presenter: ActivityPresenter,
    private val iconService: IconService
) : BaseListAdapter<Notification>() {
    /**
     * Ids come straight from the notification, so a null id throws instead of falling back to the
     * position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id!!
    }

    fun areAllItemsRead(): Boolean {
        return data.all { it.isRead }
    }

    /**
     * Leaves data untouched and returns a new list without the matching id. A null argument also
     * drops any item whose id is null.
     */
    fun filterDeletedItemBy(notificationId: Long?): List<Notification> {
        return data.filter { it.id != notificationId }.toList()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listView = convertView ?: view.layoutInflater.inflate(
            R.layout.list_notification_item,
            parent,
            false
        )
        val item = getItem(position)
        listView.findViewById<TextView>(R.id.itemTitle).text = item.title
        // The listener captures this item, not the position, so a recycled row is bound again to
        // its current item on every call.
        listView.findViewById<View>(R.id.itemListing).setOnClickListener {
            presenter.loadUrl(item.permalink.toString())
            presenter.setNotificationRead(item.id!!)
            view.goBack()
        }
        listView.findViewById<View>(R.id.deleteNotification).setOnClickListener {
            presenter.deleteNotification(item.id)
        }
        listView.findViewById<TextView>(R.id.itemContent).text = item.content
        listView.findViewById<TextView>(R.id.itemCreatedAt).text =
            PrettyTime().format(item.createdAt)
        val icon =
            iconService.getByName(item.tool.icon)
                .apply {
                    ColorFilterHelper.setColorFilter(this, Color.BLACK)
                }
        listView.findViewById<ImageView>(R.id.itemIcon).setImageDrawable(icon)
        // A null isRead throws here. The dot is set both ways, so a recycled read row's hidden dot
        // does not carry over to an unread item.
        listView.findViewById<View>(R.id.itemUnreadDot).visibility = if (item.isRead!!) View.INVISIBLE else View.VISIBLE
        return listView
    }

    fun setAllRead() {
        val notificationsIds: ArrayList<Long> = arrayListOf()
        data.forEach {
            notificationsIds.add(it.id)
            it.isRead = true
        }
        presenter.setNotificationsRead(notificationsIds)
    }
}
