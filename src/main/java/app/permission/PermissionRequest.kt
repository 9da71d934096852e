package app.permission

/**
 * A file under the shared storage root that is to be opened once storage access is granted.
 */
class PermissionRequest(val path: String)
