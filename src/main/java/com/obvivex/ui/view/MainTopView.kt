/*
 * Builds a padded horizontal row of two text views. The first takes the spare width and shows the
 * newest heart rate. The second wraps its text and opens the history. setup wires the history tap
 * and runs a first refresh. refresh reads the database on the IO dispatcher, then sets the text
 * back on the main thread of the lifecycle scope.
 */
package com.obvivex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Top bar of the measure tab: the latest heart rate and the way to the history. */
class MainTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * text adds each view as it builds it, so declaration order is child order: latest first,
     * history second.
     */
    val tvLatest = text(1f)
    val tvHistory = text(0f).apply {
        setText(R.string.App_HR_History)
        setTextColor(ContextCompat.getColor(context, R.color.hr_red))
    }

    private fun text(weight: Float) = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setTextColor(ContextCompat.getColor(context, R.color.hr_text))
        // A positive weight gets width 0 so the weight alone sizes the view; weight 0 wraps its
        // text.
        this@MainTopView.addView(this, LayoutParams(if (weight > 0) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight))
    }

    init {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
    }

    fun setup(scope: LifecycleCoroutineScope, onHistory: () -> Unit) {
        tvHistory.setOnClickListener { onHistory() }
        refresh(scope)
    }

    /** Shows the newest saved heart rate. */
    fun refresh(scope: LifecycleCoroutineScope) {
        scope.launch {
            // The first record from queryAllEffective is taken as the newest. With no records, the
            // text is cleared to an empty string.
            val latest = withContext(Dispatchers.IO) { SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective().firstOrNull() }
            tvLatest.text = latest?.let { context.getString(R.string.App_HR_Latest, it.bmpValue) } ?: ""
        }
    }
}
