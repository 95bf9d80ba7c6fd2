/*
 * Shows a one-time tip asking the user to swipe up once the destination list holds enough entries.
 * showUpMoreLayout checks the count and a boolean flag kept in private SharedPreferences. The
 * first time the tip is made visible, it writes that flag, so later calls hide the tip. Both
 * preference helpers catch exceptions and log them.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.R

/**
 * Des: Destination列表展示5个Poi后，仍有列表忘记，需要引导用户上滑
 */
class DestinationUpMoreTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    companion object{
        // 数据达到多少个时，显示上滑卡片
        private const val SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT = 5
        private const val DESTINATION_UP_MORE_SP_NAME = "map_destination_up_more_sp_name"
        private const val DESTINATION_UP_MORE_SP_KEY = "map_destination_up_more_sp_showed"
    }

    init {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.destination_guide_up_more_tip_layout, this)
        setBackgroundResource(R.drawable.destination_up_more_tip_layout_bg)
    }

    /**
     * 显示卡片
     * 总共显示Poi集合 >= 5 && 卡片从未显示过
     */
    fun showUpMoreLayout(recommendCount: Int){
        // For example, a count of 4 hides the tip. A count of 5 with the flag unset shows it. A
        // later call with 7 hides it because the flag is now true.
        if (recommendCount < SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT
                || hasUpMoreLayoutShowBySharedPreferences()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            // The flag is written as soon as the tip becomes visible, so any later call hides it
            // whatever the count.
            setUpMoreLayoutShowToSharedPreferences()
        }
    }

    /**
     * 更新已显示的标记，该标记存储在SP中
     */
    private fun setUpMoreLayoutShowToSharedPreferences(){
        try {
            val sp = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            // apply() writes to disk asynchronously, but the in-memory value updates at once, so
            // an immediate read sees true.
            sp.edit().putBoolean(DESTINATION_UP_MORE_SP_KEY, true).apply()
        }catch (e: Exception){
            Log.i("DestinationUpMoreTip", "setUpMoreLayoutShowToSharedPreferences exception: ${e.message}")
        }
    }

    /**
     * 查询SP是否存在 已展示标记
     */
    private fun hasUpMoreLayoutShowBySharedPreferences(): Boolean{
        try {
            val sp = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            val hasShowed = sp.getBoolean(DESTINATION_UP_MORE_SP_KEY, false)
            return hasShowed
        }catch (e: Exception){
            Log.i("DestinationUpMoreTip", "hasUpMoreLayoutShowBySharedPreferences exception: ${e.message}")
            // On a read failure this reports "not shown", so the tip can appear again.
            return false
        }
    }
}
