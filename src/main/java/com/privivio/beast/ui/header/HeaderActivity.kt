/*
 * The presenter drives the header through the View callbacks. updateLayout reapplies skin colours,
 * and resetMenu and setDesktopMode invalidate the menu so that onPrepareOptionsMenu hands it back
 * to presenter.prepareOptionsMenu. The visibility setters show or hide the hamburger, avatar,
 * login settings and impersonation bar. Menu clicks, the hamburger and pull-to-refresh go to the
 * presenter, while the notification and privacy screens are started here. The injected services
 * must be set before onPostCreate, which is the first to read skinsService.
 */
package com.privivio.beast.ui.header

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.domain.login.Authentication
import com.privivio.beast.domain.user.profile.Account
import com.privivio.beast.domain.user.profile.Profile
import com.privivio.beast.modules.branding.SkinsService
import com.privivio.beast.modules.common.HeaderModel
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.modules.user.UserService
import com.privivio.beast.ui.BaseActivity
import com.privivio.beast.ui.GlideApp
import com.privivio.beast.ui.notification.list.Activity as NotificationListActivity
import com.privivio.beast.ui.notification.settings.Activity as NotificationSettingsActivity
import com.privivio.beast.ui.privacyPolicy.Activity as PrivacyPolicyActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

/**
 * Base for screens under the platform's header: the toolbar with its menu, hamburger, avatar and
 * login settings, the impersonation bar, the progress bar and the swipe-refresh layout of
 * activity_main. The subclass sets the content view and injects in its onCreate; the header is
 * set up in onPostCreate, once both are done.
 */
