/*
 * Turns a recipe JSON object into a RecipeIngredientsDto. parse reads the flag and text members by
 * key. It hands each object of the ingredient array to parseIngredient, which reads an amount and
 * an ingredient string.
 */
package telbevo

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import com.google.gson.JsonObject
import zennenix.RecipeIngredientsDto
import zennenix.RecipeIngredientsDto.IngredientDto

class RecipeWidgetParser : TeaserParser<RecipeIngredientsDto> {

    /**
     * JSON member keys read by parse and parseIngredient; changing one changes which member is
     * read.
     */
    companion object {
        private const val COOK_TIME = "cookTime"
        private const val RECIPE_INGREDIENTS = "recipeIngredient"
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val NUTRITION = "nutrition"
        private const val PORTIONS = "portions"
        private const val PREP_TIME = "prepTime"
        private const val AMOUNT = "amount"
        private const val INGREDIENT = "ingredient"
    }

    override fun parse(jsonObject: JsonObject): RecipeIngredientsDto {
        return jsonObject.run {
            RecipeIngredientsDto(
                    cookTime = getStringMember(COOK_TIME),
                    recipeIngredient = getJsonArrayMember(RECIPE_INGREDIENTS)
                            ?.toJsonObjectList()?.map {
                        parseIngredient(it)
                    } ?: emptyList(),
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    nutrition = getStringMember(NUTRITION),
                    portions = getStringMember(PORTIONS),
                    prepTime = getStringMember(PREP_TIME))
        }
    }

    /**
     * Reads one element of the ingredient array; the amount is read as a string, not a number.
     */
    fun parseIngredient(jsonObject: JsonObject): IngredientDto {
        return jsonObject.run {
            IngredientDto(
                    amount = getStringMember(AMOUNT),
                    ingredient = getStringMember(INGREDIENT)
            )
        }
    }
}
