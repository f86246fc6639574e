/*
 * Sends a version number to StatisticsClient only when it is higher than the last confirmed one,
 * and keeps confirmed versions in the default MMKV store. syncVersion compares against
 * loadStoredVersion and calls sendRecord with Volley listeners. Only SuccessListener calls
 * storeVersion, so a failed send leaves the stored value unchanged and a later call with the same
 * version tries again. cachedVersion holds -5 until it is loaded, and -5 is also the default when
 * nothing is stored.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 版本同步管理器
 * 使用 object 实现单例
 */
object VersionSyncManager {
    @JvmField
    val logTag = StringDecoder.decode(byteArrayOf(),byteArrayOf())
    @JvmField
    val versionKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
    
    // 公开常量
    const val CODE_MINUS_FOUR = -4
    const val CODE_MINUS_THREE = -3
    const val CODE_MINUS_TWO = -2
    const val CODE_MINUS_ONE = -1
    
    // 静态字段缓存版本号
    private var cachedVersion = -5
    
    /**
     * 获取存储的版本号
     *
     * @return 版本号
     */
    private fun loadStoredVersion(): Int {
        // Since -5 is both the not-loaded marker and MMKV's default, every call reads the store
        // again while no version has been stored.
        if (cachedVersion == -5) {
            val mmkv = MMKV.defaultMMKV()
            cachedVersion = mmkv?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }
    
    /**
     * 保存版本号
     *
     * @param pVersion 版本号
     */
    private fun storeVersion(pVersion: Int) {
        // The cache is updated before writing, so later comparisons see the new version even when
        // defaultMMKV returns null.
        cachedVersion = pVersion
        
        val mmkv = MMKV.defaultMMKV()
        mmkv?.putInt(versionKey, pVersion)
        
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()) + pVersion)
    }
    
    /**
     * 同步版本号
     *
     * @param pVersion 版本号
     */
    fun syncVersion(pVersion: Int) {
        LogUtils.log(logTag, 
            StringDecoder.decode(byteArrayOf(),byteArrayOf()) + pVersion + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + loadStoredVersion())
        
        val storedVersion = loadStoredVersion()
        // With a stored 3, pVersion 5 is sent, while 3 or 2 only logs. With nothing stored the
        // value is -5, so any higher version is sent, including -4 to -1.
        if (pVersion > storedVersion) {
            try {
                val listener = SuccessListener(pVersion)
                val errorListener = ErrorListener(pVersion)
                
                // 调用 API 发送版本
                StatisticsClient.getInstance().sendRecord(pVersion, listener, errorListener)
            } catch (e: Exception) {
                e.stackTrace
                // An exception while starting the request is logged and leaves the stored version
                // as it was.
                LogUtils.logError(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()) + e)
            }
        } else {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        }
    }
    
    /**
     * 成功监听器
     */
    private class SuccessListener(private val version: Int) : Response.Listener<JSONObject> {
        
        override fun onResponse(response: JSONObject) {
            LogUtils.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),byteArrayOf()) + version)
            // The version counts as synced only once a JSON response arrives, which is what stops
            // later calls with the same version from sending again.
            storeVersion(version)
        }
    }
    
    /**
     * 错误监听器
     */
    private class ErrorListener(private val version: Int) : Response.ErrorListener {
        
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),byteArrayOf()) + version)
        }
    }
}
