package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.coroutines.ExportDataWriter
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The Me tab's account and export state. loginResult and userInfoResult carry (signed in, the
 * account already existed); accountState is posted after the local account data was cleared.
 */
class SettingsViewModel : BaseViewModel() {
    val loginResult = MutableLiveData<Pair<Boolean, Boolean>>()
    val userInfoResult = MutableLiveData<Pair<Boolean, Boolean>>()
    val accountState = MutableLiveData<Boolean>()
    /** True while an export is written. */
    val exportData = MutableLiveData<Boolean>()
    val exportResult = MutableLiveData<File>()

    private val db get() = SQLDatabase.getDatabase()

    /** Whether any record has not been uploaded yet. */
    fun hasUnsyncedData(): Boolean = runBlocking {
        db.getBloodPressureDao().queryUnSynData().isNotEmpty() || db.getHeartRateDao().queryUnSynData().isNotEmpty() ||
            db.getBloodGlucoseDao().queryUnSynData(1).isNotEmpty()
    }

    suspend fun deleteAllData() {
        db.getBloodPressureDao().deleteAll()
        db.getHeartRateDao().deleteAll()
        db.getBloodGlucoseDao().deleteAll()
    }

    /** Writes the records of one export type (an ExportType ordinal) as CSV and posts the file. */
    fun export(exportType: Int) {
        exportData.value = true
        viewModelScope.launch(Dispatchers.IO) { ExportDataWriter(exportType, this@SettingsViewModel).write() }
    }
}
