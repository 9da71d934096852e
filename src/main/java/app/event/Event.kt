package app.event

/**
 * One value posted through LiveData, such as a fetched torrent or a message to show.
 */
class Event<out T>(val content: T)
