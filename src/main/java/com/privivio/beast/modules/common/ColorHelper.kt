package com.privivio.beast.modules.common

import android.graphics.Color

/**
 * tint truncates each channel, e.g. 0xFF3366CC becomes 0xFF2851A3; makeTransparent halves alpha,
 * rounding down, so 0xFF becomes 0x7F.
 */
object ColorHelper {
    /**
     * Each colour channel of a tinted colour is this share of the original.
     */
    private const val TINT_FACTOR = 0.8f

    /**
     * Parses a colour as the skins give it, "#rrggbb" or "#aarrggbb"; throws
     * IllegalArgumentException for anything else.
     */
    fun parseColor(color: String): Int = Color.parseColor(color)

    /**
     * A darker shade of the colour with the same alpha, e.g. for the status bar.
     */
    fun tint(color: Int): Int = Color.argb(
        Color.alpha(color),
        (Color.red(color) * TINT_FACTOR).toInt(),
        (Color.green(color) * TINT_FACTOR).toInt(),
        (Color.blue(color) * TINT_FACTOR).toInt()
    )

    /**
     * The same colour at half its alpha.
     */
    fun makeTransparent(color: Int): Int =
        Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color))
}
