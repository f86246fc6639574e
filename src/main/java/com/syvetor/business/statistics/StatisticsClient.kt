/*
 * Sends a statistics record of a given integer type to a server as a signed JSON request, through
 * one shared requester instance. The URL suffix, parameter key and base address all come from
 * StringDecoder, and each call queues one request and returns its handle.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseRequester
import com.syvetor.business.net.JsonServerRequest
import com.syvetor.business.net.RequestHandle
import com.syvetor.business.net.RequestParamBuilder
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.AppContextProvider

class StatisticsClient : BaseRequester(AppHelper.getApplication()) {

    companion object {
        /**
         * Created on first use under a lock, so concurrent callers share one instance.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticsClient()
        }

        fun getInstance(): StatisticsClient {
            return lazyInstance
        }
    }

    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun sendRecord(recordType: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener): RequestHandle {
        val url = RequestParamBuilder.buildSignedQueryWithPrefix(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getBaseUrl(), AppContextProvider.isDebugMode())
        val params = RequestParamBuilder.buildWrappedParams(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), recordType)
        }
        // The payload wrapping depends on debug mode, as does the signed URL above.
        val obj = RequestParamBuilder.wrapJsonPayload(params, AppContextProvider.isDebugMode())

        val request = JsonServerRequest(url, obj, listener, errorListener).apply {
            setUseTestUrl(true)
        }
        // Volley runs this asynchronously, and results arrive only through the listeners passed
        // in.
        requestQueue.add(request)
        return RequestHandle.of(request)
    }
}
