/*
 * Shows a recipe that arrives as Gson JSON in the key_data extra, the form start writes it in. The
 * screen shows the name, the description, the icon through Glide with load and error placeholders,
 * the carbohydrate, fat and protein shares in one formatted line, and one text row for each
 * nutritional composition.
 */
package com.obvivex.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import utils.CommonUtils
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityRecipeDetailBinding
import com.obvivex.network.entity.resp.Recipe
import com.obvivex.ui.base.BaseActivity
import json.GsonParser

/** One recipe with its nutrition: the shares of carbohydrates, fat and protein, then each nutrient. */
class RecipeDetailActivity : BaseActivity<BaseViewModel, ActivityRecipeDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Gson returns null for a null string, so a launch without the extra finishes the screen
        // before anything is shown.
        val recipe = GsonParser.getGson().fromJson(intent.getStringExtra("key_data"), Recipe::class.java) ?: return finish()
        mViewBind.tvName.text = recipe.name
        mViewBind.tvDesc.text = recipe.desc
        Glide.with(this).load(recipe.iconUrl).placeholder(R.drawable.layer_load_placeholder_trans)
            .error(R.drawable.layer_error_placeholder).into(mViewBind.ivIcon)
        // The format takes three label and share pairs, in the order carbohydrates, fat, protein.
        mViewBind.tvMacros.text = getString(
            R.string.news_recipe_macros,
            getString(R.string.App_RecipeContent4), recipe.carbohydratesProp(),
            getString(R.string.App_RecipeContent3), recipe.fatProp(),
            getString(R.string.App_RecipeContent2), recipe.proteinProp()
        )
        recipe.getNutritionalCompositions().forEach {
            mViewBind.llNutrition.addView(TextView(this).apply {
                // Each row gives the nutrient's name resource, its value formatted by
                // CommonUtils.numberText, and its unit.
                text = getString(R.string.news_recipe_nutrient, getString(it.nameRes), CommonUtils.numberText(it.value), it.unit)
            })
        }
    }

    companion object {
        fun start(activity: Activity, recipe: Recipe) {
            activity.startActivity(Intent(activity, RecipeDetailActivity::class.java).putExtra("key_data", GsonParser.getGson().toJson(recipe)))
        }
    }
}
