/*
 * Privacy policy screen that cannot be left by the back key until the policy is accepted. onCreate
 * injects, binds the presenter, makes links in the summary clickable and installs the toolbar,
 * then calls presenter.onCreate, which calls back updateLayout and, when not yet accepted,
 * showAcceptButton. The toolbar must be installed first, since the layout update recolors it and
 * its navigation icon.
 */
package com.privivio.beast.ui.privacyPolicy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService
import java.util.Arrays
import javax.inject.Inject

class Activity : com.privivio.beast.ui.BaseActivity<ActivityPresenter>() {
    @Inject
    lateinit var privacyPolicyService: PrivacyPolicyService

    override fun onBackPressed() {
        // Leaving is only possible once the policy has been accepted
        if (privacyPolicyService.isAccepted()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_policy)
        Application.applicationComponent.inject(this)

        presenter.view = this

        findViewById<TextView>(R.id.privacyPolicySummary).movementMethod = LinkMovementMethod.getInstance()

        setSupportActionBar(findViewById(R.id.privacyPolicyToolbar))

        // The up arrow appears only once accepted; on a first visit the accept button is the only
        // way out.
        if (privacyPolicyService.isAccepted()) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        presenter.onCreate()
    }

    /**
     * Called by the presenter only while the policy is unaccepted; a click records acceptance
     * through clickAccept.
     */
    fun showAcceptButton() {
        findViewById<TextView>(R.id.privacyPolicyAccept).visibility = View.VISIBLE
        findViewById<TextView>(R.id.privacyPolicyAccept).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.clickAccept()
            }
        })
    }

    /**
     * The texts and icons lists are recolored as groups, so a new themed view must be added to one
     * of them to follow the skin.
     */
    fun updateLayout(skinColors: SkinColors) {
        val texts = Arrays.asList(
                findViewById<TextView>(R.id.privacyPolicySummary),
                findViewById<TextView>(R.id.privacyPolicyNotificationTitle),
                findViewById<TextView>(R.id.privacyPolicyNotificationDescription),
                findViewById<TextView>(R.id.privacyPolicyLocationTitle),
                findViewById<TextView>(R.id.privacyPolicyLocationDescription),
                findViewById<TextView>(R.id.privacyPolicyCameraTitle),
                findViewById<TextView>(R.id.privacyPolicyCameraDescription)
        )
        val icons = Arrays.asList(
                findViewById<ImageView>(R.id.privacySummaryNotificationIcon),
                findViewById<ImageView>(R.id.privacySummaryLocationIcon),
                findViewById<ImageView>(R.id.privacySummaryMediaIcon)
        )

        // A new processor is built on each call, so it works on the views and colors of that call.
        LayoutProcessor(
                this,
                findViewById(R.id.privacyPolicyToolbar),
                findViewById(R.id.privacyPolicyAccept),
                texts,
                icons,
                skinColors
        ).process()
    }
}
