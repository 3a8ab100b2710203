/*
 * Marker annotation for functions, kept at runtime so reflection can read it.
 */
package app.altetra

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodAnnotation
