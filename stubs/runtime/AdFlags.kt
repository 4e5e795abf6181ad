// Stand-in for the in-house ads SDK's show flags.
package runtime

class AdFlags private constructor(val value: Int) {
    companion object {
        @JvmField
        val DEFAULT = AdFlags(0)
    }
}
