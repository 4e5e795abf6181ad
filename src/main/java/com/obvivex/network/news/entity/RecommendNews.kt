/*
 * Holds a recommendation query's type, token and optional category ids.
 */
package com.obvivex.network.news.entity

data class RecommendNews(
    val type: Int,
    val token: String?,
    val top_category_id: Int? = null,
    val category_id: Int? = null
)
