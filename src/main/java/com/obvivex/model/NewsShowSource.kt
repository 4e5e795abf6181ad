package com.obvivex.model

/** Where a news item was opened or listed from; id is the stored source number. */
enum class NewsShowSource(val id: Int) {
    Newest(1), Recommend(2), Health(3), Science(4), Result(5), Read(6), Push(7)
}
