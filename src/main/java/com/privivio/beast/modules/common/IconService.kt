package com.privivio.beast.modules.common

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.privivio.beast.R

/**
 * Finds the app's drawables by name, e.g. the icons that the API names for each tool.
 */
class IconService(private val context: Context) {
    /**
     * A name without a drawable of its own, or none, gives the notifications icon. Each call
     * returns a new drawable, so callers may tint it.
     */
    fun getByName(name: String?): Drawable {
        // getIdentifier returns 0 when no drawable has that name; a null name skips the lookup and
        // gives 0 as well.
        val id = name?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        return ContextCompat.getDrawable(context, if (id != 0) id else R.drawable.notifications)!!
    }
}
