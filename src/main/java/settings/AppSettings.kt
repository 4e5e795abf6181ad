package settings

import com.google.gson.reflect.TypeToken
import com.obvivex.model.DrinkWaterTime
import com.tencent.mmkv.MMKV
import json.GsonParser
import state.AppState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings. Every value lives in MMKV and is read from it on each access, so a value that
 * a caller writes straight to MMKV under the same key is seen here at once; several names that the
 * screens use for one setting share one key.
 */
object AppSettings {

    private val kv: MMKV get() = MMKV.defaultMMKV()

    private fun <T> stored(key: String, default: T) = object : ReadWriteProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is Double -> kv.decodeDouble(key, default)
            else -> kv.decodeString(key, default as String)
        } as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            when (value) {
                is Boolean -> kv.encode(key, value)
                is Int -> kv.encode(key, value)
                is Long -> kv.encode(key, value)
                is Double -> kv.encode(key, value)
                else -> kv.encode(key, value as String)
            }
        }
    }

    /** Values are read from storage on every access; these keep the callers' reload and save points. */
    fun load() {}
    fun refresh() {}
    fun refreshState() {}
    fun save() {}

    // first run and guide
    var firstOpenAppTime: Long by stored("key_first_open_app_time", 0L)
    val firstOpenTime: Long get() = firstOpenAppTime
    val guideEnabled: Boolean by stored("key_guide_enabled", true)
    /** When true the splash opens the notification guide; off by default, as SplashActivity2 asks first. */
    var noticeGuideShown: Boolean by stored("key_notice_guide_show", false)
    /** True while no language has been picked, so the language picker is still to be shown. */
    val langSelectShown: Boolean get() = savedLanguage.isEmpty()
    var genderSelectTime: Long by stored("key_gender_select_time", 0L)
    fun markAgeGuideShown() {
        genderSelectTime = System.currentTimeMillis()
    }
    val fullFeatureEnabled: Boolean by stored("key_full_feature", true)

    // language
    var savedLanguage: String by stored("key_language", "")
    fun setLanguage(language: String) {
        savedLanguage = language
    }
    val serviceLanguage: String get() = savedLanguage

    // gender and birthday (gender 0 male, 1 female, 2 other; birthday 0 = not given)
    private var genderValue: Int by stored("key_gender", 0)
    val gender: Int get() = genderValue
    val savedGender: Int get() = gender
    val pressureGender: Int get() = gender
    fun saveGender(value: Int) {
        genderValue = value
    }
    fun setGender(value: Int) {
        genderValue = value
    }
    var birthday: Long by stored("key_birthday", 0L)
    val birthdayTime: Long get() = birthday
    val birthTimeStamp: Long get() = birthday
    val defaultBirthMillis: Long get() = birthday
    fun saveBirthday(millis: Long) {
        birthday = millis
    }
    fun setBirthMillis(millis: Long) {
        birthday = millis
    }
    /** Stores the user's language, gender and birthday as [state] holds them. */
    fun update(state: AppState) {
        savedLanguage = state.language
        genderValue = state.gender
        birthday = state.birthday
    }
    val timeStart: Long by stored("key_time_start", 0L)

    // splash, foreground and version check
    var lastSplashAdTime: Long by stored("key_last_splash_ad_time", 0L)
    val lastSplashShownTime: Long get() = lastSplashAdTime
    var lastBackgroundTime: Long by stored("key_app_background_time", 0L)
    /** Keeps [lastBackgroundTime]: the foreground observer reads it after this call. */
    fun onAppForeground(time: Long) {}
    var lastCheckVersionCheckDate: Long by stored("key_last_check_version_time", 0L)
    fun setLastVersionCheckTime(time: Long) {
        lastCheckVersionCheckDate = time
    }
    var destroyCount: Int by stored("key_daemon_destroy_count", 0)
    var firstTime: Long by stored("key_daemon_first_time", 0L)
    var lastSyncTime: Long by stored("key_last_sync_time", 0L)

    // features shown
    val recipeEnabled: Boolean by stored("key_recipe_enabled", true)
    val isScienceEnabled: Boolean by stored("key_science_enabled", true)
    val showReadNews: Boolean by stored("key_show_read_news", true)
    @JvmField
    var showNewsTabRed: Boolean = false
    var showPermissionGuide: Boolean by stored("key_show_step_permission_guide", true)
    var hasShowedMedicineNotifyDialog: Boolean by stored("key_has_showed_medicine_notify_dialog", false)
    val isBp_edit: Boolean by stored("key_bp_edit_guide", true)

    // ads and the content they unlock; no purchase exists, so nobody is premium
    val isVip: Boolean get() = false
    val isPro: Boolean get() = false
    val isPremium: Boolean get() = false
    val adEnabled: Boolean by stored("key_ad_enabled", true)
    val adsEnabled: Boolean get() = adEnabled
    val isAdEnabled: Boolean get() = adEnabled
    val isRewardEnabled: Boolean get() = adEnabled
    val isIndexLockEnabled: Boolean get() = adEnabled
    var isTrendLockEnabled: Boolean by stored("key_trend_lock", true)
    fun onRewardGranted() {
        isTrendLockEnabled = false
    }
    var chartAdUnlocked: Boolean by stored("key_chart_ad_unlocked", false)
    val isChartUnlocked: Boolean get() = chartAdUnlocked
    var indexAdUnlocked: Boolean by stored("key_index_is_watch_ad_pressure", false)
    var isHeartWatchAd: Boolean by stored("key_index_is_watch_ad_heart", false)
    var isIndexWatchAdSugar: Boolean by stored("key_index_is_watch_ad_sugar", false)
    var sugarUnlocked: Boolean by stored("key_sugar_unlocked", false)
    var pressureUnlocked: Boolean by stored("key_pressure_unlocked", false)
    var heartRateUnlocked: Boolean by stored("key_heart_rate_unlocked", false)
    fun onSugarRewarded() {
        sugarUnlocked = true
    }
    fun onPressureRewarded() {
        pressureUnlocked = true
    }
    fun onHeartRateRewarded() {
        heartRateUnlocked = true
    }
    /** Set once a reward has lifted the heart-rate chart mask. */
    var mask: Boolean by stored("key_heart_rate_mask_unlocked", false)
    val showMaskGuide: Boolean get() = !mask
    var heartRateResultShown: Boolean by stored("key_heart_rate_result_shown", false)
    fun markHeartRateResultShown() {
        heartRateResultShown = true
    }
    var adRevenueAll: Double by stored("key_ad_revenue_all", 0.0)
    var adRevenueMax: Double by stored("key_ad_revenue_max", 0.0)
    var adRevenueTroas001: Double by stored("key_ad_revenue_troas001", 0.0)
    var adRevenueTroas002: Double by stored("key_ad_revenue_troas002", 0.0)
    var adRevenueTroas005: Double by stored("key_ad_revenue_troas005", 0.0)

    // records shown
    var lastRangeCode: Int by stored("key_last_show_blood_glucose_record_data_type", 0)
    var lastShowHeartRateRecordDataType: Int by stored("key_last_show_heart_rate_record_data_type", 0)

    // water, steps, sleep
    private var cups: Int by stored("key_water_cups", 8)
    val waterCups: Int get() = cups
    fun setWaterCups(count: Int) {
        cups = count
    }
    fun getTargetCount(): Int = waterCups
    /** Millilitres per cup. */
    var waterAmount: Int by stored("key_water_amount", 250)
    val cupSize: Int get() = waterAmount
    fun getCupVolume(): Int = waterAmount
    var drinkWaterTimes: MutableList<DrinkWaterTime>
        get() = kv.decodeString("key_drink_water_times")
            ?.let { GsonParser.getGson().fromJson<MutableList<DrinkWaterTime>>(it, object : TypeToken<MutableList<DrinkWaterTime>>() {}.type) }
            ?: mutableListOf()
        set(value) {
            kv.encode("key_drink_water_times", GsonParser.getGson().toJson(value))
        }
    var targetSteps: Int by stored("key_target_steps", 6000)
    val stepGoal: Int get() = targetSteps
    var sleepTimerOption: String by stored("key_sleep_timer_option", "OFF")
    var playMode: String by stored("key_play_mode", "RANDOM")
    var startTime: Long by stored("key_sleep_start_time", 0L)
    /** Bedtime (its time of day counts) and whether its reminder is on. */
    var sleepBedTime: Long by stored("key_sleep_bed_time", 0L)
    var sleepRemind: Boolean by stored("key_sleep_remind", false)
}
