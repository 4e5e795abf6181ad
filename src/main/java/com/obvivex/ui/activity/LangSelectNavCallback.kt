/*
 * A reward-ad listener whose next step leaves the language screen. It refreshes settings, opens
 * SugarUnitSelectActivity with the current intent's extras, and finishes the language activity.
 */
package com.obvivex.ui.activity

import android.content.Intent
import adlistener.RewardAdListener
import settings.AppSettings

class LangSelectNavCallback(
    // 所属的 Activity 实例，用于导航跳转
    private val activity: LangSelectActivity
) : RewardAdListener() {
    // 执行导航到下一个页面的逻辑
    override fun onNextStep(adId: Long, ecpm: Double) {
        // 构建跳转到血糖单位选择页面的 Intent
        val intent = Intent().apply {
            AppSettings.refresh()
            setClass(activity, SugarUnitSelectActivity::class.java)
            putExtras(activity.intent)
        }
        // 执行跳转
        activity.startActivity(intent)
        // 关闭当前页面
        activity.finish()
    }

}
