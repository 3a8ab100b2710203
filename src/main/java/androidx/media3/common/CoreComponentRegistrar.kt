/*
 * Registers a ContextComponent module and acts as its own factory, building a SubscriberHandler
 * from every unqualified Subscriber binding in the container plus one SubscriberFactory shared
 * across the process. createComponent needs a ComponentContainerImpl, because the cast throws for
 * any other container. The companion holds stateless static helpers that join values through
 * StringBuilder, read the element type of an XML attribute and check parameters for null.
 */
package androidx.media3.common

import app.components.ComponentContainer
import app.components.ComponentContainerImpl
import app.components.ComponentFactory
import app.components.Qualified
import app.context.ContextComponent
import app.listeners.ListenerList
import app.modules.ComponentModule
import app.modules.ComponentRegistrar
import app.root.ComponentRoot
import app.rx.Observable
import app.subscribers.Subscriber
import app.subscribers.SubscriberFactory
import app.subscribers.SubscriberHandler
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.xml.XmlReader
import kotlin.jvm.internal.Intrinsics
import org.xml.sax.Attributes

// The constructor arguments are not used.
class CoreComponentRegistrar(builder: ComponentRoot.Builder, first: Int, second: Int) :
    ComponentRegistrar, ComponentFactory, ListenerList.ComponentListener {
    /**
     * A new array holding a fresh ContextComponent is built each time this property is read.
     */
    override val components: Array<ComponentModule>
        get() = arrayOf<ComponentModule>(ContextComponent())

    override fun createComponent(container: ComponentContainer): Any {
        // The cast throws ClassCastException for any other container type, and the set holds only
        // Subscriber bindings registered without a qualifier.
        val subs: Set<Subscriber> = (container as ComponentContainerImpl).setOf(Qualified.unqualified(Subscriber::class.java))
        // Lazily creates the shared factory instance.
        val factory = SubscriberFactory.instance ?: synchronized(SubscriberFactory::class.java) {
            // The second read of instance inside the lock stops two threads that both saw null
            // from each creating a factory, so later callers all reuse the first one stored.
            SubscriberFactory.instance ?: SubscriberFactory().also { SubscriberFactory.instance = it }
        }
        return SubscriberHandler(subs, factory)
    }

    // Only checks that the argument is a ComponentRoot.
    override fun invoke(root: Any?) {
        // The cast throws for null as well as for any other type, and nothing else is done.
        root as ComponentRoot
    }

    companion object {
        /**
         * Returns the position in the enum declaration of the ElementType that fromString gives
         * for the attribute's local name, so reordering that enum changes the result.
         */
        @JvmStatic
        fun attributeTypeOrdinal(attributes: Attributes, index: Int): Int =
            XmlReader.ElementType.fromString(attributes.getLocalName(index)).ordinal

        /**
         * A null middle or suffix is appended as the text null, so ("id=", 7, "/", null) yields
         * "id=7/null".
         */
        @JvmStatic
        fun joinWithInt(prefix: String, number: Int, middle: String?, suffix: String?): String =
            StringBuilder(prefix).append(number).append(middle).append(suffix).toString()

        @JvmStatic
        fun joinFive(prefix: String, first: String?, second: String?, third: String?, fourth: String?): String =
            StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString()

        /**
         * The flag is written as true or false, so ("a", true, "b", null, "c") gives
         * "atruebnullc".
         */
        @JvmStatic
        fun joinWithBoolean(prefix: String, flag: Boolean, first: String?, second: String?, third: String?): String =
            StringBuilder(prefix).append(flag).append(first).append(second).append(third).toString()

        /**
         * Changes the caller's builder before returning its whole contents, so the string also
         * includes anything the builder already held.
         */
        @JvmStatic
        fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        /**
         * Returns the open builder rather than a string so the caller can keep appending; a null
         * suffix is appended as null.
         */
        @JvmStatic
        fun builderWithLong(prefix: String, number: Long, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(number).append(suffix)

        @JvmStatic
        fun builderOfThree(prefix: String, first: String?, second: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(second)

        /**
         * Like builderOfThree, this hands back the builder itself, with each null argument written
         * as null.
         */
        @JvmStatic
        fun builderOfFive(prefix: String, first: String?, second: String?, third: String?, fourth: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(second).append(third).append(fourth)

        // Throws if any of the values is null, reporting the given parameter name.
        @JvmStatic
        fun checkParameters(
            observable: Observable?,
            observableName: String,
            navigator: PageNavigator?,
            navigatorName: String,
            holder: MetadataHolder?,
            holderName: String,
        ) {
            // The checks run in argument order, so when several values are null the exception
            // names the first one.
            Intrinsics.checkNotNullParameter(observable, observableName)
            Intrinsics.checkNotNullParameter(navigator, navigatorName)
            Intrinsics.checkNotNullParameter(holder, holderName)
        }

        /**
         * Nothing is returned, so the result is seen only through the caller's builder.
         */
        @JvmStatic
        fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
