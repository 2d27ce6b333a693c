/*
 * A single process-wide flag held in a companion object; it starts false.
 */
package media

/**
 * Whether media playback and caching are switched on; UcomiApplication switches it on at start.
 */
class MediaConfig {
    companion object {
        var enabled: Boolean = false
    }
}
