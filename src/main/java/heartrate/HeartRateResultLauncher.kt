/*
 * Opens the heart-rate result screen for one record, passing the entity serialized as JSON under
 * "key_data", then finishes the details activity. With a null entity, run does nothing, so the
 * details screen stays open.
 */
package heartrate

import android.content.Intent
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.result.HeartRateResultActivity
import json.GsonParser

class HeartRateResultLauncher(
    private val data: HeartRateEntity?,
    private val activity: HeartRateRecordDetailsActivity
) : Runnable {

    override fun run() {
        data?.let { entity ->
            val intent = Intent()
            intent.setClass(activity, HeartRateResultActivity::class.java)
            intent.putExtra("key_data", GsonParser.getInstance().toJson(entity))
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
