/*
 * Holds the heart-rate history state. load runs HeartRateHistoryLoader with the status filter and
 * this model on the IO dispatcher; the state is built there.
 */
package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.coroutines.HeartRateHistoryLoader
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.ui.adapter.HeartRateRecordAdapter.ListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tb.HeartRateLevels.HeartRateStatus
import java.util.TreeSet

/** Heart-rate history: every record in effect, optionally of one state, with native-ad rows. */
class HeartRateHistoryModel : BaseViewModel() {

    /**
     * statuses is a TreeSet, so the states come out sorted. records holds the list rows.
     */
    class UiState(
        @JvmField val hasData: Boolean,
        @JvmField val statuses: TreeSet<HeartRateStatus>,
        @JvmField val records: ArrayList<ListData>,
    )

    val uiState = MutableLiveData<UiState>()

    fun load(status: HeartRateStatus?) {
        /**
         * The IO dispatcher keeps loading off the main thread, and viewModelScope cancels it along
         * with the model.
         */
        viewModelScope.launch(Dispatchers.IO) { HeartRateHistoryLoader(status, this@HeartRateHistoryModel).load() }
    }
}
