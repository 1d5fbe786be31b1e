/*
 * Loads the map of phrase tags to translated text from the i18n endpoint via api.cacheData,
 * passing this class's name.
 */
package com.privivio.beast.modules.i18n

import com.privivio.beast.modules.api.ApiService

import io.reactivex.Single

class PhrasesService(private val api: ApiService) {

    fun getPhrases(): Single<LinkedHashMap<String, String>> = api.cacheData(api.endpoints.getI18n(), this.javaClass.name)

}
