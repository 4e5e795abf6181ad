// Stand-in for the in-house ads SDK's full-screen ad callback (closed: onClose).
package callback

open class AdCallback : adlistener.RewardAdListener()
