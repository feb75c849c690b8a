package app.rules

/** One named block of a weights file: its dimensions and its floats, as many as their product. */
class ShapeBlock(@JvmField val shape: IntArray) {

    @JvmField
    val data: FloatArray = FloatArray(shape.fold(1) { count, dimension -> count * dimension })
}
