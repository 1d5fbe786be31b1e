package com.privivio.beast.modules.i18n

import com.privivio.beast.modules.api.ApiService

import d.a.u

class PhrasesService(private val api: ApiService) {

    fun getPhrases(): u<LinkedHashMap<String, String>> = api.cacheData(api.endpoints.i18n, this.javaClass.name)

}
