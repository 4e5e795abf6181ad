/*
 * Groups three independent kinds of helpers in one singleton: small tensor operations over flat
 * float arrays, analytics events for home ad clicks and ad revenue, and launcher badge setters.
 * The tensor helpers read `Tensor.shape` and index `data` in row-major order; some rewrite their
 * argument in place while others build and return a new `Tensor`. The revenue code shares running
 * totals in `AppSettings` with `firstOpenTime`, saves two of them to MMKV, and sends events only
 * inside time windows counted from first open. The badge setters always ask for a count of 1, and
 * any failure or exception makes them return false.
 */
package app.analytics

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import storage.KvStore
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.frame.mvvm.base.Ktx
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV
import logging.Logger
import m2.Tensor
import mf.Marker
import agent.TimeUtil
import settings.AppSettings

/**
 * <pre>
 *     desc   : 应用功能
 * </pre>
 */
object AppUtils {

    @JvmField
    val nullMarker = Marker("NULL")

    /**
     * Adds `t2` along the last axis of a 3-D `t1`, so every (i, j) row gets the same vector added.
     * `t2` needs at least `t1.shape[2]` values.
     */
    fun addInPlace(t1: Tensor, t2: Tensor) {
        // 简单矩阵加法（广播思想，简化处理）
        for (i in 0 until t1.shape[0]) {
            for (j in 0 until t1.shape[1]) {
                for (k in 0 until t1.shape[2]) {
                    // Worked example for shape [2,3,4]: element (1,2,3) sits at 1*12+2*4+3 = 23
                    // and gets `t2.data[3]` added.
                    t1.data[i * t1.shape[1] * t1.shape[2] + j * t1.shape[2] + k] += t2.data[k]
                }
            }
        }
    }

    /**
     * 点击广告次数埋点
     * 首次打开app后24小时内上报 【home_adgift_new24h_1】，48小时内上报 【home_adgift_new48h_1】
     * 前3次点击分别上报 【home_adgift_（n）】
     */
    fun reportHomeAdGift() {
        // The two windows are exclusive. Under 24 hours since first open sends the 24h event; from
        // 24 up to 48 hours sends the 48h event; after that neither is sent.
        if (TimeUtil.now() - AppSettings.firstOpenTime < 24 * 60 * 60 * 1000) {
            Analytics.reportOnce("home_adgift_new24h_1")
        } else if (TimeUtil.now() - AppSettings.firstOpenTime < 48 * 60 * 60 * 1000) {
            Analytics.reportOnce("home_adgift_new48h_1")
        }
        // The stored count goes up on every call, but only the first three clicks map to an event.
        // From the fourth click on, the count is still saved while no numbered event is sent.
        var count = KvStore.getInt("clickHomeAD", true)
        when (++count) {
            // 【home_adgift_（n）】
            1 -> {
                Analytics.reportOnce("home_adgift_1")
            }

            2 -> Analytics.reportOnce("home_adgift_2")

            3 -> Analytics.reportOnce("home_adgift_3")
        }
        // The new value is written back even when no branch matched, so the click count keeps
        // growing past 3.
        KvStore.putInt("clickHomeAD", count, true)
    }


    /**
     * Runs a stride-1 1-D convolution with no padding over axis 1. `t1` is [batch, length,
     * inChannels] and `t2` is [kernel, inChannels, outChannels]. For example, `t1` [1,5,3] with
     * `t2` [2,3,4] gives an output of [1,4,4].
     */
    fun multiply(t1: Tensor, t2: Tensor): Tensor {
        val outputShape = intArrayOf(t1.shape[0], t1.shape[1] - t2.shape[0] + 1, t2.shape[2])
        val output = Tensor(outputShape)

        // 简单卷积操作（简化版）
        for (i in 0 until t1.shape[0]) {
            for (j in 0 until t2.shape[2]) {
                for (k in 0 until t1.shape[1] - t2.shape[0] + 1) {
                    var sum = 0f
                    for (kk in 0 until t2.shape[0]) {
                        for (l in 0 until t1.shape[2]) {
                            // `t2` is read as kernel position kk, then input channel l, then
                            // output channel j. The `t1` window starts at row k and moves down one
                            // row for each kk.
                            sum += t1.data[i * t1.shape[1] * t1.shape[2] + (k + kk) * t1.shape[2] + l] *
                                    t2.data[kk * t1.shape[2] * t2.shape[2] + l * t2.shape[2] + j]
                        }
                    }
                    output.data[i * output.shape[1] * output.shape[2] + k * output.shape[2] + j] = sum
                }
            }
        }

        return output
    }

