// Stand-in for IronSource LevelPlay's ad info.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo(val adNetwork: String? = null, val revenue: Double? = null)
