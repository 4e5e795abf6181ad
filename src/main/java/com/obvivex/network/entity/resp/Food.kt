package com.obvivex.network.entity.resp

import com.google.gson.annotations.SerializedName

/** One ingredient of a recipe: value of the unit at unitIndex of its food. */
data class Food(
    @SerializedName("food_items") val foodItems: FoodItem,
    @SerializedName("unit_index") val unitIndex: Int,
    val value: Float,
)

/** A food with its serving units and its nutrients per serving. */
data class FoodItem(
    val units: List<Units>,
    @SerializedName("nutritional_contents") val nutritionalContents: NutritionalContents,
)

/** A serving unit; nutritionMultiplier scales the nutrients to it. */
data class Units(
    val index: Int,
    @SerializedName("nutrition_multiplier") val nutritionMultiplier: Float,
)

/** One cooking step. */
data class Step(val content: String)

/** One row of a recipe's nutrition table. */
data class NutritionalComposition(val value: Float, val unit: String, val nameRes: Int)

data class Energy(val value: Float, val unit: String)

/** Nutrients per serving: macros and most minerals in g or mg, vitamins A, D and K in µg. */
data class NutritionalContents(
    val energy: Energy,
    val carbohydrates: Float, val fat: Float, val protein: Float, val fiber: Float, val sugar: Float,
    val cholesterol: Float, val sodium: Float, val potassium: Float, val calcium: Float, val iron: Float,
    val zinc: Float, val phosphorus: Float, val manganese: Float, val copper: Float, val selenium: Float,
    val magnesium: Float, val vitamin_a: Float, val vitamin_b1: Float, val vitamin_b11: Float,
    val vitamin_b12: Float, val vitamin_b2: Float, val vitamin_c: Float, val vitamin_d: Float,
    val vitamin_e: Float, val vitamin_b3: Float, val vitamin_b5: Float, val vitamin_b6: Float,
    val vitamin_k: Float,
)
