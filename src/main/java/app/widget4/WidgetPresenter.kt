/*
 * Widget controller that can also be told to load its data.
 */
package app.widget4

interface WidgetPresenter : WidgetController {
    fun loadData()
}
