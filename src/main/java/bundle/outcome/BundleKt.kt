/*
 * Builds an Android Bundle from key/value pairs by testing each value's runtime type in a fixed
 * order, so the first matching branch picks the typed put call. Object arrays get a second
 * dispatch on their declared component type. Any value no branch accepts throws
 * IllegalArgumentException, and the partly filled bundle is discarded.
 */
package bundle.outcome

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The Bundle is sized to the pair count; a repeated key overwrites the earlier value, so the last
 * pair wins.
 */
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle =
    Bundle(pairs.size).also { bundle ->
        for ((key, value) in pairs) {
            // Order matters: Bundle is Parcelable and String is both CharSequence and
            // Serializable, so the narrower checks come first.
            when (value) {
                // Null is stored as a null String, so the key exists and reads back null from
                // getString.
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // isArrayOf tests the array's component type, not its elements, so each cast
                    // below matches the real array class.
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        value.isArrayOf<Parcelable>() ->
                            bundle.putParcelableArray(key, value as Array<Parcelable>)

                        // String is tested before CharSequence so that Array<String> uses
                        // putStringArray; an Array<CharSequence> holding only strings still goes
                        // to the next branch.
                        value.isArrayOf<String>() ->
                            bundle.putStringArray(key, value as Array<String>)

                        value.isArrayOf<CharSequence>() ->
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)

                        // Example: Array<Int> has component Integer, which is Serializable, so the
                        // whole array is stored as one Serializable; Array<Any> holding strings
                        // fails every test and throws.
                        Serializable::class.java.isAssignableFrom(value::class.java.componentType) ->
                            bundle.putSerializable(key, value)

                        else -> {
                            // canonicalName can be null, for example for local or anonymous
                            // classes, so the message may read "null".
                            val valueType = value::class.java.componentType?.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                        }
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> BundleSizeHelper.putSize(bundle, key, value)
                is SizeF -> BundleSizeHelper.putSizeF(bundle, key, value)
                else -> {
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
    }
