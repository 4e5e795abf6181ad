package records

import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.viewmodel.HeartRateRecordDetailsModel
import event.RecordChangedEvent
import tb.HeartRateLevels.HeartRateStatus

/**
 * Saves a new record (recordId -1) or the edited one, at the model's time, then hands the saved
 * record to the model's resultLiveData. Marked unsynced, so a later sync passes it on.
 */
suspend fun saveRecordCoroutine(
    recordId: Long, bpm: Int, status: HeartRateStatus, hrv: Double, model: HeartRateRecordDetailsModel
) {
    val dao = SQLDatabase.getDatabase().getHeartRateDao()
    val old = if (recordId == -1L) null else dao.queryByCidEffective(recordId).firstOrNull()
    val entity = old?.copy(bmpValue = bpm, bmpStatus = status.statusCode, addTimeStamp = model.addTime, hrv = hrv.toFloat(), syncStatus = 1)
        ?: HeartRateEntity(System.currentTimeMillis(), 0L, bpm, status.statusCode, model.addTime, hrv = hrv.toFloat())
    dao.insertOrUpdate(entity)
    model.resultLiveData.postValue(entity)
}

/** Marks the record deleted (delStatus 0) and unsynced, tells the lists, and closes the page. */
suspend fun deleteRecordCoroutine(recordId: Long, model: HeartRateRecordDetailsModel) {
    val dao = SQLDatabase.getDatabase().getHeartRateDao()
    dao.queryByCidEffective(recordId).firstOrNull()?.let { dao.insertOrUpdate(it.copy(delStatus = 0, syncStatus = 1)) }
    ApplicationScopeViewModelProvider.getViewModel()
        .postEvent(RecordChangedEvent::class.java.name, RecordChangedEvent(recordId))
    model.stateLiveData.postValue(true)
}
