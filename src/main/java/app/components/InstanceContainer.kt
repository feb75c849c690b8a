package app.components

/**
 * What an InstanceFactory is handed when asked for its instance.
 */
class InstanceContainer
