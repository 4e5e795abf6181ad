package com.obvivex.network.entity.req

import com.google.gson.annotations.SerializedName

/** Asks for the sound effects of one music category. */
data class SoundEffectReq(@SerializedName("category_id") val categoryId: Int)
