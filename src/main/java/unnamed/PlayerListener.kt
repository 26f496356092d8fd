/*
 * Nulls mean no session or no such metadata item; onVolumeChanged carries no value, so the volume
 * must be read again.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri

/** Told what the selected music player is playing, and when the music volume changes. */
interface PlayerListener {

    fun onPlayStateChanged(playState: PlayState)

    fun onCoverChanged(musicLogo: Bitmap?, uri: Uri?)

    fun onSingerChanged(content: String?)

    fun onTitleChanged(content: String?)

    fun onVolumeChanged()
}
