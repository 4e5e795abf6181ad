package com.obvivex.network.entity.resp

/** The sounds of one category. */
data class SoundEffectResp(val list: List<MusicData>?)
