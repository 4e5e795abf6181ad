// Stand-in for the install-attribution SDK, whose server cannot be reached here: every install
// counts as organic until a deep link says otherwise.
package attribution

object AppSource {
    var isDeeplink = false
}
