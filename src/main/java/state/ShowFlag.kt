package state

/** Whether a show event was already delivered for an ad. */
class ShowFlag {
    var shown = false
}
