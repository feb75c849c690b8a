package app.components

/**
 * Hands out instances by type, each made by the factory registered for it.
 */
class InstanceContainer {

    private val factories = HashMap<Class<*>, InstanceFactory>()

    fun register(type: Class<*>, factory: InstanceFactory) {
        factories[type] = factory
    }

    fun get(type: Class<*>): Any? = factories[type]?.provide(this)
}
