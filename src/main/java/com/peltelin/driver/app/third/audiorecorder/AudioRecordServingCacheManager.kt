/*
 * Keeps a process-wide cache of orders whose trip audio may be recorded, split into an in-trip map
 * and an extended-recording map whose entries carry a remaining duration. Callers feed it order
 * lists, record-flag updates and extension times, and each change ends in startRecord. startRecord
 * settles the time already counted, then either restarts a per-second countdown on the main looper
 * and broadcasts ACTION_RECORD_START_BY_CACHE_CHANGE, or runs onTravelEnd when nothing is cached.
 * The countdown runs up to the shortest positive extended duration, and updateCacheDuration
 * subtracts the counted steps from each extended entry, dropping entries that reach zero. Reads go
 * through getAllRecordMap, a fresh merged copy in which extended entries win over in-trip entries
 * with the same order id.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import map.MapController
import order.OrderInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 行程中录音订单缓存管理
 */
object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    /**
     * 行程中切单录音缓存Map
     */
    private val mRecordMap =
        ConcurrentHashMap<String, ServingRecordCacheModel>()

    /**
     * 延长录音缓存Map
     */
    private var mExtendMap =
        ConcurrentHashMap<String, ServingRecordCacheModel>()

    /**
     * 延长录音的总时长
     */
    private var mCountDownTime: Long = 0

    /**
     * Countdown steps counted since the last start, one per handler tick; updateCacheDuration
     * consumes it, and it must do so before startCountDownByDelay resets it to zero.
     */
    private var mTempStepTime: Int = 0

    /**
     * 获取延长录音缓存
     */
    fun getExtendRecordMap(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log(TAG + "getRelatedTravelOrderIds = " + mExtendMap.size)
        // Returns the live map, not a copy, so changes made by callers act on the cache directly.
        return mExtendMap
    }

    fun isExtendRecordEnabled() =
        ExtendRecordControlApollo.isEnabled()

    /**
     * 删除指定orderId缓存model
     */
    private fun deleteRecord(oid: String) {
        // The check uses the merged view, so an id held in either map passes, and removal is then
        // done from both maps.
        if (isRecordAbsent(oid))
            return
        AudioRecorderInitHelper.log(TAG + "delete： oid = $oid")
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    /**
     * 清除行程中录音缓存
     */
    fun clearRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearRecordCache")
        // Only the in-trip map is cleared; extended entries and the countdown stay.
        mRecordMap.clear()
    }

    /**
     * 获取缓存对中可录音的orderId，逗号分隔
     */
    fun getValidRecordOrderIds(): String =
        if (!hasRecordableOrder()) {
            ""
        } else getAllRecordMap().values
            .filter { it.orderInfo.isRecordable() }
            .joinToString(",") { it.orderInfo.mOrderId }

    /**
     * 行程结束：合并缓存并启动延长录音倒计时
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.log(TAG + "onTravelEnd")
        // With extension enabled, in-trip entries move into the extended map so the countdown can
        // reach them; otherwise they stay where updateCacheDuration never decrements them.
        if (isExtendRecordEnabled()) {
            mergeRecordMap()
        }
        // Settles steps already counted before the counter is reset; if no extended entry is left,
        // the minimum is 0 and no countdown starts.
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendLocalBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * 清除延长录音操作缓存并关闭定时任务
     */
    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        // Stops any pending tick so a cleared cache is not decremented later.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }

    /**
     * 是否存在：可录音订单
     */
    fun hasRecordableOrder() = getAllRecordMap().let {
        it.isNotEmpty() && it.values.any { model ->
            model.orderInfo.isRecordable()
        }
    }

    /**
     * 更新当前缓存最短时长
     * 按已倒计时的秒数扣减延长录音时长
     */
    private fun updateCacheDuration() {
        AudioRecorderInitHelper.log(TAG + "updateCacheDuration mTempStepTime = $mTempStepTime")
        // Cancels the pending tick first so the counter cannot move while it is being applied.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        if (mTempStepTime <= 0)
            return
        // Only extended entries with a positive duration are decremented. A ConcurrentHashMap lets
        // deleteRecord remove entries during this loop. For example, durations 8 and 5 with 5
        // counted steps become 3 and a removed entry.
        for (model in mExtendMap.values) {
            if (model.duration > 0) {
                AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长前" +
                        model.orderInfo.mOrderId + "时间" + model.duration)
                if (model.duration - mTempStepTime > 0) {
                    model.duration = model.duration - mTempStepTime
                    AudioRecorderInitHelper.log(TAG + "updateCacheDuration 更改延长后" +
                            model.orderInfo.mOrderId + "时间" + model.duration)
                } else {
                    deleteRecord(model.orderInfo.mOrderId)
                }
            }
        }
        // Reset so the same elapsed time is never subtracted twice.
        mTempStepTime = 0
    }

    /**
     * 获取录音所需最短时长
     */
    fun getMinDuration(): Long =
        if (!hasRecordableOrder()) {
            // Recordability is checked over the merged map, but the minimum is taken only over
            // recordable extended entries with a positive duration. For example, durations 0, 12
            // and 7 give 7.
            0L
        } else mExtendMap.values
            .filter { it.orderInfo.isRecordable() && it.duration > 0 }
            .minByOrNull { it.duration }
            ?.duration
            ?: 0L


    /**
     * 是否所录音单都已经录音结束
     */
    fun isAllRecordFinished() =
        getAllRecordMap().let {
            // True for an empty cache, or when every cached order reports its recording finished.
            it.isEmpty() || it.values.none { model ->
                !model.orderInfo.isRecordFinished()
            }
        }

    /**
     * 当前延长录音变化
     */
    fun updateExtendRecords(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        // The incoming list replaces the extended cache and stops the countdown, so an empty list
        // or a pending order leaves the map empty without calling startRecord.
        clearExtendRecordCache()
        if (orderList.isNullOrEmpty())
            return
        if (OrderCache.getInstance().hasPendingOrder())
            return
        for (data in orderList) {
            // Entries with a null or empty id, or a null or non-positive extension time, are
            // skipped; a repeated id keeps the last entry.
            val oid = data.orderId ?: continue
            if (TextUtil.isEmpty(oid))
                continue
            val durationLong = data.voiceRecordExtensionTime ?: continue
            if (durationLong > 0) {
                AudioRecorderInitHelper.log(TAG + "当前延长录音的订单 order_list =" + data.orderId)
                val orderInfo = NOrderInfo().apply {
                    mOrderId = data.orderId
                    baseProductId = data.baseProductId
                    mRecordInfo = RecordInfo(1)
                }
                mExtendMap[oid] = ServingRecordCacheModel(orderInfo, durationLong.toLong())
            }
        }
        startRecord("type_extend_record_duration_change")
    }

    /**
     * 首单不是顺风单时，清空全部缓存并结束行程录音
     */
    fun handleOnlineEndOffCache() {
        AudioRecorderInitHelper.log(TAG + "handleOnlineEndOffCache")
        // Acts only when the map is not serving and a first order exists that is not tailwind;
        // with no cached order, the comparison with false fails. Since everything is cleared
        // first, onTravelEnd starts no countdown and only sends its broadcast.
        if (!MapController.getInstance().isServing()
            && getFirstOrderInfo()?.isTailwindOrder() == false
        ) {
            clearTotalRecordCache()
            onTravelEnd()
        }
    }

    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTailwindRecordCache")
        // Only the extended map is filtered; tailwind orders in mRecordMap stay.
        val deleteMap = mExtendMap.filterValues { it.orderInfo.isTailwindOrder() }
        mExtendMap.keys.removeAll(deleteMap.keys)
    }

    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        AudioRecorderInitHelper.log(
            "${TAG}initRecordCacheDelayDuration：oid = $oid, duration = $duration, isOrderPreFinished = $isOrderPreFinished"
        )
        if (isRecordAbsent(oid))
            return
        // The merged copy holds the same model references, so initDelayDuration changes the cached
        // entry itself.
        val model = getAllRecordMap()[oid] ?: return
        // Settles elapsed steps before the new duration is set, so time counted under the old
        // countdown is not subtracted from it.
        updateCacheDuration()
        // Tailwind orders take the caller's duration, and a non-positive value deletes them. Other
        // orders ignore it and use the values from initNoCarpoolRecordDelayDuration, which are 0
        // until that is called.
        if (model.orderInfo.isTailwindOrder()) {
            if (duration > 0) {
                model.initDelayDuration(duration)
            } else {
                deleteRecord(oid)
            }
        } else {
            model.initDelayDuration(
                if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal
            )
        }
        startRecord("type_record_duration_change")
    }

    fun startBilling() {
        AudioRecorderInitHelper.log(TAG + "startBilling")
        // Drops all extended entries, then lets startRecord re-evaluate the in-trip entries, or
        // end the travel if none remain.
        if (isExtendRecordEnabled() && getExtendRecordMap().isNotEmpty()) {
            clearExtendRecordCache()
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * True for an empty id or an id found in neither map.
     */
    private fun isRecordAbsent(oid: String) =
        TextUtil.isEmpty(oid) || getAllRecordMap().isEmpty()
                || !getAllRecordMap().containsKey(oid)

    private var prolongedDurationForNormal = 0L
    private var prolongedDurationForPreFinish = 0L

    fun initNoCarpoolRecordDelayDuration(
        prolongedDurationInMillis: Long,
        prolongedDurationInMillisForPreFinished: Long
    ) {
        AudioRecorderInitHelper.log(
            "${TAG}initNoCarpoolRecordDelayDuration normalDuration = $prolongedDurationInMillis, preFinishDuration = $prolongedDurationInMillisForPreFinished"
        )
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    fun initRecordCache(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.log(TAG + "init")
        // With extension enabled, non-tailwind extended entries survive a new order list and their
        // countdown keeps running; otherwise everything is reset.
        if (isExtendRecordEnabled()) {
            clearRecordCache()
            clearTailwindRecordCache()
        } else {
            clearTotalRecordCache()
        }

        if (!orderList.isNullOrEmpty()) {
            for (orderInfo in orderList) {
                // Any order flagged this way drops the whole extended cache, including entries
                // kept just above.
                if (orderInfo.shouldClearExtendRecord())
                    clearExtendRecordCache()
                val oid = orderInfo.mOrderId
                if (oid == null || TextUtil.isEmpty(oid))
                    continue

                // A Gson round trip yields a separate object, so later changes to the caller's
                // order do not reach the cache; if it throws, the original is cached.
                val model = try {
                    val gson = Gson()
                    val infoCopy =
                        gson.fromJson(gson.toJson(orderInfo), NOrderInfo::class.java)
                    ServingRecordCacheModel(infoCopy, 0L)
                } catch (e: Exception) {
                    // 如果copy失败，则直接使用原数据
                    AudioRecorderInitHelper.log(
                        TAG + "NOrderInfo copy exception, errMessage = ${e.message}"
                    )
                    ServingRecordCacheModel(orderInfo, 0L)
                }
                // In the merged view, an extended entry with the same id still shadows this one.
                mRecordMap[oid] = model
                AudioRecorderInitHelper.log(
                    TAG + "进入行程中的订单 order_list =" + orderInfo.mOrderId + "是否可录音" + orderInfo.isRecordable()
                )
            }
            // Re-evaluation happens only while the map is serving.
            if (MapController.getInstance().isServing())
                startRecord("type_record_cache_init")
        }
    }

    /**
     * 获取第一个订单的信息
     */
    fun getFirstOrderInfo(): OrderInfo? = getAllRecordMap().values.firstOrNull()?.orderInfo

    const val WHAT_RECORD_COUNT_DOWN = 1

    /**
     * 每秒累加倒计时步长，到达最短时长后重新计算录音缓存
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so both counters are changed on the main thread.
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_RECORD_COUNT_DOWN) {
                // The first tick is sent without delay, so mCountDownTime 3 ends on the third
                // tick, about two seconds after the start, and startRecord then subtracts 3.
                mTempStepTime += 1
                if (mTempStepTime >= mCountDownTime) {
                    AudioRecorderInitHelper.log(TAG + "延长录音结束，时长 = " + mTempStepTime + "秒")
                    startRecord("type_count_down_finish")
                } else {
                    sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                }
            }
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountDownByDelay() {
        mCountDownTime = getMinDuration()
        // Any steps not yet settled are discarded here, which is why callers run
        // updateCacheDuration first.
        mTempStepTime = 0
        AudioRecorderInitHelper.log(TAG + "startCountDownByDelay：time = $mCountDownTime")
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }

    fun mergeRecordMap() {
        // In-trip entries overwrite extended entries with the same id and then leave mRecordMap.
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    /**
     * 获取行程中缓存与延长录音缓存合并后的Map
     */
    fun getAllRecordMap() =
        ConcurrentHashMap(mRecordMap).also {
            // A fresh copy on each call: adding or removing keys here does not touch the cache,
            // but the models are shared.
            it.putAll(mExtendMap)
        }

    /**
     * 获取可录音订单的orderId列表
     */
    fun getRecordableOrderIds(): List<String>? =
        if (!hasRecordableOrder())
            /**
             * Returns null rather than an empty list when nothing is recordable.
             */
            null
        else mutableListOf<String>().also { list ->
            getAllRecordMap().values.forEach { model ->
                if (model.orderInfo.isRecordable())
                    list.add(model.orderInfo.mOrderId)
            }
        }

    /**
     * 更新之前获得录音标记的订单缓存
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        val flag = orderInfo.mRecordInfo?.flag
        AudioRecorderInitHelper.log(TAG + "updateRecordOrderCache：oid = $oid, record_flag = $flag")
        if (isRecordAbsent(oid))
            return
        val model = getAllRecordMap()[oid]
        // Recording is re-evaluated only when updateRecordInfo reports true.
        if (model?.updateRecordInfo(orderInfo) == true)
            startRecord("type_record_flag_change")
    }

    /**
     * 开始录音前，操作缓存状态，决定是否延长录音
     */
    fun startRecord(type: String) {
        val isAutoQuit =
            StatusListener.checkAutoQuit(type)
        // When checkAutoQuit returns true, the cache and countdown are left unchanged.
        if (isAutoQuit)
            return
        AudioRecorderInitHelper.log(TAG + "startRecord type： $type")
        updateCacheDuration()
        // Being empty after settling means every entry expired or was removed, so the travel ends
        // instead of the countdown restarting.
        if (getAllRecordMap().isEmpty()) {
            onTravelEnd()
            return
        }
        startCountDownByDelay()
        BroadcastUtil.sendLocalBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
    }
}
