package di.koin.definition

class FactoryInstance<T>(
    koin: org.koin.core.Koin,
    beanDefinition: org.koin.core.definition.BeanDefinition<T>
) : Instance<T>(koin, beanDefinition) {
    /**
     * Every create call builds a new instance; nothing is cached.
     */
    override fun create(context: InstanceContext): T = get(context)

    override fun close() {
        // Close callback of the bean definition, if one is registered
        beanDefinition.callbacks.onClose?.invoke(null)
    }
}
