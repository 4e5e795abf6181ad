// Stand-in for the in-house ads SDK's ad-network adapter base type.
package platform

abstract class AdPlatform
