/*
 * Recipes of one requested page; the list may be null.
 */
package com.obvivex.network.entity.resp

data class RecipeResp(val list: List<Recipe>?)
