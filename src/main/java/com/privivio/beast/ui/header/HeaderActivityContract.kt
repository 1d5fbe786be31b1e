package com.privivio.beast.ui.header

import android.view.Menu
import android.widget.FrameLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.domain.login.Authentication
import com.privivio.beast.domain.user.profile.Account
import com.privivio.beast.domain.user.profile.Profile
import com.privivio.beast.modules.common.HeaderModel
import com.privivio.beast.ui.BaseActivityContract

/**
 * Contract between screens with the platform's header (toolbar, menu, login settings) and their
 * presenters.
 */
interface HeaderActivityContract {

    /**
     * Both View and Presenter extend BaseActivityContract.Dialog, so the dialog calls exist on
     * each side of the contract.
     */
    interface View : BaseActivityContract.View, BaseActivityContract.Dialog {
        fun hideFullScreenView()
        fun hideLoginSettings()
        /**
         * Shows the impersonation bar when the profile's session is impersonated; a null profile
         * hides it.
         */
        fun processImpersonationBar(profile: Profile?)
        fun resetMenu()
        fun setAvatarVisible(isVisible: Boolean)
        fun setDesktopMode(desktopMode: Boolean)
        fun setHamburgerVisible(isVisible: Boolean)
        fun setProgressBar(progress: Int)
        fun showFullScreenView(frameLayout: FrameLayout)
        /**
         * isLoggedIn is passed separately from the authentication, so the view shows the login
         * state the presenter hands it rather than working it out.
         */
        fun showLoginSettings(authentication: Authentication, isLoggedIn: Boolean)
        fun showNotificationList()
        fun showNotificationSettings()
        fun showPrivacyPolicy()
        fun updateAvatar(account: Account)
        fun updateLayout(skinColors: SkinColors, headerModel: HeaderModel)
    }

    /**
     * Also the listener of the swipe-refresh layout, so a pull reloads the page.
     */
    interface Presenter : BaseActivityContract.Presenter, BaseActivityContract.Dialog,
        SwipeRefreshLayout.OnRefreshListener {
        /**
         * hideFullScreenView, showFullScreenView and setDesktopMode repeat signatures from View. A
         * class that implements both interfaces meets each pair with a single method.
         */
        fun hideFullScreenView()
        fun loginOrSaveCredentials(authentication: Authentication)
        fun onAccountClick()
        fun onHelpClick()
        fun onHomeClick()
        fun onLogout()
        fun onSearchClick()
        fun onToolboxClick()
        fun prepareOptionsMenu(menu: Menu)
        fun setDesktopMode(desktopMode: Boolean)
        fun showFullScreenView(fullscreenFrameLayout: FrameLayout)
        fun showLoginSettings()
    }
}
