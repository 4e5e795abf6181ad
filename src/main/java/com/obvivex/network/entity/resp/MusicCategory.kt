package com.obvivex.network.entity.resp

import java.io.Serializable

/** A category of sleep sounds. */
data class MusicCategory(val id: Int, val name: String) : Serializable
