/*
 * Room access to the ArticlesEntity table. REPLACE inserts upsert by id, and every query returns
 * rows sorted by orderNum from highest to lowest, filtered by the read flag, the push flag, the
 * type or a row limit.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ArticlesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg entities: ArticlesEntity?): MutableList<Long?>


    @Query("select * from ArticlesEntity where isRead =:isRead and isPushed =:isPushed order by orderNum desc")
    suspend fun query(isRead: Int, isPushed: Int): MutableList<ArticlesEntity?>

    @Query("select * from ArticlesEntity where isRead =:isRead and isPushed =:isPushed and type=:type order by orderNum desc")
    suspend fun query(isRead: Int, isPushed: Int, type: Int): MutableList<ArticlesEntity?>

    @Query("select * from ArticlesEntity where isRead =:isRead  order by orderNum desc")
    suspend fun query(isRead: Int): MutableList<ArticlesEntity?>

    @Query("select * from ArticlesEntity order by orderNum desc")
    suspend fun queryAll(): MutableList<ArticlesEntity?>

    /**
     * Returns at most unReadCount unread rows. For example, 3 gives the three unread rows with the
     * largest orderNum, 0 gives an empty list, and in SQLite a negative limit means no limit.
     */
    @Query("select * from ArticlesEntity where isRead =0 order by orderNum desc limit :unReadCount")
    suspend fun queryAll(unReadCount: Int): MutableList<ArticlesEntity?>

    @Query("select * from ArticlesEntity where type =:type order by orderNum desc  limit :count")
    suspend fun queryByType(type: Int, count: Int): MutableList<ArticlesEntity?>

    @Query("select * from ArticlesEntity where type =:type and isRead =0 order by orderNum desc limit :count")
    suspend fun queryByTypeAndNoRead(type: Int, count: Int): MutableList<ArticlesEntity?>

    @Query("delete from ArticlesEntity")
    suspend fun deleteAll()
}
