/*
 * Builds seven fixed heart-rate entries, newest first, each one day earlier than the last, counted
 * back from the moment of the call.
 */
package sample

import com.obvivex.db.entity.HeartRateEntity

/** Heart rates shown under a locked chart, in place of the user's records. */
fun createSampleHeartRates(): ArrayList<HeartRateEntity> {
    val entities = ArrayList<HeartRateEntity>()

    entities.add(HeartRateEntity(1L, 0L, bmpValue = 60, bmpStatus = 1, addTimeStamp = System.currentTimeMillis()))
    // Each later entry goes back one more day of 86,400,000 ms. The seventh is 518,400,000 ms
    // back, well inside Int range before the Long subtraction.
    entities.add(HeartRateEntity(2L, 0L, bmpValue = 92, bmpStatus = 4, addTimeStamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000))
    entities.add(HeartRateEntity(3L, 0L, bmpValue = 85, bmpStatus = 7, addTimeStamp = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000))
    // Ids repeat in a 1, 2, 3 pattern, while each status code from 1 to 7 appears once.
    entities.add(HeartRateEntity(1L, 0L, bmpValue = 90, bmpStatus = 3, addTimeStamp = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000))
    entities.add(HeartRateEntity(2L, 0L, bmpValue = 109, bmpStatus = 5, addTimeStamp = System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000))
    entities.add(HeartRateEntity(3L, 0L, bmpValue = 79, bmpStatus = 2, addTimeStamp = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000))
    entities.add(HeartRateEntity(3L, 0L, bmpValue = 60, bmpStatus = 6, addTimeStamp = System.currentTimeMillis() - 6 * 24 * 60 * 60 * 1000))

    return entities
}
