package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.model.NewsBean

/** The Health tab's news: the first page of health news. */
class HealthViewModel : BaseViewModel() {

    val newsList = MutableLiveData<List<NewsBean>>()

    suspend fun loadNews() {
        newsList.value = NewsViewModel.loadPage(1, 0, null) {}.map { NewsViewModel.bean(it) }
    }
}
