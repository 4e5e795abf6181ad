package i3

/** A screen's state as its view model hands it to the base fragment. */
class UiState
