package recorddetails

import android.content.Intent
import androidx.lifecycle.Observer
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.activity.result.SugarResultActivity
import json.GsonParser

/** Closes the record page after a save or delete; a new record goes on to its result page. */
class BackEventObserver(private val activity: BloodGlucoseRecordDetailsActivity) : Observer<BloodGlucoseEntity?> {
    override fun onChanged(saved: BloodGlucoseEntity?) {
        if (saved != null && !activity.isEdit) {
            activity.startActivity(
                Intent(activity, SugarResultActivity::class.java)
                    .putExtra("key_data", GsonParser.getInstance().toJson(saved))
            )
        }
        activity.finish()
    }
}
