/*
 * Declares an empty singleton object that acts as the receiver for the app extension property.
 */
package appcore

object AppCoreHolder
