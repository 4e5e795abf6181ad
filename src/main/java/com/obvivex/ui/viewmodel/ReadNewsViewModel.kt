package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import kotlinx.coroutines.launch

/** The news read, last read first. */
class ReadNewsViewModel : BaseViewModel() {

    val newsList = MutableLiveData<ArrayList<InfoDetailBean<NewsEntity>>>()

    /** Runs off the main thread too, so the list is posted. */
    suspend fun loadReadNews() {
        val read = SQLDatabase.getDatabase().getNewsDao().queryRead()
        newsList.postValue(ArrayList(read.map { InfoDetailBean(it, DataType.Data_Recommend_NoImage) }))
    }

    /** Forgets every news read. */
    fun removeRead() {
        viewModelScope.launch {
            SQLDatabase.getDatabase().getNewsDao().clearRead()
            loadReadNews()
        }
    }
}
