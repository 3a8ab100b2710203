package app.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 holds its pages in an inner RecyclerView at child 0. The result is null if that view
 * is absent or the page is not bound.
 */
fun ViewPager2.getViewHolderAt(position: Int): RecyclerView.ViewHolder? {
    val recyclerView: RecyclerView? = getChildAt(0) as? RecyclerView
    return recyclerView?.findViewHolderForAdapterPosition(position)
}
