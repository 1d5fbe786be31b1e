package com.privivio.beast.ui.common

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

object ColorFilterHelper {
    /**
     * SRC_IN keeps the drawable's shape and replaces its colour; a null drawable is left alone.
     */
    fun setColorFilter(drawable: Drawable?, color: Int) {
        // Replaces any filter set before, and the colour shows wherever this drawable is drawn.
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
