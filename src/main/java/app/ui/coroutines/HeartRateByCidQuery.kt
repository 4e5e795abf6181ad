/*
 * Looks up heart-rate records for one cid and returns the first one, or null when none match.
 */
package app.ui.coroutines

import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity

class HeartRateByCidQuery(private val cid: Long) {
    suspend fun query(): HeartRateEntity? {
        val list = SQLDatabase.getDatabase().getHeartRateDao().queryByCidEffective(cid)
        return if (list.isNotEmpty()) list[0] else null
    }
}
