package com.obvivex.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.activity.medication.TreatmentListActivity
import com.obvivex.ui.activity.sleep.SleepHomeActivity
import com.obvivex.ui.activity.water.WaterSetActivity
import measure.MeasureSource
import navigation.openActivity
import notice.NoticeStateHolder

/** The reminder settings: one row per reminder; the medicine row opens the treatment list, the
 * water and bedtime rows the screens where those reminders are set. */
class NoticeSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.App_NoticeSetting)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun row(label: Int, open: () -> Unit) = rows.addView(TextView(this).apply {
            setPadding(pad, pad, pad, pad)
            setText(label)
            setOnClickListener { open() }
        })
        NoticeStateHolder.measurePushes.keys.forEach { type ->
            row(LABELS.getValue(type)) {
                if (type == MeasureSource.Medicine) TreatmentListActivity.start(this@NoticeSetActivity, 2)
                else NoticeSetEditActivity.start(this@NoticeSetActivity, type)
            }
        }
        // the water reminder times are set on the water settings, the bedtime reminder on the sleep screen
        row(R.string.App_Water_Remind) { openActivity(this, WaterSetActivity::class) }
        row(R.string.App_Sleep_Remind_Row) { SleepHomeActivity.launcher.start(this, false) }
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
