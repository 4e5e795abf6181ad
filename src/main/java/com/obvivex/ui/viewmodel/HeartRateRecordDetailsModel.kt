package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity
import com.tencent.mmkv.MMKV
import tb.HeartRateLevels.HeartRateResult

/**
 * One heart-rate record to add, edit or delete. resultLiveData carries the saved record,
 * stateLiveData tells that the record was deleted.
 */
class HeartRateRecordDetailsModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<HeartRateEntity?>()
    val stateLiveData = MutableLiveData<Boolean>()

    /** The measuring time the page shows and saves. */
    var addTime = System.currentTimeMillis()

    suspend fun loadRecord(cid: Long): HeartRateEntity? =
        SQLDatabase.getDatabase().getHeartRateDao().queryByCidEffective(cid).firstOrNull()

    /** The article of [result] to show: the one unlocked last on the result page. */
    fun levelIndex(result: HeartRateResult): Int =
        MMKV.defaultMMKV().decodeInt("key_last_heart_science_unlock_position_" + result.type, 0)
}
