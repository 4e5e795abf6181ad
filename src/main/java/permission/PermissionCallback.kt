package permission

/** Result of a runtime permission request; each caller overrides the pair its request reports. */
interface PermissionCallback {
    fun onGranted() {}
    fun onDenied() {}
    fun onGranted(allGranted: Boolean) {}
    /** [neverAsk]: the system will not ask again. */
    fun onDenied(neverAsk: Boolean) {}
}
