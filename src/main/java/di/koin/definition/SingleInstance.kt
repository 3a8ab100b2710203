/*
 * Lazily creates one value per bean definition and caches it. create synchronizes on this object,
 * so concurrent first calls build the value once. get returns the cached value or defers to the
 * superclass. close hands the cached value to the onClose callback and then clears it, so a later
 * create builds again.
 */
package di.koin.definition

class SingleInstance<T>(
    koin: org.koin.core.Koin,
    beanDefinition: org.koin.core.definition.BeanDefinition<T>
) : Instance<T>(koin, beanDefinition) {

    private var instance: T? = null

    override fun create(context: InstanceContext): T {
        synchronized(this) {
            if (!isCreated()) {
                this.instance = get(context)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun get(context: InstanceContext): T {
        return this.instance ?: super.get(context)
    }

    override fun close() {
        // Close callback of the bean definition, if one is registered
        beanDefinition.callbacks.onClose?.invoke(instance)
        instance = null
    }

    fun isCreated() = instance != null
}
