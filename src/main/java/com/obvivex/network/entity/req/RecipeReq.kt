package com.obvivex.network.entity.req

/** Asks for one page of recipes. */
data class RecipeReq(val page: Int)
