/*
 * Image preview presenter; all behavior comes from the shared preview presenter base.
 */
package com.privivio.beast.ui.preview.image

import com.privivio.beast.modules.system.SystemService

class ActivityPresenter(
        systemService: SystemService
) : com.privivio.beast.ui.preview.BaseActivityPresenter<Activity>(systemService)