    /**
     * Computes a dense layer, result[batch, out] = t1·t2 + bias. The inner size comes from
     * `t2.shape[0]`; `t1.shape[1]` is never read, so `t1` has to hold `batch * inputSize` values
     * laid out row by row.
     */
    fun multiplyAdd(t1: Tensor, t2: Tensor, bias: Tensor): Tensor {
        val batchSize = t1.shape[0]
        val inputSize = t2.shape[0]
        val outputSize = t2.shape[1]
        val biasSize = bias.shape[0]

        val result = Tensor(intArrayOf(batchSize, outputSize))

        // 计算矩阵乘法
        for (i in 0 until batchSize) {
            for (j in 0 until outputSize) {
                // Each cell is cleared before the sum builds up, so the result does not depend on
                // how the `Tensor` constructor fills its data.
                result.data[i * outputSize + j] = 0f
                for (k in 0 until inputSize) {
                    result.data[i * outputSize + j] += t1.data[i * inputSize + k] * t2.data[k * outputSize + j]
                }
            }
        }

        // 添加偏置
        for (i in 0 until batchSize) {
            // The bias is added after the whole product is done, with the same `bias.data[j]` used
            // for every batch row.
            for (j in 0 until biasSize) {
                result.data[i * outputSize + j] += bias.data[j]
            }
        }

        return result
    }


    // 简单展平
    fun flattenToMatrix(tensor: Tensor) {
        // Tensors with zero or one dimension are left untouched. Anything else becomes [shape[0],
        // product of the other dims]; for example, [2,3,4] turns into [2,12].
        if (tensor.shape.size <= 1) return

        var flattenedSize = 1
        for (i in 1 until tensor.shape.size) {
            flattenedSize *= tensor.shape[i]
        }

        val newShape = intArrayOf(tensor.shape[0], flattenedSize)
        val newData = FloatArray(newShape[0] * newShape[1])
        // Because the data is already row-major, the flat order stays the same and a single
        // straight copy is enough. The copy length is capped at the smaller of the old `size` and
        // the new buffer.
        System.arraycopy(tensor.data, 0, newData, 0, minOf(tensor.size, newData.size))

        // `shape`, `data` and `size` are all replaced on the caller's object, so anything holding
        // the old array keeps the old layout.
        tensor.shape = newShape
        tensor.data = newData
        tensor.size = newData.size
    }





