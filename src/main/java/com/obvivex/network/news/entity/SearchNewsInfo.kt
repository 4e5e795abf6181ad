/*
 * Holds a search's nullable top category id, keyword and token.
 */
package com.obvivex.network.news.entity

data class SearchNewsInfo(
    val top_category_id: Int?,
    val key_word: String?,
    val token: String?
)
