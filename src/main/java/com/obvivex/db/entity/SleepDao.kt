package com.obvivex.db.entity

import androidx.room.Dao

@Dao
interface SleepDao
