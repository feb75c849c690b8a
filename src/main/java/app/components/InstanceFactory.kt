package app.components

/**
 * Makes the instance a container hands out for one type.
 */
interface InstanceFactory {
    fun provide(container: InstanceContainer): Any?
}
