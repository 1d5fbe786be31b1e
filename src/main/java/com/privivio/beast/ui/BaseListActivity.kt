package com.privivio.beast.ui

import android.view.MenuItem

/**
 * Base for list screens, A being the screen itself, P its presenter and I the type of the listed
 * items: the presenter hands the list to updateList, and the toolbar's up arrow goes back.
 */
abstract class BaseListActivity<A, P : BaseActivityContract.Presenter, I> : BaseActivity<P>() {

    /**
     * The presenter hands over the whole list each time; it may be empty.
     */
    abstract fun updateList(list: List<I>)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
            // true marks the item handled, so no other menu handling runs.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
