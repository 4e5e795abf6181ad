package com.obvivex.ui.activity.result

/** The science-list tap of a result page: opens the article or news at [position]. */
fun openItem(activity: MeasureResultActivity, position: Int) {
    val view = activity.mViewBind.recyclerScience.layoutManager?.findViewByPosition(position) ?: return
    ScienceItemClickAction(activity.adapter.getItem(position), view, activity, activity.adapter, position)()
}
