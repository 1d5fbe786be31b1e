/*
 * Presenter for the privacy policy screen: on create it colors the layout from the cached skin and
 * shows the accept button if the policy is not yet accepted; accepting records it and then sends
 * the view back.
 */
package com.privivio.beast.ui.privacyPolicy

import com.privivio.beast.modules.branding.SkinsService
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService
import com.privivio.beast.modules.system.SystemService
import io.reactivex.functions.Consumer

class ActivityPresenter(
        systemService: SystemService,
        private val privacyPolicyService: PrivacyPolicyService,
        private val skinsService: SkinsService
) : com.privivio.beast.ui.BaseActivityPresenter<Activity>(systemService) {
    private fun updateLayout() {
        // Falls back to the default skin when the user's skin colors can't be loaded
        skinsService
                .getCachedUserSkinColors()
                .subscribe(view::updateLayout, Consumer<Throwable> {
                    skinsService
                            .getCachedDefaultSkinColors()
                            .subscribe(view::updateLayout)
                })
    }

    fun clickAccept() {
        // Recorded first, so isAccepted is already true by the time the view goes back.
        privacyPolicyService.accept()
        view.goBack()
    }

    override fun onCreate() {
        updateLayout()

        if (!privacyPolicyService.isAccepted()) {
            view.showAcceptButton()
        }
    }

    /**
     * Nothing on this screen needs reloading on refresh.
     */
    override fun onRefresh() {}
}
