/*
 * Fetches the user's tool sections from the API and keeps only the sections whose context is
 * flagged as toolbox, in their original order.
 */
package com.privivio.beast.modules.user

import com.privivio.beast.domain.system.tools.Section
import com.privivio.beast.modules.api.ApiService

import io.reactivex.Single

class ToolService(private val api: ApiService) {
    fun getToolbox(): Single<List<Section>> {
        return api.fetchData(api.endpoints.getUserTools()).map { sections: ArrayList<Section> ->
            val result = ArrayList<Section>()
            for (section in sections) {
                // Sections without the toolbox flag are dropped, so an empty list is returned when
                // none have it.
                if (section.context.isToolbox) {
                    result.add(section)
                }
            }

            return@map result
        }
    }
}
