package app.home

import gm0.b_2

/**
 * Each call builds a new subject, so every caller gets its own stream of widget actions.
 */
private object OutputSubjectFactory : () -> b_2<WidgetAction> {
    override fun invoke(): b_2<WidgetAction> {
        return b_2()
    }

}
