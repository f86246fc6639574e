/*
 * Counts rewarded-video shows and clicks for AdWorker instances and sends analytics events that
 * carry those counts. The totals sit in shared companion fields that are mirrored to an MMKV
 * store. Every public entry point first checks the worker with isRewardVideo and returns with no
 * effect for a null worker or any other ad type. reportReward sends an event at once through
 * sendReport, while scheduleDelayedReport builds a similar event 45 seconds later on
 * BackgroundExecutor and adds the current page name. Both events read their counts through
 * loadClickCount and loadShowCount, which read MMKV while the in-memory count is zero.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.BackgroundExecutor

/**
 * 广告统计追踪器
 * 通过 companion 中的 lazy 实现单例
 * 负责追踪激励视频的点击量和展示量，并上报
 */
class AdStatisticsTracker {

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first reads of instance all receive the same tracker.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdStatisticsTracker()
        }

        val instance: AdStatisticsTracker
            get() = instanceHolder.value

        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        /**
         * rewardEventKey names the event that sendReport tracks. deviceIdKey is the MMKV key for
         * the date string that loadClickCount compares with today. clickCountKey and showCountKey
         * are the MMKV keys for the two totals.
         */
        private val rewardEventKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        private val deviceIdKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        
        // 静态字段用于存储点击和展示次数
        private var showCount = 0
        /**
         * Both counts live in the companion, so every instance shares them, and a value of zero
         * doubles as "not yet loaded", which makes the next use read MMKV.
         */
        private var clickCount = 0
    }

    /**
     * 记录广告展示
     *
     * @param pWorker AdWorker 实例
     */
    fun recordShow(pWorker: AdWorker?) {
        // 檢查是否為激勵影片
        if (!isRewardVideo(pWorker)) {
            return
        }
        
        // 初始化展示次数
        if (showCount == 0) {
            // Because zero means not loaded, the first show after startup resumes from the
            // persisted total: a stored 4 is loaded as 4, then incremented and written as 5.
            loadShowCount()
        }
        
        // 增加展示次数
        showCount++
        
        // 保存到 MMKV
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        // The total is written after each increment so it survives a restart; if mmkvWithID
        // returns null, nothing is written but the in-memory count still grows.
        mmkv?.encode(showCountKey, showCount)
        
        // 輸出日誌
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()) + showCount)
    }

    /**
     * 记录广告点击
     *
     * @param pWorker AdWorker 实例
     */
    fun recordClick(pWorker: AdWorker?) {
        // 檢查是否為激勵影片
        if (!isRewardVideo(pWorker)) {
            return
        }
        
        // 初始化点击次数
        if (clickCount == 0) {
            // loadClickCount restores the stored total only when the saved date equals today;
            // otherwise the count stays 0, so the first click of a new day is written as 1.
            loadClickCount()
        }
        
        // 增加点击次数
        clickCount++
        
        // 保存到 MMKV
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        // This overwrites the stored total with the new count, which also replaces any value kept
        // from an earlier day.
        mmkv?.encode(clickCountKey, clickCount)
        
        // 輸出日誌
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()) + clickCount)
    }

    /**
     * 延迟上报
     *
     * @param pWorker AdWorker 实例
     * @param pProfitAmount 収益金額
     */
    fun scheduleDelayedReport(pWorker: AdWorker?, pProfitAmount: String) {
        // 檢查是否為激勵影片
        if (!isRewardVideo(pWorker)) {
            return
        }
        
        // 輸出開始時間
        val startTime = TimeUtils.getNowString()
        startTime?.let {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(),byteArrayOf()) + it)
        }
        
        // 延迟 45 秒后上报
        BackgroundExecutor.runDelayed(Runnable {

            // The block runs on BackgroundExecutor after the 45000 ms delay, and S() is queried
            // only at that point, so revenue and appId reflect the worker's state at send time,
            // not at scheduling.
            val endTime = TimeUtils.getNowString()
            endTime?.let {
                LogUtils.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()) + it)
            }
            
            var revenue = 0.0
            var appId = ""
            var profitAmountInt = 0
            
            if (pWorker != null) {
                try {
                    // A non-integer pProfitAmount such as "12.5" throws, is ignored, and leaves
                    // profitAmountInt at 0; the string is parsed only when pWorker is non-null.
                    profitAmountInt = pProfitAmount.toInt()
                } catch (e: Exception) {
                    // 忽略解析错误
                }
                
                val adInfo = pWorker.S()
                if (adInfo != null) {
                    revenue = adInfo.d()
                    appId = adInfo.c()

                }
            }
            
            // 创建事件（延迟上报）
            val event = buildEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 2)
            
            // Event code 2 marks the delayed report, while sendReport uses 1; a failing put skips
            // the remaining fields, but the partial event is still tracked.
            try {
                // The counts are read again when the event is sent, so shows and clicks recorded
                // during the 45-second wait are included.
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadClickCount())
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadShowCount())
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), revenue)
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), profitAmountInt)
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), appId)
                // The page name is taken at send time, so it reflects whichever activity is on top
                // after the delay, not when the report was scheduled.
                event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), currentPageName())
            } catch (e: Exception) {
                // 忽略错误
            }
            
            // 上报
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), event)
        }, 45000) // 45秒
    }

    /**
     * 即時上报
     *
     * @param pWorker AdWorker 实例
     * @param pProfitAmount 収益金額
     */
    fun reportReward(pWorker: AdWorker?, pProfitAmount: String) {
        // 檢查是否為激勵影片
        if (!isRewardVideo(pWorker)) {
            return
        }
        
        // Revenue, appId and profit keep these defaults unless pWorker and its S() result are
        // non-null.
        var revenue = 0.0
        var appId = ""
        var profitAmountInt = 0
        
        if (pWorker != null) {
            try {
                // Parsing follows the same rule as the delayed report: any exception leaves
                // profitAmountInt at 0.
                profitAmountInt = pProfitAmount.toInt()
            } catch (e: Exception) {
                // 忽略解析错误
            }
            
            val adInfo = pWorker.S()
            if (adInfo != null) {
                revenue = adInfo.d()
                appId = adInfo.c()
            }
        }
        
        // 发送上报
        sendReport(revenue, profitAmountInt, appId)
    }

    /**
     * 发送上报事件
     *
     * @param pRevenue 收益
     * @param pTotalReward 总奖励
     * @param pAppId App ID
     */
    private fun sendReport(pRevenue: Double, pTotalReward: Int, pAppId: String) {
        // Event code 1 marks the immediate report; unlike the delayed one, it carries no page name
        // and is tracked under rewardEventKey.
        val event = buildEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 1)
        
        try {
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadClickCount())
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadShowCount())
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), pRevenue)
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), pTotalReward)
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), pAppId)
        } catch (e: Exception) {
            // 忽略错误
        }
        
        // Analytics
        AnalyticsHelper.trackEvent(rewardEventKey, event)
    }

    /**
     * 获取当前页面名称
     *
     * @return 页面名称
     */
    private fun currentPageName(): String {
        // A name based on the class is returned only when the app is in the foreground and a top
        // activity exists; in every other case the fallback name at the end is returned.
        if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                val className = activity.localClassName
                // The top activity's localClassName is tested by substring against a decoded
                // marker to choose between two names.
                return if (className.contains(StringDecoder.decode(byteArrayOf(),byteArrayOf()))) {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                }
            }
        }
        return StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }

    /**
     * 加载展示次数
     *
     * @return 展示次数
     */
    private fun loadShowCount(): Int {
        // MMKV is read only while the cached count is zero, so a stored 0 or a missing store leads
        // to a fresh read on every call.
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            showCount = mmkv?.decodeInt(showCountKey, 0) ?: 0
        }
        return showCount
    }

    /**
     * 加载点击次数，日期变化时不恢复已保存的次数
     *
     * @return 点击次数
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            if (mmkv != null) {
                // The string stored under deviceIdKey is compared with today's
                // DateUtils.formatNow() value, and only an exact match restores the saved click
                // total.
                val deviceId = mmkv.decodeString(deviceIdKey, "")
                val today = DateUtils.formatNow()
                
                if (deviceId == today) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    // On first run or a new day, today's date is stored and clickCount stays 0;
                    // the old value under clickCountKey stays stored until the next recordClick
                    // overwrites it.
                    mmkv.encode(deviceIdKey, DateUtils.formatNow())
                }
                
                // 輸出日誌
                LogUtils.log(logTag,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + deviceId)
            }
        }
        return clickCount
    }

    /**
     * 判断是否为激励视频广告
     *
     * @param pWorker AdWorker 实例
     * @return true 表示是激励视频广告
     */
    private fun isRewardVideo(pWorker: AdWorker?): Boolean {
        // The worker, its S() result and the value from b() must all be non-null, and that value's
        // getType() must equal REWARD_VIDEO's; every other case returns false.
        if (pWorker != null) {
            val adInfo = pWorker.S()
            if (adInfo != null) {
                val adSourceType = adInfo.b()
                if (adSourceType != null && adSourceType.getType() == AdSourceType.REWARD_VIDEO.getType()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 构建事件 JSON 对象
     *
     * @param pEventName 事件名称
     * @param pEventCode 事件代码
     * @return JSONObject
     */
    private fun buildEvent(pEventName: String, pEventCode: Int): JSONObject {
        // A JSONException is printed and the partly filled object is still returned, so callers
        // always get a non-null JSONObject.
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), pEventName)
            event.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), pEventCode)
         } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }
}
