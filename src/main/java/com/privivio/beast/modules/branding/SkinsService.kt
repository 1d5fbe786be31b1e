package com.privivio.beast.modules.branding

import android.content.Context

import androidx.core.content.ContextCompat

import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.domain.branding.skins.Skin
import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.common.ColorHelper

import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * This class will handle all the business logic that involves the branding skins endpoints and
 * will pass the data to the app using rx to allow observers to get updated with the fetched skins.
 */
class SkinsService(context: Context, private val api: ApiService) {

    /**
     * The built in skin colours, taken from the app resources.
     */
    private val builtInSkinColors = buildSkinColors(context)

    /***
     * This method will build a SkinColor object with the built in colours.
     */
    private fun buildSkinColors(context: Context) = SkinColors(
        ContextCompat.getColor(context, R.color.textColor),
        ContextCompat.getColor(context, R.color.headerBackgroundColor),
        ColorHelper.tint(ContextCompat.getColor(context, R.color.headerBackgroundColor)),
        ContextCompat.getColor(context, R.color.buttonOutlineColor),
        ColorHelper.makeTransparent(ContextCompat.getColor(context, R.color.buttonOutlineColor)),
        ContextCompat.getColor(context, R.color.buttonBorderColor),
        ContextCompat.getColor(context, R.color.footerBackgroundColor)
    )

    /***
     * This method will build a SkinColor object with the skins object that came from the API.
     */
    private fun buildSkinColors(skin: Skin) = SkinColors(
        ColorHelper.parseColor(skin.details.body.primary.text.color),
        ColorHelper.parseColor(skin.details.header.background.color),
        ColorHelper.tint(ColorHelper.parseColor(skin.details.header.background.color)),
        ColorHelper.parseColor(skin.details.header.button.initial.text.color),
        ColorHelper.makeTransparent(ColorHelper.parseColor(skin.details.header.button.initial.text.color)),
        ColorHelper.parseColor(skin.details.header.button.initial.border.color),
        ColorHelper.parseColor(skin.details.footer.background.color)
    )

    /**
     * This method will return the built in skin colors data, which means this method won't make a
     * request.
     */
    fun getBuiltInSkinColors() = builtInSkinColors

    /**
     * This method will return an observable with the default skin colors.
     */
    fun getCachedDefaultSkinColors(): Single<SkinColors> =
        api
            .cacheData(
                api.endpoints.getBrandingSkinsDefault(),
                DEFAULT_SKINS_CACHE_KEY
            )
            .map(Function<Skin, SkinColors> { buildSkinColors(it) })

    /**
     * This method will return an observable with the user skin colors.
     */
    fun getCachedUserSkinColors(): Single<SkinColors> =
        api
            .cacheData(
                api.endpoints.getBrandingSkinsMe(),
                USER_SKINS_CACHE_KEY
            )
            .map(Function<Skin, SkinColors> { buildSkinColors(it) })

    /**
     * This method will clear skin cache and fetch the default skins again.
     */
    fun getDefaultSkinColors(): Single<SkinColors> {
        // The entry is removed before the observable is built, so the cached branch is skipped and
        // only the fresh server skin is emitted, then stored again.
        api.removeCache(DEFAULT_SKINS_CACHE_KEY)
        return getCachedDefaultSkinColors()
    }

    /**
     * This method will clear skin cache and fetch the user skins again.
     */
    fun getUserSkinColors(): Single<SkinColors> {
        // Same order as for the default skins: without removing first, subscribers would get only
        // the stale user skin and no request would be made.
        api.removeCache(USER_SKINS_CACHE_KEY)
        return getCachedUserSkinColors()
    }

    /**
     * Each key must stay distinct, since both skins share one memory cache and a shared key would
     * let one skin overwrite or be served as the other.
     */
    companion object {
        /**
         * Also used by getDefaultSkinColors to drop the entry, so cache reads and removals must
         * name the same constant.
         */
        private const val DEFAULT_SKINS_CACHE_KEY = "DEFAULT_SKINS"
        /**
         * Also used by getUserSkinColors to drop the entry before refetching; both places must
         * keep using this constant so they address the same cached value.
         */
        private const val USER_SKINS_CACHE_KEY = "USER_SKINS"
    }
}
