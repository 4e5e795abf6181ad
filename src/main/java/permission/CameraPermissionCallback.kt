package permission

/** Result of the camera request; the flag is true when Android will not ask again. */
interface CameraPermissionCallback {
    fun onAllowed(permissionGranted: Boolean)
    fun onRejected(permissionGranted: Boolean)
}
