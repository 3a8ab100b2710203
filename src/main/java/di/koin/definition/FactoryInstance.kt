package di.koin.definition

class FactoryInstance<T>(
    koin: ko0.a_2,
    beanDefinition: no0.a_2<T>
) : Instance<T>(koin, beanDefinition) {
    /**
     * Every create call builds a new instance; nothing is cached.
     */
    override fun create(context: InstanceContext): T = get(context)

    override fun close() {
        // Close callback of the bean definition, if one is registered
        beanDefinition.a().a()?.invoke(null)
    }
}
