package viewmodel2

import no0.a_2

/**
 * Marks the definition as a ViewModel by setting its `isViewModel` property to true.
 */
fun a_2<*>.setIsViewModel() {
    // Stores the flag on the object returned by f() under the key "isViewModel".
    f().a("isViewModel", true)
}
