/*
 * A Boolean callback that does nothing, for results needing no handling.
 */
package app.home.ui

internal val NoOpBooleanCallback: (Boolean) -> Unit = { }
