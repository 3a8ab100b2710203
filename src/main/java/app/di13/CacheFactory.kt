package app.di13

import so0.a_2
import text.cue.CacheManager2
import vo0.c_2

/**
 * Has no dependencies; each call builds a new instance.
 */
object CacheFactory : Function2<c_2, a_2, CacheManager2> {
    override fun invoke(scope: c_2, parameters: a_2): CacheManager2 =
        CacheManager2()
}
