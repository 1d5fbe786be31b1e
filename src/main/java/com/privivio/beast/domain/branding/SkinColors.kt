/*
 * Holds seven color ints for themed UI parts; being Serializable lets an instance go into a Bundle
 * or Intent extra.
 */
package com.privivio.beast.domain.branding

import java.io.Serializable

data class SkinColors(
        val textColor: Int,
        val headerBackgroundColor: Int,
        val tintedHeaderBackgroundColor: Int,
        val buttonOutlineColor: Int,
        val transparentButtonOutlineColor: Int,
        val buttonBorderColor: Int,
        val footerBackgroundColor: Int
) : Serializable
