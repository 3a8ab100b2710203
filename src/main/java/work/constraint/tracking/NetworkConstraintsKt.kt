package work.constraint.tracking

private val TAG = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Evaluates h against the constraint value from a_3.
 */
private fun f5.c_2<androidx.work.c_2.a_2>.matchesNotRoamingNetwork(): Boolean {
    val network = androidx.work.c_2.a_2.a_3()
    return h(network)
}

/**
 * Evaluates h against the constraint value from b_2.
 */
private fun f5.c_2<androidx.work.c_2.a_2>.matchesMeteredNetwork(): Boolean {
    val network = androidx.work.c_2.a_2.b_2()
    return h(network)
}

public fun f5.c_2<androidx.work.c_2.a_2>.matchesNotRoaming(): Boolean {
    return matchesNotRoamingNetwork()
}

public fun f5.c_2<androidx.work.c_2.a_2>.matchesMetered(): Boolean {
    return matchesMeteredNetwork()
}

public fun getTag(): String {
    return TAG
}
