/*
 * View helpers that set alpha and visibility, and set the span or weight in the parent's layout
 * params, writing the params back so the change takes effect.
 */
@file:JvmName("ViewUtilsKt")

package app.ui.util

import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import logging.Logger

    fun setViewAlpha(
        view: View,
        alpha: Float,
    ) {
        view.alpha = alpha
    }

    fun View.setTableRowSpan(span: Int?) {
        (layoutParams as? TableRow.LayoutParams)?.let {
            // A null span resets to one column. Assigning layoutParams again requests a new
            // layout. Views that are not in a TableRow only log a warning.
            it.span = span ?: 1
            layoutParams = it
        } ?: run {
            Logger.warn("This view is not a child of TableRow")
        }
    }

    fun setViewVisibility(
        view: View,
        isVisible: Boolean,
        useInvisible: Boolean?,
    ) {
        view.visibility =
            when {
                isVisible -> View.VISIBLE
                else -> if (useInvisible == true) View.INVISIBLE else View.GONE
            }
    }

    /**
     * A null weight means 0. If the parent's params are not LinearLayout params, the view is left
     * unchanged and nothing is logged.
     */
    fun View.setLinearWeight(weight: Float?) {
        (layoutParams as? LinearLayout.LayoutParams)?.let { layoutParam ->
            layoutParam.weight = weight ?: 0f
            layoutParams = layoutParam
        }
    }
