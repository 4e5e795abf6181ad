/*
 * Pairs a splash ad's show type and placement with its eCPM value.
 */
package com.obvivex.model

import com.ads.base.model.ShowType

data class SplashSort(
    val type: ShowType,
    val ecpm: Double,
    val placementId: String,
)
