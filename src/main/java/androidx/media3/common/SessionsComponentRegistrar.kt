/*
 * Registers a SessionsComponent module and acts as its own factory, casting the container to
 * ComponentContainerImpl and returning what FirebaseSessionsRegistrar.d yields for it. The
 * companion gathers standalone helpers: string joining through StringBuilder, a random UUID
 * string, null checks on parameters, closing a resource, reading a binder-backed interface from a
 * Parcel and logging a warning. None of these helpers keeps state, so they can be called in any
 * order.
 */
package androidx.media3.common

import android.os.Parcel
import android.util.Log
import app.components.ComponentContainer
import app.components.ComponentContainerImpl
import app.components.ComponentFactory
import app.io.ClosableResource
import app.listeners.ListenerList
import app.seldato.model.PlayerState
import app.modules.ComponentModule
import app.modules.ComponentRegistrar
import app.remote.ConnectionInterface
import app.root.ComponentRoot
import app.sessions.SessionsComponent
import com.google.android.gms.internal.ads.zh_2
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.gson.JsonObject
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

// The constructor arguments are not used.
class SessionsComponentRegistrar(builder: ComponentRoot.Builder, value: Int, first: Long, second: Long) :
    ComponentRegistrar, ComponentFactory, ListenerList.ComponentListener {
    /**
     * Each read builds a new array with a fresh SessionsComponent.
     */
    override val components: Array<ComponentModule>
        get() = arrayOf<ComponentModule>(SessionsComponent())

    override fun createComponent(container: ComponentContainer): Any {
        // The cast throws ClassCastException if the container is not a ComponentContainerImpl.
        return FirebaseSessionsRegistrar.d(container as ComponentContainerImpl)
    }

    // Only checks that the argument is a ComponentRoot.
    override fun invoke(root: Any?) {
        // Throws for null or any other type, and does nothing else.
        root as ComponentRoot
    }

    companion object {
        /**
         * The element's bits are read as unsigned, so -1 reaches the function as 4294967295u; an
         * index outside the array throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun applyToElement(values: IntArray, index: Int, function: (UInt) -> Any?): Any? =
            function.invoke(values[index].toUInt())

        @JvmStatic
        fun buildWithCapacity(capacity: Int, text: String?, expression: String): String {
            // The capacity only presizes the builder and does not limit the text; a null text is
            // appended as null.
            val result = StringBuilder(capacity).append(text).toString()
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun randomUuid(expression: String): String {
            // Each call yields a new random version 4 UUID in its 36-character hyphenated form.
            val uuid = UUID.randomUUID().toString()
            Intrinsics.checkNotNullExpressionValue(uuid, expression)
            return uuid
        }

        /**
         * ("size=", 3, "x", 4, null) yields "size=3x4null".
         */
        @JvmStatic
        fun joinWithTwoInts(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

        /**
         * The JsonObject is appended through its toString, which Gson renders as JSON text such as
         * {"a":1}; null becomes "null".
         */
        @JvmStatic
        fun joinWithJson(prefix: String, json: JsonObject?): String =
            StringBuilder(prefix).append(json).toString()

        /**
         * A list is appended in its toString form, so listOf(1, 2) with suffix ";" gives prefix +
         * "[1, 2];".
         */
        @JvmStatic
        fun joinWithList(prefix: String, list: List<*>?, suffix: String?): String =
            StringBuilder(prefix).append(list).append(suffix).toString()

        /**
         * The state text comes from PlayerState's own toString, and a null state is written as
         * null.
         */
        @JvmStatic
        fun joinWithState(prefix: String, state: PlayerState?, suffix: String?): String =
            StringBuilder(prefix).append(state).append(suffix).toString()

        /**
         * The character follows the text, and the returned string also contains whatever the
         * builder held before.
         */
        @JvmStatic
        fun appendWithChar(builder: StringBuilder, text: String?, character: Char): String {
            builder.append(text)
            builder.append(character)
            return builder.toString()
        }

        /**
         * The capacity only presizes the builder; all four strings are appended and the builder is
         * returned open.
         */
        @JvmStatic
        fun builderWithCapacity(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder =
            StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

        // Checks the resource, closes it and returns an empty set.
        @JvmStatic
        @Throws(IOException::class)
        fun closeReturningEmptySet(resource: ClosableResource?, name: String): Set<Any?> {
            Intrinsics.checkNotNullParameter(resource, name)
            val set = emptySet<Any?>()
            // The null check runs before close, so a null resource throws naming the parameter; an
            // IOException from close propagates and no set is returned.
            resource!!.close()
            return set
        }

        @JvmStatic
        fun readConnection(parcel: Parcel, parcelToCheck: Parcel): ConnectionInterface? {
            // A null binder gives null from asInterface, which is why the result is nullable.
            val connection = ConnectionInterface.Stub.asInterface(parcel.readStrongBinder())
            // Runs only after the binder has been read, and its result is not used; the connection
            // is returned either way.
            zh_2.b(parcelToCheck)
            return connection
        }

        @JvmStatic
        fun logWarning(prefix: String, message: String?, tag: String?) {
            // The tag goes first and the joined prefix and message form the text, so ("Failed: ",
            // "timeout", "Net") logs "Failed: timeout" under tag Net.
            Log.w(tag, StringBuilder(prefix).append(message).toString())
        }

        // Throws if any of the values is null, reporting the given parameter name.
        @JvmStatic
        fun checkStringParameters(
            first: String?,
            firstName: String,
            second: String?,
            secondName: String,
            third: String?,
            thirdName: String,
        ) {
            // The checks run in order, so the first null argument decides which name the exception
            // reports.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
        }

        /**
         * Called as (b, 2, ":", 30, null), it appends "2:30null" to b.
         */
        @JvmStatic
        fun appendInts(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        /**
         * The booleans are written as true or false, so (b, true, "/", false, "") appends
         * "true/false".
         */
        @JvmStatic
        fun appendBooleans(builder: StringBuilder, first: Boolean, separator: String?, second: Boolean, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }
}
