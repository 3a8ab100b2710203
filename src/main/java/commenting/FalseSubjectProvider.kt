package commenting

import gm0.a_2

/**
 * Returns a new a_2 starting at false on every call, never a cached instance.
 */
private object FalseSubjectProvider : () -> a_2<Boolean> by { a_2.c(false) }
