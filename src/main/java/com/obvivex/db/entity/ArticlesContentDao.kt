/*
 * Room access to ArticlesContentEntity rows: inserts replace any row with the same id, and query
 * returns null when no row has the given id.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ArticlesContentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg entities: ArticlesContentEntity?): MutableList<Long?>

    @Query("select * from ArticlesContentEntity where id=:id")
    suspend fun query(id: Int): ArticlesContentEntity?

    @Query("select * from ArticlesContentEntity ")
    suspend fun queryAll(): MutableList<ArticlesContentEntity?>
}
