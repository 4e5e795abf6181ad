package app.ads

import com.ads.base.model.Platform

/**
 * Holds the remote ad placement config and maps the ads SDK's network ids to platforms.
 */
object PlatformMapper {

    class Placement(var bannerId: String? = null, var interId: String? = null)
    class PlacementConfig(var placementId: String? = null)
    class Config(var placement: Placement? = null, var placementConfig: PlacementConfig? = null)

    /** Null until a placement config is fetched; ids then fall back to "". */
    var config: Config? = null

    fun getPlatForm(platformId: Int?): Platform = toPlatform(platformId)

    fun toPlatform(platformCode: Int?): Platform =
        Platform.values().firstOrNull { it.ordinal == platformCode } ?: Platform.UNKNOWN
}