abstract class HeaderActivity<T : HeaderActivityContract.Presenter> : BaseActivity<T>(),
        HeaderActivityContract.View {
    // Filled by the subclass's inject call; a read before that throws
    // UninitializedPropertyAccessException, so these are first used in onPostCreate rather than
    // onCreate.
    @Inject
    lateinit var skinsService: SkinsService

    @Inject
    lateinit var systemService: SystemService

    @Inject
    lateinit var userService: UserService

    // Bound to the main looper, so work posted to it may touch views whichever thread posts it.
    protected val handler = Handler(Looper.getMainLooper())

    // The overlay last added by showFullScreenView, kept so hideFullScreenView can remove it; null
    // when nothing is shown.
    private var fullScreenView: View? = null

    // Builds a new LayoutProcessor on each call over the current toolbar, hamburger and login
    // settings view. The built-in skin and every server skin therefore go through the same code.
    private fun applySkinColors(skinColors: SkinColors) =
        LayoutProcessor(this, toolbar, hamburger, loginSettings, skinColors).process()

    // Clearing the field after removal means a later show starts from no overlay.
    override fun hideFullScreenView() {
        mainLayout.removeView(fullScreenView)
        fullScreenView = null
    }

    override fun hideLoginSettings() {
        loginSettings.visibility = View.GONE
    }

    // Inflates every item; which ones are visible is decided later by the presenter in
    // onPrepareOptionsMenu.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled id falls through to return true; only ids not listed here reach the
        // superclass.
        when (item.itemId) {
            R.id.menuAccount -> presenter.onAccountClick()
            R.id.menuSearch -> presenter.onSearchClick()
            R.id.menuHelp -> presenter.onHelpClick()
            R.id.menuHome -> presenter.onHomeClick()
            R.id.menuLogout -> presenter.onLogout()
            // Desktop and mobile both call the same presenter method, with opposite flags.
            R.id.menuDesktop -> presenter.setDesktopMode(true)
            R.id.menuMobile -> presenter.setDesktopMode(false)
            // The two notification screens are opened by this class itself, not by the presenter.
            R.id.menuNotificationList -> showNotificationList()
            R.id.menuNotificationSettings -> showNotificationSettings()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Makes the toolbar the action bar, so the options menu and its callbacks appear on it.
        setSupportActionBar(toolbar)
        hamburger.setImageDrawable(DrawerArrowDrawable(this))
        hamburger.setOnClickListener { presenter.onToolboxClick() }
        // The presenter itself is the refresh listener; the spinner is stopped in setProgressBar
        // once progress reaches 100.
        swipeRefresh.setOnRefreshListener(presenter)
        // The built-in colours stay until the presenter hands over the server's skin.
        applySkinColors(skinsService.getBuiltInSkinColors())
    }

    // Runs before the menu shows and again after each invalidateOptionsMenu; returning true keeps
    // the menu displayed.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        presenter.prepareOptionsMenu(menu)
        return true
    }

    override fun processImpersonationBar(profile: Profile?) {
        // Only an explicit true shows the bar; a null profile, session or flag hides it.
        impersonationBar.visibility =
            if (profile?.getSession()?.getImpersonated() == true) View.VISIBLE else View.GONE
    }

    override fun resetMenu() {
        // Makes the framework call onPrepareOptionsMenu again, so the presenter rebuilds the
        // items.
        invalidateOptionsMenu()
    }

    override fun setAvatarVisible(isVisible: Boolean) {
        avatar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The menu shows the switch to the other mode once the presenter prepares it again.
     */
    override fun setDesktopMode(desktopMode: Boolean) {
        invalidateOptionsMenu()
    }

    override fun setHamburgerVisible(isVisible: Boolean) {
        hamburger.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The bar shows while the page loads; a finished load also ends a pull-to-refresh spinner.
     */
    override fun setProgressBar(progress: Int) {
        progressBar.progress = progress
        // E.g. 40 shows the bar at 40; 100 or more hides it and stops the refresh spinner.
        progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
        if (progress >= 100) {
            swipeRefresh.isRefreshing = false
        }
    }

    // Hands every label and callback unchanged to the base class's modal dialog.
    override fun showAlertDialog(
        title: String,
        message: String,
        ok: String,
        onOk: () -> Unit,
        cancel: String,
        onCancel: () -> Unit
    ) = showModalOkCancel(title, message, ok, onOk, cancel, onCancel)

    /**
     * Laid over the whole screen, header included.
     */
    override fun showFullScreenView(frameLayout: FrameLayout) {
        // Stored before adding; a second call replaces the reference, and only the newest overlay
        // is kept.
        fullScreenView = frameLayout
        mainLayout.addView(frameLayout)
    }

    /**
     * The control opens a dialog prefilled with the stored credentials; its button hands the
     * entered ones to the presenter, which logs in or, when already logged in, only stores them.
     */
    override fun showLoginSettings(authentication: Authentication, isLoggedIn: Boolean) {
        loginSettings.visibility = View.VISIBLE
        // Replaces any earlier listener, so a click uses the authentication and isLoggedIn of the
        // latest call.
        loginSettings.setOnClickListener {
            // Fresh fields are built on every click and prefilled from the captured credentials,
            // not from text typed in an earlier dialog.
            val username = EditText(this).apply {
                hint = getString(R.string.main_loginSettings_username)
                setText(authentication.username)
            }
            val password = EditText(this).apply {
                hint = getString(R.string.main_loginSettings_password)
                // The text class with the password variation masks what is typed.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                setText(authentication.password)
            }
            val fields = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(username)
                addView(password)
            }
            // Cancel has a null listener, so it only dismisses the dialog and never calls the
            // presenter.
            AlertDialog.Builder(this)
                .setTitle(R.string.main_loginSettings)
                .setView(fields)
                .setPositiveButton(
                    if (isLoggedIn) R.string.main_loginSettings_save else R.string.main_loginSettings_login
                ) { _, _ ->
                    presenter.loginOrSaveCredentials(
                        Authentication(username = username.text.toString(), password = password.text.toString())
                    )
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    override fun showNotificationList() {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    override fun showNotificationSettings() {
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    override fun showPrivacyPolicy() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    override fun updateAvatar(account: Account) {
        // The URI comes from userService; Glide ties the load to this activity's lifecycle.
        GlideApp.with(this).load(userService.getAvatarUri(account)).into(avatar)
    }

    override fun updateLayout(skinColors: SkinColors, headerModel: HeaderModel) {
        // headerModel is not read here; the server colours replace the built-in ones set in
        // onPostCreate.
        applySkinColors(skinColors)
    }
}
