/*
 * A single shared instance keeps three things: the chosen player package, the MediaController of
 * that player's active session if one exists, and one listener. selectPlayer subscribes to
 * active-session changes through the notification-listener component and picks the session whose
 * package matches. Playback-state and metadata callbacks turn into PlayerListener calls, and
 * report() replays the current state whenever the listener or session changes. Transport commands
 * go through the session when there is one; otherwise media-button key events are broadcast to the
 * chosen package. Volume is read and set on the music stream, and a system broadcast forwards
 * outside changes.
 */
package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import com.cssq.base.BaseApplication
import kotlin.math.roundToInt

/**
 * Reads and sets the music volume, and follows and drives the music player the user selected
 * through its media session, which the app may read once its notification listener is enabled.
 */
class MusicController private constructor() {

    /**
     * Only one listener is kept; a later setPlayerListener replaces the earlier one.
     */
    private var listener: PlayerListener? = null

    /**
     * Set only by selectPlayer and never cleared. While it is null, control sends nothing.
     */
    private var currentPlayer: String? = null

    /**
     * The chosen player's session controller, or null when that player has no active session.
     */
    private var controller: MediaController? = null

    /**
     * Records where volumeReceiver was registered, so repeated setPlayerListener calls register it
     * once.
     */
    private var receiverContext: Context? = null

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onVolumeChanged()
        }
    }

    /**
     * Every change in the active session list re-picks the chosen player's session.
     */
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener { follow(it) }

    private val callback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            // Only playing and paused are told apart; buffering, error, a null state and a missing
            // session all count as STOPPED.
            listener?.onPlayStateChanged(
                when (state?.state) {
                    PlaybackState.STATE_PLAYING -> PlayState.PLAYING
                    PlaybackState.STATE_PAUSED -> PlayState.PAUSED
                    else -> PlayState.STOPPED
                }
            )
        }

        override fun onMetadataChanged(metadata: MediaMetadata?) {
            val listener = listener ?: return
            listener.onTitleChanged(metadata?.getString(MediaMetadata.METADATA_KEY_TITLE))
            listener.onSingerChanged(metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST))
            // The album-art bitmap is preferred over the generic art bitmap, while for URIs
            // ART_URI is tried before ALBUM_ART_URI. Null metadata gives nulls everywhere.
            val cover = metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
                ?: metadata?.getBitmap(MediaMetadata.METADATA_KEY_ART)
            val uri = metadata?.getString(MediaMetadata.METADATA_KEY_ART_URI)
                ?: metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
            // A bitmap and a URI may both be passed in the same call.
            listener.onCoverChanged(cover, uri?.let(Uri::parse))
        }
    }

    /** The music volume as a percent of its max. */
    fun getVolumeProgress(context: Context): Int {
        val audioManager = audioManager(context)
        // Integer math truncates: 6 of a max of 15 gives 600/15 = 40, and 7 of 15 gives 700/15 =
        // 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /** Sets the music volume to this fraction of its max. */
    fun setVolume(context: Context, fraction: Float) {
        val audioManager = audioManager(context)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Rounds to the nearest step: 0.4 of a max of 15 is 6.0, which gives 6, and 0.4 of 7 is
        // 2.8, which gives 3. Flags 0 asks for no volume UI or sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (max * fraction).roundToInt(), 0)
    }

    /** The listener is told at once what the selected player plays, then each change. */
    fun setPlayerListener(listener: PlayerListener) {
        this.listener = listener
        val app = BaseApplication.instance
        // The receiver is registered on the application context and compared by identity, so a
        // second call skips registering it again.
        if (receiverContext !== app) {
            app.registerReceiver(volumeReceiver, IntentFilter(VOLUME_CHANGED_ACTION))
            receiverContext = app
        }
        // Gives a new listener the current state at once instead of waiting for the next change.
        report()
    }

    /** Runs action once the app may read media sessions; until then opens the settings that allow it. */
    fun runWithPermission(activity: Activity, action: () -> Unit) {
        // Access counts as granted when this package is among the enabled notification listeners.
        // Otherwise the settings screen opens and action does not run.
        if (NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.packageName)) {
            action()
        } else {
            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
    }

    /**
     * Each control pairs a transport-controls action with the key code used for the broadcast
     * fallback.
     */
    fun previous(context: Context) = control(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
        it.transportControls.skipToPrevious()
    }

    fun next(context: Context) = control(context, KeyEvent.KEYCODE_MEDIA_NEXT) {
        it.transportControls.skipToNext()
    }

    fun playOrPause(context: Context) = control(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
        // The toggle follows the session's reported state: anything other than playing, including
        // no state at all, sends play.
        if (it.playbackState?.state == PlaybackState.STATE_PLAYING) {
            it.transportControls.pause()
        } else {
            it.transportControls.play()
        }
    }

    /** The installed apps that take media buttons. */
    fun getPlayerList(context: Context): List<String> =
        context.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON), 0)
            .map { it.activityInfo.packageName }
            .distinct()

    fun getCurrentPlayer(): String? = currentPlayer

    /** Follows this player's media session from now on. */
    fun selectPlayer(context: Context, pkg: String) {
        // Stored before following, so follow matches sessions against the new player.
        currentPlayer = pkg
        val app = context.applicationContext
        val sessionManager = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Session access is granted through this listener component; without notification access,
        // getActiveSessions throws SecurityException.
        val component = ComponentName(app, MusicListenerService::class.java)
        // Removing first keeps repeated selectPlayer calls from registering the listener twice.
        sessionManager.removeOnActiveSessionsChangedListener(sessionsListener)
        sessionManager.addOnActiveSessionsChangedListener(sessionsListener, component)
        // The listener fires only on changes, so the current session list is checked right away
        // too.
        follow(sessionManager.getActiveSessions(component))
    }

    private fun follow(sessions: List<MediaController>?) {
        // The callback moves rather than being added, so the old session stops reporting before
        // the new one starts.
        controller?.unregisterCallback(callback)
        // null when the list is null or no session belongs to the chosen player.
        controller = sessions?.firstOrNull { it.packageName == currentPlayer }
        // Callbacks arrive on the main looper, so listeners can update views.
        controller?.registerCallback(callback, Handler(Looper.getMainLooper()))
        // Reports even when controller is null, so the listener sees STOPPED and empty metadata.
        report()
    }

    private fun report() {
        // Calls the callback directly, so replayed state and live session updates take the same
        // path.
        callback.onPlaybackStateChanged(controller?.playbackState)
        callback.onMetadataChanged(controller?.metadata)
    }

    /** Through the session's transport controls, or else as a media button sent to the player. */
    private fun control(context: Context, keyCode: Int, action: (MediaController) -> Unit) {
        // Copied to a local so the smart cast holds inside the block.
        val controller = controller
        if (controller != null) {
            action(controller)
            return
        }
        // With no session and no chosen player, nothing is sent.
        val player = currentPlayer ?: return
        // A press is a down event then an up event, so each control sends two broadcasts, each
        // limited to the player's package.
        for (keyAction in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(player)
                    .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(keyAction, keyCode))
            )
        }
    }

    private fun audioManager(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    companion object {
        /** Sent by the system when a stream's volume changes. */
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"

        /**
         * Created eagerly with the companion; the private constructor keeps it the only instance.
         */
        private val instance = MusicController()

        fun instance() = instance
    }
}
