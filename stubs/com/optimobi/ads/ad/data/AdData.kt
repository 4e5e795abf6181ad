// Stand-in for the in-house ads SDK's remote ad config: placements, their waterfall groups, ad
// sources and the request, failure and show-frequency rules. Filled by whoever holds a config.
package com.optimobi.ads.ad.data

import java.util.TreeMap

class ControllerData(
    var placementId: String = "",
    var groups: List<GroupData>? = null,
    var cloudSmithEnable: Int = 0,
    var strategyId: String? = null,
    var country: String? = null,
)

class GroupData(var groupId: Long = 0, var adList: List<OptAdInfoInner>? = null, var cloudsmith: CloudSmithConfig? = CloudSmithConfig())

/** Waterfall level rules; thresholds of 0 mean the defaults of the algorithm. */
class CloudSmithConfig(
    var defaultLevel: Int = 1,
    var requestBaseThreshold: Int = 0,
    var promoteThreshold: Double = 0.0,
    var demoteThreshold: Double = 0.0,
)

class OptAdInfoInner(
    var instanceId: Long = 0,
    var platformId: Int = 0,
    var adType: Int = 0,
    var placementId: String = "",
    var weightEcpm: Double = 0.0,
    var bidType: Int = 0,
) {
    var bidInfo: model.AdInfo2? = null
    var csGroupIndex = 0
    var csListIndex = 0
    var showFrequencyInterval: ShowFrequencyInterval? = null
    var requestFrequencyInterval: RequestFrequencyInterval? = null

    /** Failure count (as text) to seconds of back-off. */
    var failLimitMap: TreeMap<String, Int>? = null
    var failLimited = false
    var requestLimited = false
    var showLimited = false
    var platformLimited = false

    fun toEasyString() = "$placementId:$instanceId:$platformId"
}

class ConsumptionConfig(var successThreshold: Int = 3, var sceneImprRate: Double = 0.0)

/** interval in seconds. */
class RequestFrequencyInterval(var interval: Long = 0, var limit: Int = 0)

/** interval and blockDuration in seconds. */
class ShowFrequencyInterval(var interval: Long = 0, var limit: Int = 0, var blockDuration: Long = 0)

class AdnData(var showFrequencyIntervalMap: Map<String, ShowFrequencyInterval>? = null, var consumptionConfigs: Map<Int, ConsumptionConfig>? = null)

class GlobalConfig(var showFrequencyIntervalMap: Map<String, ShowFrequencyInterval>? = null)
