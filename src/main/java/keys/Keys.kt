/*
 * Both factories wrap the given name unchanged in a StringKey.
 */
package keys

fun stringKey(name: String): StringKey = StringKey(name)

fun nameKey(name: String): StringKey = StringKey(name)
