package app.di13

import so0.a_2
import timeformat.TimeFormatter
import vo0.c_2

/**
 * Has no dependencies; each call builds a new instance.
 */
object LoggerFactory : Function2<c_2, a_2, TimeFormatter> {
    override fun invoke(scope: c_2, parameters: a_2): TimeFormatter =
        TimeFormatter()
}
