package com.obvivex.ui.viewmodel

import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.model.ScienceBean

/** Science articles. */
class ScienceViewModel : BaseViewModel() {

    /** What a result page lists under its result. */
    interface Config {
        suspend fun loadList(): List<ScienceBean>
    }

    /** The result pages' lists: the articles not read yet, newest first. */
    enum class ScienceType : Config {
        Heart, Pressure, BloodSugar;

        override suspend fun loadList(): List<ScienceBean> =
            SQLDatabase.getDatabase().getArticlesDao().query(0).filterNotNull().map { ScienceBean(it) }
    }
}
