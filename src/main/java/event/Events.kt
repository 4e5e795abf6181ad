package event

// Events of the app's event bus, which matches them by class name: one class per event.

class AdEvent
/** A blood-sugar record was saved or deleted; [id] is its cid. */
class BloodGlucoseChangedEvent(val id: Long)
class CreateOrUpdateBloodGlucoseEvent(val recordId: Long)
class HeartRateEvent(val currentTab: Int)
class NewsEvent
class NewsRedDotEvent
class NewsVoiceSeekEvent(val baseData: com.obvivex.model.VoiceBean)
class NewsTabIndexEvent(val index: Int)
class PlayerEvent
class PressureChangedEvent
class RefreshEvent
class ScrollResetEvent(val reset: Boolean)
class SettingsChangedEvent
class StepsUpdatedEvent
class SugarChangedEvent
class TabRedDotEvent(val show: Boolean)
class TargetStepsChangedEvent
class UnitSelectEvent
class UpdateRedDotEvent(val show: Boolean)
class WaterProgressEvent(val progress: Int)

/** A record with [cid] was saved or changed. */
class RecordChangedEvent(val cid: Long) {
    val id: Long get() = cid
}

/** Data to reload: [type] 1 after a sync ([enabled] when it must reload), 2 always. */
class DataRefreshEvent(val type: Int, val enabled: Boolean) {
    val refreshType: Int get() = type
    val kind: Int get() = type
    val isBackup: Boolean get() = enabled
    val forced: Boolean get() = enabled
}
