package notice

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.gson.reflect.TypeToken
import com.obvivex.db.SQLDatabase
import com.obvivex.model.NoticeTime
import com.obvivex.model.PushObject
import com.obvivex.model.PushType
import com.obvivex.ui.activity.medication.DoseReminder
import com.tencent.mmkv.MMKV
import json.GsonParser
import logging.Logger
import measure.MeasureSource
import push.PushNotificationBuilder
import repository.VersionRepository
import settings.AppSettings
import java.util.Calendar
import kotlinx.coroutines.runBlocking

/**
 * The reminder state: the reminder times of each measure type, which reminder is due, and the
 * notice last shown. [updateState] posts each reminder whose time of day came since the last check.
 */
object NoticeStateHolder {

    /** Set when reminder times were edited. */
    var hasChanges = false

    /** True while a lock-screen card is in front. */
    var isTordaFenShowing = false

    /** The notice posted last, until the app comes to the front. */
    var currentNotice: PushType? = null

    var lastFunName = ""

    /** The reminder push of each measure type. */
    val measurePushes = linkedMapOf(
        MeasureSource.Pressure to PushObject.MEASURE_PRESSURE,
        MeasureSource.HeartRate to PushObject.MEASURE_HEART_RATE,
        MeasureSource.Sugar to PushObject.MEASURE_SUGAR,
        MeasureSource.Medicine to PushObject.TAKE_MEDICINE
    )

    private const val KEY_LAST_CHECK = "key_notice_last_check"

    private fun key(type: MeasureSource, switched: Boolean) = "key_notice_times_${type.name}" + if (switched) "_switched" else ""

    fun getNoticeTimes(type: MeasureSource, switched: Boolean = false): ArrayList<NoticeTime> {
        val json = MMKV.defaultMMKV().decodeString(key(type, switched), null) ?: return arrayListOf()
        return GsonParser.getGson().fromJson(json, object : TypeToken<ArrayList<NoticeTime>>() {}.type)
    }

    fun saveNoticeTimes(type: MeasureSource, list: List<NoticeTime>, switched: Boolean = false) {
        MMKV.defaultMMKV().encode(key(type, switched), GsonParser.getGson().toJson(list))
    }

    /** Whether the time of day of [time] came in (from, to], today or the day before. */
    fun isDue(time: Long, from: Long, to: Long): Boolean {
        val at = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance().apply {
            timeInMillis = to
            set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, at.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return listOf(today, today - 24 * 3600_000L).any { it in (from + 1)..to }
    }

    /** The reminders whose switched-on times came since the last check; the first check posts none. */
    fun dueNotices(now: Long): List<MeasureSource> {
        val mmkv = MMKV.defaultMMKV()
        val last = mmkv.decodeLong(KEY_LAST_CHECK, now)
        mmkv.encode(KEY_LAST_CHECK, now)
        return measurePushes.keys.filter { type ->
            (getNoticeTimes(type) + getNoticeTimes(type, true)).any { it.switch && isDue(it.time, last, now) } ||
                (type == MeasureSource.Medicine && DoseReminder.due(last, now) != null)
        }
    }

    /** Posts every reminder that is due now. */
    fun updateState(context: Context, force: Boolean) {
        val now = System.currentTimeMillis()
        val last = MMKV.defaultMMKV().decodeLong(KEY_LAST_CHECK, now)
        dueNotices(now).forEach { post(context, it) }
        // the water reminder: a switched-on drink time of the water settings came since the last check
        if (AppSettings.drinkWaterTimes.any { it.isOn && isDue(it.time, last, now) }) postPush(context, PushObject.DRINK_WATER)
        // the bedtime reminder of the sleep screen
        if (AppSettings.sleepRemind && AppSettings.sleepBedTime > 0 && isDue(AppSettings.sleepBedTime, last, now)) postPush(context, PushObject.SLEEP)
    }

    /** Posts [push] through [builder]; with no card there, a tap opens its screen through the splash. */
    private fun postPush(context: Context, push: PushType, builder: PushNotificationBuilder = PushNotificationBuilder(context)) {
        val notification = builder.build(push, true, "100000").notification
        context.getSystemService(NotificationManager::class.java).notify(push.notifyId, notification)
        currentNotice = push
        recordFunName(push.funName)
    }

    /** Posts the reminder of [type]: sugar and pressure/heart rate come with their card. */
    fun post(context: Context, type: MeasureSource) {
        val push = measurePushes[type] ?: return
        val builder = PushNotificationBuilder(context)
        val card = when (type) {
            MeasureSource.Sugar -> builder.screen("com.obvivex.notification.item.BloodGlucosePushActivity").apply {
                // The card shows the latest reading (mmol/L) and how long ago it was taken.
                runBlocking { SQLDatabase.getDatabase().getBloodGlucoseDao().queryAllEffective(1) }.firstOrNull()?.let {
                    putExtra("key_push_value", it.bloodGlucoseValue).putExtra("key_push_add_time", it.addTimeStamp)
                }
            }
            MeasureSource.Pressure, MeasureSource.HeartRate -> builder.screen("com.obvivex.notification.item.DailyPaperPushActivity")
            MeasureSource.Medicine -> builder.screen("com.obvivex.ui.activity.medication.MarkTreatmentActivity")
            else -> null
        }
        Logger.log("post notice ${push.funName}", "PressureLog")
        builder.card = card
        postPush(context, push, builder)
        reportPushShow("NotificaitonBar", push, true)
    }

    /** The version push: posted by the update check when a newer version is known. */
    suspend fun checkUpdate(type: PushType, context: Context, silent: Boolean) {
        Logger.log("checkUpdate ${type.funName}", "PressureLog")
        val repo = VersionRepository()
        val info = (repo.fetchVersion() ?: repo.getCachedVersion())?.info?.takeIf { it.hasNewVersion() } ?: return
        // A tap hands the version to checkRouter, which shows the update dialog.
        postPush(context, type, object : PushNotificationBuilder(context) {
            override fun tapIntent(type: PushType) = super.tapIntent(type).putExtra("key_push_content", info)
            override fun extend(builder: NotificationCompat.Builder) {
                builder.setSilent(silent)
            }
        })
    }

    fun clearMeasure(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.cancel(PushObject.MEASURE.notifyId)
    }

    fun clearMedicine(context: Context) {
        context.getSystemService(NotificationManager::class.java).cancel(PushObject.TAKE_MEDICINE.notifyId)
    }

    fun recordFunName(funName: String) {
        lastFunName = funName
    }

    fun reportPushShow(from: String, type: PushType, useAutoLog: Boolean) {
        Logger.log("push show $from ${type.funName} $useAutoLog", "PressureLog")
    }

    fun dismiss(activity: Activity, animated: Boolean) {
        currentNotice = null
    }
}
