/*
 * Binds notification settings to rows, each holding a name, a black-tinted icon and a switch. A
 * setting whose isEnabled is null counts as enabled, both here and in areAllItemsEnabled. The
 * first getView for such a setting stores true and sends it to the presenter. Each switch toggle
 * updates one item and sends it on, while setAllItemsEnabled changes every item locally and sends
 * a single id-to-state map.
 */
package com.privivio.beast.ui.notification.settings

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.privivio.beast.R
import com.privivio.beast.domain.notifications.NotificationSetting
import com.privivio.beast.modules.common.IconService
import com.privivio.beast.ui.common.ColorFilterHelper
import com.privivio.beast.ui.components.BaseListAdapter
import java.util.HashMap

class ListAdapter(
    private val view: Activity,
    private val presenter: ActivityPresenter,
    private val iconService: IconService
) : BaseListAdapter<NotificationSetting>() {
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun areAllItemsEnabled(): Boolean {
        return data.all { item -> item.isEnabled ?: true }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val listView = convertView ?: view.layoutInflater.inflate(
            R.layout.list_switch_item,
            parent,
            false
        )
        val item = getItem(position)
        if (item.isEnabled == null) {
            // This call also reports the default to the presenter, not only to the local item.
            setItemEnabled(position, true)
            item.isEnabled = true
        }
        listView.findViewById<TextView>(R.id.itemName).text = item.name
        val icon = iconService.getByName(item.icon).apply {
            ColorFilterHelper.setColorFilter(this, Color.BLACK)
        }
        listView.findViewById<ImageView>(R.id.itemIcon).setImageDrawable(icon)
        val switch = listView.findViewById<Switch>(R.id.itemEnabled)
        // A recycled view still holds the listener of its previous position
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.isEnabled!!

        // The listener captures the position, so a toggle targets the item this row was last bound
        // to.
        switch.setOnCheckedChangeListener { _, isChecked ->
            setItemEnabled(position, isChecked)
        }
        return listView
    }

    private fun setItemEnabled(position: Int, isEnabled: Boolean?) {
        val item = data[position]
        item.isEnabled = isEnabled
        // Each call sends exactly one setting to the presenter, so every toggle is its own update.
        data[position] = item
        presenter.updateNotificationSetting(item)
    }

    @SuppressLint("UseSparseArrays")
    fun setAllItemsEnabled(isEnabled: Boolean) {
        // Keyed by setting id. Duplicate ids collapse into one entry, which holds the same value
        // either way.
        val map = HashMap<Long, Boolean>()
        data.forEach {
            map[it.id] = isEnabled
            it.isEnabled = isEnabled
        }
        presenter.updateNotificationSettings(map)
    }
}
