// Stand-in for the in-house ads SDK's ad format.
package adformat

enum class AdFormat { OPEN, INTERSTITIAL, REWARD, NATIVE, BANNER }