    /**
     * 获取应用启动Activity名称
     */
    fun getLauncherActivityName(context: Context): String? {
        // Finds the activity the app shows in the launcher by resolving a MAIN/LAUNCHER intent
        // limited to this package. The badge setters use this class name to say which icon to
        // mark.
        val packageManager = context.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(context.packageName)
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // Tries `MATCH_DEFAULT_ONLY` first and falls back to flags 0 if that finds nothing. Any
        // throwable gives a null, which the callers treat as "no launcher activity".
        val resolveInfo = try {
            packageManager.resolveActivity(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?: packageManager.resolveActivity(launcherIntent, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        return resolveInfo?.activityInfo?.name
    }

    /** The package of the default home app (the launcher that draws badges); null if none. */
    private fun launcherPackage(context: Context): String? =
        context.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)?.activityInfo?.packageName

    // 简单最大池化
    fun maxPool(tensor: Tensor, kernelSize: Int): Tensor {
        // Stride-1 max pooling along axis 1, done separately for each channel. For example,
        // [1,5,2] with `kernelSize` 3 gives [1,3,2].
        val outputShape = intArrayOf(tensor.shape[0], tensor.shape[1] - kernelSize + 1, tensor.shape[2])
        val output = Tensor(outputShape)

        for (i in 0 until tensor.shape[0]) {
            for (j in 0 until tensor.shape[2]) {
                for (k in 0 until tensor.shape[1] - kernelSize + 1) {
                    // The running max starts at the lowest finite float, so a window of
                    // all-negative values still returns its true maximum.
                    var maxVal = -Float.MAX_VALUE
                    for (kk in 0 until kernelSize) {
                        maxVal = maxOf(maxVal, tensor.data[i * tensor.shape[1] * tensor.shape[2] + (k + kk) * tensor.shape[2] + j])
                    }
                    output.data[i * output.shape[1] * output.shape[2] + k * output.shape[2] + j] = maxVal
                }
            }
        }

        return output
    }

    // 简单ReLU激活
    fun reluInPlace(tensor: Tensor) {
        // Works in place over every element no matter the shape: negative values become 0 and all
        // others are kept.
        for (i in tensor.data.indices) {
            if (tensor.data[i] < 0) {
                tensor.data[i] = 0f
            }
        }
    }

    // 转置矩阵
    fun transpose(tensor: Tensor): Tensor {
        // Only the first two dims are used, so the input is treated as a 2-D matrix. For example,
        // in a 2×3 input, element (0,2) at index 2 moves to index 2*2+0 = 4 in the 3×2 output.
        val inputRows = tensor.shape[0]
        val inputCols = tensor.shape[1]
        val output = Tensor(intArrayOf(inputCols, inputRows))

        for (i in 0 until inputRows) {
            for (j in 0 until inputCols) {
                // Row i of the input becomes column i of the output, which is why the output
                // stride is `inputRows`.
                output.data[j * inputRows + i] = tensor.data[i * inputCols + j]
            }
        }

        return output
    }

    // 维度重排 (0,1,2) -> (2,1,0)
    fun permuteDims(tensor: Tensor): Tensor {
        // Reverses the axis order of a 3-D tensor and returns a new tensor, leaving the input
        // untouched.
        val inputDim0 = tensor.shape[0]
        val inputDim1 = tensor.shape[1]
        val inputDim2 = tensor.shape[2]
        val output = Tensor(intArrayOf(inputDim2, inputDim1, inputDim0))

        for (i in 0 until inputDim0) {
            for (j in 0 until inputDim1) {
                for (k in 0 until inputDim2) {
                    val inputIndex = i * inputDim1 * inputDim2 + j * inputDim2 + k
                    // Worked example for input [2,3,4]: (0,1,2) at 0+4+2 = 6 goes to output
                    // [4,3,2] at 2*6+1*2+0 = 14.
                    val outputIndex = k * inputDim1 * inputDim0 + j * inputDim0 + i
                    output.data[outputIndex] = tensor.data[inputIndex]
                }
            }
        }

        return output
    }

    /**
     * 上报广告的价值
     * @param priceCPM 多少美金 cpm
     */
    fun logAdImpression(platform: Platform, showType: ShowType, placementId: String, priceCPM: Double) {
        // Builds the parameters for Firebase's `ad_impression` event for a single shown ad.
        val params = Bundle().apply {
            putString("ad_platform", "In-house") // 所有平台均为同一个
            putString("ad_source", platform.getText())  // 广告来源平台
            putString("ad_format", showType.getReport())   // 广告类型
            putString("ad_unit_name", placementId) // 广告名称
            putString("currency", "USD") // 货币类型 USD
            // CPM is the price per thousand impressions, so one impression is worth priceCPM/1000;
            // for example, 2.5 CPM gives 0.0025.
            putDouble("value", priceCPM / 1000)// 广告价值 这里需要/1000
        }
        FirebaseAnalytics.getInstance(Ktx.app).logEvent("ad_impression", params)
    }

    /**
     * 把广告价值存储到本地
     */
    fun trackAdRevenue(revenue: Double) {
        // Adds `revenue` to four running totals in `AppSettings`, scales each one down by 1000,
        // and then fires threshold events. The caller's units are scaled so that a raw total of
        // 100 compares as 0.1.
        var revenueAll: Double
        var revenueAll2: Double

        var revenueMax: Double

        var accumulateRevenueTroas001: Double
        var accumulateRevenueTroas005: Double

        // 1. 总的广告收益:
        AppSettings.adRevenueAll += revenue
        // The overall total and the troas002 total are also written to MMKV, using `KvStore.mmkv`
        // when it is set and the default instance otherwise. A failed write is logged and does not
        // stop the rest of the method.
        revenueAll = AppSettings.adRevenueAll
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_ad_revenue_all", revenueAll)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 2. 太极价值:
        AppSettings.adRevenueMax += revenue
        // 1.1 累积值是更新在本地
        AppSettings.adRevenueTroas001 += revenue

        AppSettings.adRevenueTroas002 += revenue
        revenueAll2 = AppSettings.adRevenueTroas002
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_ad_revenue_troas002", revenueAll2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppSettings.adRevenueTroas005 += revenue

        // Each total is divided by 1000, and anything at or below zero is clamped to 0.0 for the
        // comparisons below. For example, a raw total of 250 becomes 0.25.
        revenueAll = AppSettings.adRevenueAll
        if (revenueAll > 0) {
            revenueAll /= 1000
        } else {
            revenueAll = 0.0
        }

        revenueMax = AppSettings.adRevenueMax
        if (revenueMax > 0) {
            revenueMax /= 1000
        } else {
            revenueMax = 0.0
        }

        accumulateRevenueTroas001 = AppSettings.adRevenueTroas001
        if (accumulateRevenueTroas001 > 0) {
            accumulateRevenueTroas001 /= 1000
        } else {
            accumulateRevenueTroas001 = 0.0
        }

        accumulateRevenueTroas005 = AppSettings.adRevenueTroas005
        if (accumulateRevenueTroas005 > 0) {
            accumulateRevenueTroas005 /= 1000
        } else {
            accumulateRevenueTroas005 = 0.0
        }

        Logger.e("广告总价值：$revenueAll", "AgentReport")
        Logger.e("广告太极价值：$revenueMax", "AgentReport")


        val time = TimeUtil.now() - AppSettings.firstOpenTime
        val hours24 = (24 * 60 * 60 * 1000).toLong()
        // Once more than 24 hours have passed since first open, the method returns here. The
        // totals have already been updated, but no events fire and the troas totals are not reset.
        if (time > hours24) return

        // The checks are separate ifs, not else-ifs, so a single call can pass several thresholds;
        // for example, 0.25 passes both the 0100 and 0200 checks.
        if (revenueAll >= 0.1) {
            Analytics.reportOnce("Ad_Revenue_0100")
        }
        if (revenueAll >= 0.2) {
            Analytics.reportOnce("Ad_Revenue_0200")
        }
        if (revenueAll >= 0.3) {
            Analytics.reportOnce("Ad_Revenue_0300")
        }
        if (revenueAll >= 0.5) {
            Analytics.reportOnce("Ad_Revenue_0500")
        }
        if (revenueAll >= 0.6) {
            Analytics.reportOnce("Ad_Revenue_0600")
        }
        if (revenueAll >= 0.7) {
            Analytics.reportOnce("Ad_Revenue_0700")
        }
        if (revenueAll >= 0.8) {
            Analytics.reportOnce("Ad_Revenue_0800")
        }
        if (revenueAll >= 0.9) {
            Analytics.reportOnce("Ad_Revenue_0900")
        }
        if (revenueAll >= 1.0) {
            Analytics.reportOnce("Ad_Revenue_1000")
        }

        // The troas totals work as buckets. A raw total of 12 becomes 0.012, which sends
        // `troas0_01` and resets that bucket to 0. The 0.05 and 0.1 buckets below reset the same
        // way.
        if (accumulateRevenueTroas001 >= 0.01) {
            Analytics.logEvent2("troas0_01", false)
            AppSettings.adRevenueTroas001 = 0.0
        }

        if (accumulateRevenueTroas005 >= 0.05) {
            Analytics.logEvent2("troas0_05", false)
            AppSettings.adRevenueTroas005 = 0.0
        }

        if (revenueMax >= 0.1) {
            Analytics.logEvent2("troas0_1", false)
            AppSettings.adRevenueMax = 0.0
        }
    }


    /**
     * 设置角标
     * 支持品牌：Xiaomi（小米）
     * 返回true，说明没有出现异常，但是不代表一定成功了。
     */
    fun setMiuiBadge(context: Context, notification: Notification): Boolean {
        return try {
            // First tries reflection: it builds a `MiuiNotification`, sets `messageCount` to 1,
            // and puts it into the notification's `extraNotification` field. Any exception in this
            // chain moves on to the broadcast fallback.
            val clazz = Class.forName("android.app.MiuiNotification")
            val miuiNotification = clazz.newInstance()
            val field = clazz.getDeclaredField("messageCount")
            field.setAccessible(true)
            field.set(miuiNotification, 1)// 设置信息数-->設置角標
            val field2 = notification.javaClass.getField("extraNotification")
            field2.setAccessible(true)
            field2.set(notification, miuiNotification)// 把miuiNotification设置到extraNotification
            true
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // 反射失败时改用广播
                val mIntent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                mIntent.putExtra(
                    "android.intent.extra.update_application_component_name",
                    context.packageName + "/" + getLauncherActivityName(context)
                )
                mIntent.putExtra(
                    "android.intent.extra.update_application_message_text",
                    1.toString()
                )
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    mIntent.setPackage(launcherPackage(context)) // 8.0及以上指定包名
                }
                context.sendBroadcast(mIntent)
            } catch (error: Throwable) {
                error.printStackTrace()
                return false
            }
            // A fallback broadcast that sends without throwing counts as true, even though nothing
            // confirms the badge appeared.
            true
        }
    }


