/*
 * Handles reward-ad events for the sugar chart fragment given at construction. A click runs the
 * base handling and then shows a short toast. A granted reward calls AppSettings.onSugarRewarded
 * and then refreshes that fragment's chart.
 */
package com.obvivex.ui.fragment.home.item

import adlistener.RewardAdListener
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import settings.AppSettings

/**
 * 糖图表广告回调类
 *
 * @param sugarFragment 所属的糖图表Fragment
 */
class SugarAdCallback(
    private val sugarFragment: ItemSugarChartFragment
) : RewardAdListener() {

    /**
     * 广告点击回调
     *
     * @param platform 广告平台
     * @param showType 广告类型
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    override fun onRewardAdClicked(
        platform: Platform,
        showType: ShowType,
        errCode: Int,
        errMsg: String?
    ) {
        // The base click handling runs before the toast appears.
        super.onRewardAdClicked(platform, showType, errCode, errMsg)
        ToastUtils.showShort(R.string.RewardAD_Toast)
    }

    /**
     * 奖励发放回调：记录奖励并刷新图表
     */
    override fun onRewardGranted(time: Long, value: Double) {
        // The reward is recorded through AppSettings before the chart refresh is requested.
        AppSettings.onSugarRewarded()
        sugarFragment.refreshChart()
    }
}
