package m2

/** A float tensor stored row-major. */
class Tensor(var shape: IntArray) {
    var size: Int = shape.fold(1) { a, b -> a * b }
    var data: FloatArray = FloatArray(size)
}
