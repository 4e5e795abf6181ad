// Stand-in for the in-house ads SDK's debug event.
package event

class LogEvent {
    @JvmField
    var message: String = ""
}
