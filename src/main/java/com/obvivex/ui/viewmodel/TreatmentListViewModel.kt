package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.TreatmentsWithAll
import kotlinx.coroutines.launch

/** The treatment list: its rows, edit mode (multi-select) and deleting the selected rows. */
class TreatmentListViewModel : BaseViewModel() {
    val treatmentsDao = SQLDatabase.getDatabase().getTreatmentsDao()
    val editMode = MutableLiveData(false)
    /** Posted when select-all is tapped in edit mode. */
    val selectAllEvent = MutableLiveData<Unit>()

    fun isEditMode() = editMode.value == true

    /** Outside edit mode it enters edit mode; in edit mode it selects (or clears) every row. */
    fun selectAll() {
        if (isEditMode()) selectAllEvent.value = Unit else editMode.value = true
    }

    fun delete(list: List<TreatmentsWithAll>) {
        viewModelScope.launch { treatmentsDao.delete(*list.map { it.treatment }.toTypedArray()) }
    }
}
