/*
 * Holds one recipe as Gson maps it from the JSON keys in the SerializedName annotations, and works
 * out nutrition totals from its foods. Every total adds up, over the foods list, a nutrient's
 * stored amount times the food's value times the multiplier of its selected unit, then passes the
 * sum through CommonUtils.round. The three macro totals feed the percentage strings, and
 * getNutritionalCompositions builds a labelled list of all nutrients. Nothing is cached, so each
 * call recomputes from the current foods and their units.
 */
package com.obvivex.network.entity.resp

import android.text.TextUtils
import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The properties are mutable vars, so changes to foods, a food's value or its unitIndex show up in
 * the next call of any method below.
 */
data class Recipe(
    @SerializedName("type_label")
    var typeLabels: ArrayList<String>,
    @SerializedName("diet_label")
    var dietLabels: ArrayList<String>,
    @SerializedName("id")
    var id: Long,
    @SerializedName("custom_id")
    var customId: Long,
    @SerializedName("foods")
    var foods: ArrayList<Food>,
    @SerializedName("units")
    var units: ArrayList<Units>,
    @SerializedName("name")
    var name: String,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("icon_url")
    var iconUrl: String,
    @SerializedName("icon_width")
    var iconWidth: Int,
    @SerializedName("icon_height")
    var iconHeight: Int,
    @SerializedName("nutrition_label")
    var nutritionLabel: ArrayList<String>,
    @SerializedName("person_count")
    var personCount: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("calorie")
    var calories: Float,
    @SerializedName("steps")
    var steps: ArrayList<Step>,
    @SerializedName("difficulty")
    var difficulty: Int
)  {
    // Nutrition multiplier of the food's selected unit, or 1 when no unit matches
    private fun multiplier(food: Food): Float {
        // Every unit whose index equals unitIndex is collected, but only the first one is read, so
        // a duplicate index resolves to the earliest unit in the list.
        val matchingUnits = ArrayList<Units>()
        for (unit in food.foodItems.units) {
            if (food.unitIndex == unit.index) {
                matchingUnits.add(unit)
            }
        }
        // For example, unitIndex 2 with units at index 1 and 2 gives the second unit's multiplier,
        // and unitIndex 5 with neither gives 1.
        return if (matchingUnits.isEmpty()) {
            1f
        } else matchingUnits.first().nutritionMultiplier
    }

    /**
     * Sums carbohydrates, fat and protein together and serves only as the divisor for the three
     * percentage methods.
     */
    private fun allValue(): Float {
        var sumValue = 0f
        for (f in foods) {
            // Each nutrient line calls multiplier again, which rescans the food's units every
            // time.
            sumValue += f.foodItems.nutritionalContents.carbohydrates * f.value * multiplier(f)
            sumValue += f.foodItems.nutritionalContents.fat * f.value * multiplier(f)
            sumValue += f.foodItems.nutritionalContents.protein * f.value * multiplier(f)
        }
        // The divisor is rounded to one decimal before the percentage methods divide by it, so a
        // share can differ slightly from one taken on unrounded sums.
        return CommonUtils.round(sumValue, 1)
    }

    /**
     * For example, a food with carbohydrates 10, value 2 and a multiplier of 1.5 adds 10 * 2 * 1.5
     * = 30 to the sum.
     */
    fun carbohydratesAllValue(): Float {
        var sumValue = 0f
        for (f in foods) {
            sumValue += f.foodItems.nutritionalContents.carbohydrates * f.value * multiplier(f)
        }
        return CommonUtils.round(sumValue, 1)
    }

    fun fatAllValue(): Float {
        var sumValue = 0f
        for (f in foods) {
            sumValue += f.foodItems.nutritionalContents.fat * f.value * multiplier(f)
        }
        return CommonUtils.round(sumValue, 1)
    }

    fun proteinAllValue(): Float {
        var sumValue = 0f
        for (f in foods) {
            // This logs the unit count and the selected index once per food, on every call.
            Logger.log("proteinAllValue size: " + f.foodItems.units.size + " unitIndex:" + f.unitIndex + " ")
            sumValue += f.foodItems.nutritionalContents.protein * f.value * multiplier(f)
        }
        return CommonUtils.round(sumValue, 1)
    }

    fun carbohydratesProp(): String {
        // Each share divides by the sum of the three macros. Before rounding,
        // carbohydrates 30, fat 10 and protein 10 give 30 / 50 * 100 = 60.
        return CommonUtils.numberText(CommonUtils.round(carbohydratesAllValue() / allValue() * 100, 2))
    }

    /**
     * The numerator and the divisor are rounded separately, so the three percentage strings need
     * not add up to exactly 100.
     */
    fun fatProp(): String {
        return CommonUtils.numberText(CommonUtils.round(fatAllValue() / allValue() * 100, 2))
    }

    /**
     * With an empty foods list, both totals are 0 and 0f / 0f in Kotlin is NaN, which is what gets
     * passed on to CommonUtils.numberText.
     */
    fun proteinProp(): String {
        return CommonUtils.numberText(CommonUtils.round(proteinAllValue() / allValue() * 100, 2))
    }

    /**
     * Adds up each nutrient with the same amount-times-value-times-multiplier rule as the macro
     * methods, then pairs each sum with a unit string and a string resource.
     */
    fun getNutritionalCompositions(): ArrayList<NutritionalComposition> {
        val compositions = ArrayList<NutritionalComposition>()
        var energy = 0f
        var energyUnit = ""
        var sodium = 0f
        var potassium = 0f
        var calcium = 0f
        var cholesterol = 0f
        var iron = 0f
        var zinc = 0f
        var phosphorus = 0f
        var carbohydrates = 0f
        var fat = 0f
        var vitamins = 0f
        var protein = 0f
        var sugar = 0f
        var fiber = 0f
        var manganese = 0f
        var copper = 0f
        var selenium = 0f

        var magnesium = 0f
        for (f in foods) {
            fiber += f.foodItems.nutritionalContents.fiber * f.value * multiplier(f)
            sugar += f.foodItems.nutritionalContents.sugar * f.value * multiplier(f)
            protein += f.foodItems.nutritionalContents.protein * f.value * multiplier(f)
            fat += f.foodItems.nutritionalContents.fat * f.value * multiplier(f)
            carbohydrates += f.foodItems.nutritionalContents.carbohydrates * f.value * multiplier(f)
            cholesterol += f.foodItems.nutritionalContents.cholesterol * f.value * multiplier(f)
            energy += f.foodItems.nutritionalContents.energy.value * f.value * multiplier(f)
            Logger.log("getNutritionalCompositions energy: " + f.foodItems.nutritionalContents.energy.value * f.value * multiplier(f) + " ")
            // The energy unit comes from the first food whose unit is non-empty. Energy values
            // from later foods are added without checking their unit.
            if (TextUtils.isEmpty(energyUnit)) {
                energyUnit = f.foodItems.nutritionalContents.energy.unit
            }
            sodium += f.foodItems.nutritionalContents.sodium * f.value * multiplier(f)
            potassium += f.foodItems.nutritionalContents.potassium * f.value * multiplier(f)
            calcium += f.foodItems.nutritionalContents.calcium * f.value * multiplier(f)
            iron += f.foodItems.nutritionalContents.iron * f.value * multiplier(f)
            zinc += f.foodItems.nutritionalContents.zinc * f.value * multiplier(f)
            phosphorus += f.foodItems.nutritionalContents.phosphorus * f.value * multiplier(f)
            manganese += f.foodItems.nutritionalContents.manganese * f.value * multiplier(f)
            copper += f.foodItems.nutritionalContents.copper * f.value * multiplier(f)
            selenium += f.foodItems.nutritionalContents.selenium * f.value * multiplier(f)
            magnesium += f.foodItems.nutritionalContents.magnesium * f.value * multiplier(f)
            // Vitamins A, D and K are added unscaled, while every other vitamin is multiplied by
            // 1000 first. The total is divided by 1000 at the end, so a vitamin C amount of 0.5
            // adds 500 and comes back as 0.5, but a vitamin A amount of 0.5 ends up as 0.0005.
            vitamins += f.foodItems.nutritionalContents.vitamin_a * f.value * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b1 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b11 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b12 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b2 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_c * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_d * f.value * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_e * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b3 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b5 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_b6 * f.value * 1000 * multiplier(f)
            vitamins += f.foodItems.nutritionalContents.vitamin_k * f.value * multiplier(f)

        }
        // The order of these entries only matters as a tiebreak, because the list is re-sorted at
        // the end.
        compositions.add(NutritionalComposition(CommonUtils.round(fiber, 1), "g", R.string.App_RecipeContent16))
        compositions.add(NutritionalComposition(CommonUtils.round(sugar, 1), "g", R.string.App_RecipeContent17))
        compositions.add(NutritionalComposition(CommonUtils.round(protein, 1), "g", R.string.App_RecipeContent2))
        compositions.add(NutritionalComposition(CommonUtils.round(fat, 1), "g", R.string.App_RecipeContent3))
        compositions.add(NutritionalComposition(CommonUtils.round(carbohydrates, 1), "g", R.string.App_RecipeContent4))

        // Cholesterol is given the unit "g", the same as the macros above it.
        compositions.add(NutritionalComposition(CommonUtils.round(cholesterol, 1), "g", R.string.App_RecipeContent18))
        compositions.add(NutritionalComposition(CommonUtils.round(energy, 1), energyUnit, R.string.App_RecipeContent19))

        compositions.add(NutritionalComposition(CommonUtils.round(sodium, 1), "mg", R.string.App_RecipeContent20))
        compositions.add(NutritionalComposition(CommonUtils.round(potassium, 1), "mg", R.string.App_RecipeContent21))
        compositions.add(NutritionalComposition(CommonUtils.round(calcium, 1), "mg", R.string.App_RecipeContent22))
        compositions.add(NutritionalComposition(CommonUtils.round(iron, 1), "mg", R.string.App_RecipeContent23))
        compositions.add(NutritionalComposition(CommonUtils.round(zinc, 1), "mg", R.string.App_RecipeContent24))
        compositions.add(NutritionalComposition(CommonUtils.round(phosphorus, 1), "mg",R.string.App_RecipeContent25))
        compositions.add(NutritionalComposition(CommonUtils.round(manganese, 1), "mg", R.string.App_RecipeContent29))
        compositions.add(NutritionalComposition(CommonUtils.round(copper, 1), "mg", R.string.App_RecipeContent26))
        // Selenium and the vitamin total go through CommonUtils.round with 3 rather than 1.
        compositions.add(NutritionalComposition(CommonUtils.round(selenium, 3), "\u00b5g", R.string.App_RecipeContent30))
        compositions.add(NutritionalComposition(CommonUtils.round(magnesium, 1), "mg", R.string.App_RecipeContent27))
        // This single entry stands for all vitamins combined, in the units worked out in the loop.
        compositions.add(NutritionalComposition(CommonUtils.round(vitamins / 1000, 3), "mg", R.string.App_RecipeContent28))


        // Only entries whose rounded value is above zero are kept. A NaN value also fails the
        // check, so it is dropped too.
        val values = ArrayList<NutritionalComposition>()
        for (composition in compositions) {
            if (composition.value > 0f) {
                values.add(composition)
            }
        }
        val sorted = ArrayList(values)
        // Entries are ordered by their bare number, even though their units mix g, mg and µg.
        // Because sortByDescending is stable, equal values keep the order they were added in.
        sorted.sortByDescending { it.value }
        return sorted
    }
}
