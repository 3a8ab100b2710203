/*
 * Derives the catchword and title layout for CatchwordTitleViewHolder from a HeadLineModel. Each
 * view is marked visible only when its text is not blank.
 */
package app.calravo

import app.headline2.HeadLineModel
import app.widget4.WidgetController

class CatchwordTitleViewModel(
    override val model: HeadLineModel
) : WidgetController
{
    // Built on first access and then reused, so later binds of the same view model reuse the
    // catchword and title read at that time.
    val layout: CatchwordTitleViewHolder.Layout by lazy {
        CatchwordTitleViewHolder.Layout(
            catchword = buildCatchwordLayout(model),
            title = buildTitleLayout(model)
        )
    }

    private fun buildCatchwordLayout(model: HeadLineModel) : CatchwordTitleViewHolder.Layout.Catchword
    {
        val text = getCatchword(model)
        return CatchwordTitleViewHolder.Layout.Catchword(hasCatchword(text), text)
    }

    private fun buildTitleLayout(model: HeadLineModel): CatchwordTitleViewHolder.Layout.Title
    {
        val text = getTitle(model)
        return CatchwordTitleViewHolder.Layout.Title(hasTitle(text), text)
    }

    fun getCatchword(model: HeadLineModel) = model.catchword
    // Null, empty and whitespace-only strings all count as absent. For example, "  " gives false,
    // so the view is hidden even though its text is still set to "  ".
    fun hasCatchword(catchword: String?) = catchword.isNullOrBlank().not()

    fun getTitle(model: HeadLineModel) = model.title
    fun hasTitle(title: String?) = title.isNullOrBlank().not()

}
