// Stand-in for AndroidX lifecycle's process lifecycle owner internals: a counts started activities,
// b resumed ones, c and d tell whether ON_PAUSE and ON_STOP were sent, and o is the process
// lifecycle they are sent to (e sends an event).
package androidx.lifecycle

class H_2 : LifecycleOwner {

    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = true

    @JvmField
    var d = true

    @JvmField
    val o = Registry(this)

    override val lifecycle: Lifecycle get() = o

    class Registry(owner: LifecycleOwner) : LifecycleRegistry(owner) {
        fun e(event: Lifecycle.Event) = handleLifecycleEvent(event)
    }
}