    /**
     * 设置角标
     * 支持品牌：HTC
     */
    fun setHtcBadge(context: Context): Boolean {
        try {
            // The component comes from the package's launch intent instead of
            // `getLauncherActivityName`. If there is no launch intent, the method returns false
            // before sending anything.
            val componentName = context.packageManager
                .getLaunchIntentForPackage(context.packageName)?.component
                ?: return false

            val intent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            intent.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
            intent.putExtra("com.htc.launcher.extra.COUNT", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setPackage(launcherPackage(context)) // 8.0及以上指定包名
            }
            context.sendBroadcast(intent)

            // Sends a second broadcast in the package-plus-count format, so both of the launcher's
            // action names get the update.
            val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            intent2.putExtra("packagename", componentName.packageName)
            intent2.putExtra("count", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                intent2.setPackage(launcherPackage(context)) // 8.0及以上指定包名
            }
            context.sendBroadcast(intent2)
        } catch (error: Throwable) {
            error.printStackTrace()
            return false
        }
        return true
    }


    /**
     * 设置角标
     * 支持品牌：Huawei（华为）
     */
    fun setHuaweiBadge(context: Context): Boolean {
        try {
            // Does the same empty-name check as the other setters, then asks the launcher's
            // content provider to run `change_badge` on a Bundle that names the package, the
            // activity and the count.
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) return false
            val bundle = Bundle()
            bundle.putString("package", context.packageName)//你自己的包名
            bundle.putString("class", launcherClassName)//你自己应用程序的入口Activity
            bundle.putInt("badgenumber", 1)
            // Only `Exception` is caught here, unlike the sibling setters, so an `Error` thrown by
            // the provider call is passed up to the caller.
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )

        } catch (error: Exception) {
            error.printStackTrace()
            return false
        }

        return true
    }


    /**
     * 设置角标
     * 通过BADGE_COUNT_UPDATE广播设置角标显示数.
     */
    fun setGenericBadge(context: Context): Boolean {

        // Sends the `BADGE_COUNT_UPDATE` broadcast. From API 26 on it is addressed to the home app
        // that `launcherPackage` found. A false return means either that no launcher activity was
        // found or that something threw; a true return only means the send succeeded.
        try {
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) return false
            val intent =
                Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", 1) // 数字
            intent.putExtra("badge_count_package_name", context.packageName) // 包名
            intent.putExtra("badge_count_class_name", launcherClassName) // 启动Activity类名
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setPackage(launcherPackage(context)) // 8.0及以上指定包名
            }
            context.sendBroadcast(intent)

        } catch (error: Throwable) {
            error.printStackTrace()
            return false
        }
        return true
    }


    /**
     * 设置角标
     * 通过CHANGE_APPLICATION_NOTIFICATION_NUM广播设置
     */
    fun setLauncherBadge(context: Context): Boolean {
        // Works the same way as `setGenericBadge`, but with the
        // `CHANGE_APPLICATION_NOTIFICATION_NUM` action and the
        // `packageName`/`className`/`notificationNum` extra keys.
        try {
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) return false
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", launcherClassName)
            intent.putExtra("notificationNum", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setPackage(launcherPackage(context)) // 8.0及以上指定包名
            }
            context.sendBroadcast(intent)

        } catch (error: Throwable) {
            error.printStackTrace()
            return false
        }
        return true
    }


}
