package com.obvivex.network.entity.resp

import com.appsinnova.android.bloodsugardiary.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecipeTest {

    private fun food(carbs: Int, fat: Int, protein: Int, unitIndex: Int) = """{"food_items": {
        "units": [{"index": 1, "nutrition_multiplier": 2}],
        "nutritional_contents": {"energy": {"value": 50, "unit": "kcal"}, "carbohydrates": $carbs, "fat": $fat, "protein": $protein}},
        "unit_index": $unitIndex, "value": 1}"""

    @Test
    fun nutrientsAreScaledByTheChosenUnitAndSharedOutOfTheMacros() {
        // The first food is counted twice over (its unit's multiplier); the second has no such unit, so once.
        val recipe = Gson().fromJson("""{"foods": [${food(20, 5, 5, 1)}, ${food(20, 10, 10, 7)}]}""", Recipe::class.java)
        assertEquals(60f, recipe.carbohydratesAllValue())
        assertEquals("60", recipe.carbohydratesProp())
        assertEquals("20", recipe.fatProp())
        // Zero nutrients are left out; the rest come largest first.
        val rows = recipe.getNutritionalCompositions()
        assertEquals(listOf(150f, 60f, 20f, 20f), rows.map { it.value })
        assertEquals(listOf(R.string.App_RecipeContent19, R.string.App_RecipeContent4, R.string.App_RecipeContent2, R.string.App_RecipeContent3), rows.map { it.nameRes })
        assertEquals("kcal", rows[0].unit)
    }
}
