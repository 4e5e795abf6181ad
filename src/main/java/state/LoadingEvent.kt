package state

/** A change of a screen's loading state, posted to its view model's loadingChange.loadingEvent. */
class LoadingEvent
