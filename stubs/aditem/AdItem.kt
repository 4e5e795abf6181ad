// Stand-in for the in-house ads SDK's shown-ad item.
package aditem

class AdItem
