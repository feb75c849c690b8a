package work

/**
 * A piece of work that runs at most once, however often it is performed.
 */
class PendingWork(private val task: Runnable) {

    @Volatile
    var done = false
        private set

    companion object {

        @JvmStatic
        fun perform(work: PendingWork) {
            synchronized(work) {
                if (work.done) return
                work.done = true
            }
            work.task.run()
        }
    }
}
