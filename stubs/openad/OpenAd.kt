// Stand-in for the in-house ads SDK's app-open ad object: holds its unit (the placement id).
package openad

class OpenAd(placementId: String) {
    val adUnit = AdUnit(placementId)
}

class AdUnit(val placement: Any?)
