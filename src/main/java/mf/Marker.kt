package mf

/** A named marker object, compared by identity. */
class Marker(val name: String) {
    override fun toString() = name
}
