package com.obvivex.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.activity.medication.TreatmentListActivity
import measure.MeasureSource
import notice.NoticeStateHolder

/** The reminder settings: one row per reminder; the medicine row opens the treatment list. */
class NoticeSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.App_NoticeSetting)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * resources.displayMetrics.density).toInt()
        NoticeStateHolder.measurePushes.keys.forEach { type ->
            rows.addView(TextView(this).apply {
                setPadding(pad, pad, pad, pad)
                setText(LABELS.getValue(type))
                setOnClickListener {
                    if (type == MeasureSource.Medicine) TreatmentListActivity.start(this@NoticeSetActivity, 2)
                    else NoticeSetEditActivity.start(this@NoticeSetActivity, type)
                }
            })
        }
        setContentView(rows)
    }

    companion object {
        val LABELS = mapOf(
            MeasureSource.Pressure to R.string.App_bloodpressure,
            MeasureSource.HeartRate to R.string.App_HeartRate,
            MeasureSource.Sugar to R.string.App_bloodsugar,
            MeasureSource.Medicine to R.string.App_MedicineReminder,
        )
    }
}
