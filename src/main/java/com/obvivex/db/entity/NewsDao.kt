package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NewsDao {
    /** Keeps a stored item (and its read state) when the server sends it again. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(vararg entities: NewsEntity): MutableList<Long>

    /** The stored news of one list [source], newest first. */
    @Query("select NewsEntity.* from NewsEntity inner join NewsSourceEntity on NewsEntity.newsId = NewsSourceEntity.newsId where NewsSourceEntity.source = :source order by NewsSourceEntity.publishTime desc limit :count offset :offset")
    suspend fun queryBySource(source: Int, count: Int, offset: Int): MutableList<NewsEntity>

    /** The articles read, last read first. */
    @Query("select * from NewsEntity where isRead = 1 order by readTime desc")
    suspend fun queryRead(): MutableList<NewsEntity>

    @Query("update NewsEntity set isRead = 1, readTime = :readTime where newsId = :newsId")
    suspend fun markRead(readTime: Long, newsId: Long)

    @Query("update NewsEntity set isRead = 0, readTime = 0 where isRead = 1")
    suspend fun clearRead()
}
