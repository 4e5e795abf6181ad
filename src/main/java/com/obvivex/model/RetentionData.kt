package com.obvivex.model

import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import measure.MeasureSource

/**
 * Typ retencji
 */
class RetentionData(
    var retentionType: PushType,
    var measureType: MeasureSource? = null,
    var newsEntity: NewsEntity? = null,
    var articlesEntity: ArticlesEntity? = null
)
