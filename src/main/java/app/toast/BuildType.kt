/*
 * Three fixed channels, each carrying its lowercase channel name as a string.
 */
package app.toast

/**
 * Release channel; AdManager.Config matches the channel name without regard to case.
 */
enum class BuildType(val channel: String) {
    ALPHA("alpha"),
    BETA("beta"),
    GA("ga")
}
