package databinding

/**
 * The main screen's view binding: a root, b native-ad item, c/d now playing list and more-button,
 * e/f popular, g settings button, h top frame, i/j top rated, k/l upcoming.
 */
class ActivityMainBinding(@JvmField val kind: Int) {
    lateinit var a: Any
    lateinit var b: Any
    lateinit var c: Any
    lateinit var d: Any
    lateinit var e: Any
    lateinit var f: Any
    lateinit var g: Any
    lateinit var h: Any
    lateinit var i: Any
    lateinit var j: Any
    lateinit var k: Any
    lateinit var l: Any
}
