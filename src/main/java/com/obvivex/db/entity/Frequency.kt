package com.obvivex.db.entity

/** How often a treatment is taken; stored by name. */
enum class Frequency {
    EVERY_DAY, INTERVAL, WORKDAY, WEEKEND
}
