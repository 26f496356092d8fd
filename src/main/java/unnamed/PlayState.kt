/*
 * Reduced play state: MusicController maps every other session state to STOPPED.
 */
package unnamed

/** The play state of the selected player's media session. */
enum class PlayState {
    PLAYING,
    PAUSED,
    STOPPED
}
