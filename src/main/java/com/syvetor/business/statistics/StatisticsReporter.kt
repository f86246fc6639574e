/*
 * Sends one fixed analytics event. reportEvent builds a JSON payload from a decoded event name and
 * the code 26, then passes it to AnalyticsHelper.trackEvent under reportKey.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * 统计上报管理器
 * 使用 object 实现单例
 */
object StatisticsReporter {
    private val reportKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
    
    /**
     * 上报统计事件
     */
    fun reportEvent() {
        val eventName = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val params = buildPayload(eventName,26)
        AnalyticsHelper.trackEvent(reportKey, params)
    }

    
    private fun buildPayload(type: String, code: Int): JSONObject {
        val json = JSONObject()
        // A JSONException is printed and the partly built object is returned, so trackEvent always
        // receives a JSONObject.
        try {
                    json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), type)
        json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
