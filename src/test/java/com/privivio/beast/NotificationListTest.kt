package com.privivio.beast

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.privivio.beast.ui.notification.list.Activity as NotificationList

class NotificationListTest : AppTest() {
    /**
     * first throws NoSuchElementException if no notification has the id.
     */
    private fun isRead(id: Long) = platform.state()["api"]["notifications"].first { it["id"].asLong() == id }["read"].asBoolean()

    @Test
    fun listShowsRowsDeletesAndMarksAllRead() {
        val activity = openList(NotificationList::class.java)
        // Row 0 is the read notification; row 1 is unread.
        val read = row(activity, 0)
        assertEquals("Team meeting moved", read.findViewById<TextView>(R.id.itemTitle).text.toString())
        assertEquals("The weekly meeting is now on Thursday at 10:00.", read.findViewById<TextView>(R.id.itemContent).text.toString())
        assertTrue(read.findViewById<TextView>(R.id.itemCreatedAt).text.endsWith("ago"))
        assertNotNull(read.findViewById<ImageView>(R.id.itemIcon).drawable)
        assertEquals(View.INVISIBLE, read.findViewById<View>(R.id.itemUnreadDot).visibility)
        assertEquals(View.VISIBLE, row(activity, 1).findViewById<View>(R.id.itemUnreadDot).visibility)
        // The read row's view reused for the unread item shows the dot again.
        val list = activity.findViewById<ListView>(R.id.notificationList)
        // Passing the read row as the view to reuse checks that getView sets the dot both ways,
        // not only hides it.
        assertEquals(View.VISIBLE, list.adapter.getView(1, read, list).findViewById<View>(R.id.itemUnreadDot).visibility)

        // Deleting row 2 leaves 101 and 102, in their order.
        row(activity, 2).findViewById<View>(R.id.deleteNotification).performClick()
        assertTrue(idleUntil { activity.findViewById<ListView>(R.id.notificationList).adapter.count == 2 })
        assertEquals(listOf(101L, 102L), platform.state()["api"]["notifications"].map { it["id"].asLong() })

        val markAllRead = activity.findViewById<Toolbar>(R.id.notificationToolbar).menu.findItem(R.id.menuMarkAllRead)
        assertTrue(markAllRead.isVisible)
        activity.onOptionsItemSelected(markAllRead)
        assertTrue(idleUntil { isRead(102) })
        // Once all are read, the item is hidden.
        assertFalse(markAllRead.isVisible)
        // Each menu update finds the item again and inflates no second one.
        assertEquals(1, activity.findViewById<Toolbar>(R.id.notificationToolbar).menu.size())
    }

    @Test
    fun openingRowOrMoreLinkLoadsInMainViewAndCloses() {
        val main = startMain().get()
        val activity = openList(NotificationList::class.java)
        // Opening row 1 marks only that notification (102) read; 103 stays unread.
        row(activity, 1).findViewById<View>(R.id.itemListing).performClick()
        assertTrue(lastUrl(main)!!.startsWith(url("forum/topics/9?")))
        assertTrue(activity.isFinishing)
        assertTrue(idleUntil { isRead(102) })
        assertFalse(isRead(103))

        // A second list is opened because opening the first row finished the first one.
        val again = openList(NotificationList::class.java)
        again.findViewById<View>(R.id.moreNotifications).performClick()
        assertTrue(lastUrl(main)!!.startsWith(url("notifications?")))
        assertTrue(again.isFinishing)
    }
}
