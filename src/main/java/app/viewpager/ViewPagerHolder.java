package app.viewpager;

/**
 * Holds a reference to a viewpager2 widget object.
 */
public final class ViewPagerHolder {

    /**
     * The reference is fixed at construction and may be null if null was passed.
     */
    public final androidx.viewpager2.widget.c_2 viewPager;

    public ViewPagerHolder(androidx.viewpager2.widget.c_2 viewPager) {
        this.viewPager = viewPager;
    }
}
