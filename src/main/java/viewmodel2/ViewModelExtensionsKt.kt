package viewmodel2

import org.koin.core.definition.BeanDefinition

/**
 * Marks the definition as a ViewModel by setting its `isViewModel` property to true.
 */
fun BeanDefinition<*>.setIsViewModel() {
    // Stores the flag on the object returned by f() under the key "isViewModel".
    properties.set("isViewModel", true)
}
