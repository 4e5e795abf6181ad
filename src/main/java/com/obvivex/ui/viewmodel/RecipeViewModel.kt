package com.obvivex.ui.viewmodel

import ads.AdManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.network.entity.req.RecipeReq
import com.obvivex.network.entity.resp.Recipe
import kotlinx.coroutines.launch

/** Recipes from the app server, page by page. */
class RecipeViewModel : BaseViewModel() {

    /** The page just loaded: its recipes, an ad slot where the placement is on, then a spacer. */
    val recipeList = MutableLiveData<ArrayList<InfoDetailBean<Recipe>>>()

    /** True when a page could not be had. */
    val recipeState = MutableLiveData<Boolean>()

    private var page = 0
    private var ended = false
    private var loading = false

    /** The first page on [refresh], else the next; [count] recipes of it (-1: all, and a spacer). */
    fun loadRecipes(refresh: Boolean, count: Int, placePrefix: String) {
        if (loading || (!refresh && ended)) return
        loading = true
        viewModelScope.launch {
            val next = if (refresh) 1 else page + 1
            val list = ApiClient.request { it.getRecipes(RecipeReq(next)) }.data?.list
            loading = false
            if (list == null) {
                recipeState.value = true
                return@launch
            }
            page = next
            ended = list.isEmpty()
            val beans = ArrayList<InfoDetailBean<Recipe>>()
            (if (count < 0) list else list.take(count)).forEach { beans.add(InfoDetailBean(it, DataType.Data)) }
            if (beans.isNotEmpty() && AdManager.isPlacementEnabled(placePrefix)) beans.add(InfoDetailBean<Recipe>(placePrefix + next, DataType.AD12))
            if (count < 0) beans.add(InfoDetailBean<Recipe>(DataType.Data_Line_80))
            recipeList.value = beans
        }
    }
}
