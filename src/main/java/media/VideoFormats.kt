/*
 * Holds a fixed set of video extensions and exposes it as a read-only collection.
 */
package media

/**
 * File extensions (lower case, no dot) that the browser offers to play in a video player.
 */
object VideoFormats {
    private val EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "3gp", "ts", "mpg", "mpeg", "rmvb")

    fun extensions(): Collection<String> = EXTENSIONS
}
