/*
 * Drives the real launcher activity under Robolectric and checks the home screen end to end. It
 * covers the volume and boost bars, boost presets gated by ads, the wave toggle, feed-ad events,
 * choosing a player, now-playing info and player controls. Ad outcomes come from AdBaseActivity's
 * static requests log and loadFails switch, which each test resets. Player apps and sessions are
 * faked through Robolectric's package-manager and media-session shadows. After each click the main
 * looper is idled, so posted work, dialogs and event handlers run before the asserts.
 */
package com.telravio.privacy

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.hkfyvolumeamplify.free.R
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.EquityGetEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import unnamed.MusicController
import unnamed.MusicListenerService

/** The home screen's jobs, each started from the launcher activity as a user would. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Rebuilt before every test, and once more in homeScreenOpens; close destroys whichever one is
     * current.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * These are getters, not fields, so they follow controller when a test replaces it.
     */
    private val activity get() = controller.get()
    private val audio get() = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume get() = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    private val volume get() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
    /**
     * Preset ids in bar order, which is also the order activeModes reports them in.
     */
    private val modes = listOf(R.id.mode_100, R.id.mode_125, R.id.mode_175, R.id.mode_200)

    @Before
    fun launch() {
        // The requests log is static, so it is cleared before launch; the launch then records its
        // own feed request.
        AdBaseActivity.requests.clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun close() {
        // Reset here too, in case a test failed before turning it back off.
        AdBaseActivity.loadFails = false
        controller.destroy()
    }

    private fun <T : View> view(id: Int): T = activity.requireViewById(id)

    private fun text(id: Int) = view<TextView>(id).text?.toString()

    private fun activeModes() = modes.filter { view<View>(it).isActivated }

    /**
     * Runs everything queued on the main looper by clicks, broadcasts and posted events.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A user's drag of the bar to progress, then its release. */
    private fun drag(id: Int, progress: Int) {
        val bar = view<SeekBar>(id)
        // setProgressInternal with fromUser true reaches onProgressChanged the way a drag does,
        // and animate false sets the value at once.
        ReflectionHelpers.callInstanceMethod<Any>(bar, "setProgressInternal",
            from(Int::class.java, progress), from(Boolean::class.java, true), from(Boolean::class.java, false))
        // SeekBar has no getter for its listener, so it is read from the private field to play the
        // release.
        ReflectionHelpers.getField<SeekBar.OnSeekBarChangeListener>(bar, "mOnSeekBarChangeListener").onStopTrackingTouch(bar)
    }

    /** Confirms the boost dialog, whose rewarded video then closes or fails to load. */
    private fun confirmBoost(loadFails: Boolean) {
        // Set before the click, because the rewarded video is requested inside it, and cleared
        // afterwards so later ad requests succeed.
        AdBaseActivity.loadFails = loadFails
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        AdBaseActivity.loadFails = false
    }

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    @Test
    fun homeScreenOpens() {
        // The setup launch is thrown away so the volume and the ad-icon flag are in place before a
        // new screen reads them.
        controller.destroy()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0)
        ProjectConfig.config.isShowAdIcon = false
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Set back to true right after launch so the other tests are unaffected.
        ProjectConfig.config.isShowAdIcon = true
        assertEquals(ImmersionBar.getStatusBarHeight(activity), view<View>(R.id.status_bar).layoutParams.height)
        assertTrue(ImmersionBar.getStatusBarHeight(activity) > 0)
        assertEquals(View.GONE, view<View>(R.id.iv_ad).visibility)
        // 6 steps as a truncated percent, as getVolumeProgress computes it: with a max of 15,
        // 600/15 = 40.
        assertEquals(600 / maxVolume, view<SeekBar>(R.id.sb_volume).progress)
        val gifs = listOf(view<ImageView>(R.id.iv_music_logo), view<ImageView>(R.id.iv_wave))
        // The gifs load asynchronously, so the loop polls up to 201 times, 20 ms apart, idling the
        // looper between checks.
        for (i in 0..200) {
            if (gifs.all { it.drawable is GifDrawable }) break
            idle()
            Thread.sleep(20)
        }
        gifs.forEach { assertTrue(it.drawable is GifDrawable) }
    }

    @Test
    fun feedAdIsAskedForOnceAndFollowsTheFeedEvents() {
        // A pause and resume must not ask for the feed ad again.
        controller.pause().resume()
        assertEquals(listOf("feed"), AdBaseActivity.requests)
        EventBus.getDefault().post(RemoveAdStartFeed())
        assertTrue(ProjectConfig.removeAdFeed)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.fl_ad, R.id.iv_ad).map { view<View>(it).visibility })
        EventBus.getDefault().post(AddAdStartFeed())
        assertFalse(ProjectConfig.removeAdFeed)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.fl_ad, R.id.iv_ad).map { view<View>(it).visibility })
        // Only AddAdStartFeed causes the second feed request.
        assertEquals(listOf("feed", "feed"), AdBaseActivity.requests)
    }

    @Test
    fun volumeDragSetsTheVolumeAndClearsTheBoost() {
        // A preset is activated first so the drag has something to clear.
        click(R.id.mode_125)
        drag(R.id.sb_volume, 40)
        // 40% of the max, rounded as setVolume does: with a max of 15 that is 6.
        assertEquals(Math.round(maxVolume * 0.4f), volume)
        assertEquals(emptyList<Int>(), activeModes())
        assertEquals(0, view<SeekBar>(R.id.sb_boost).progress)
    }

    @Test
    fun presetsApplyAfterTheInterstitial() {
        // With the interstitial failing, the preset is not applied and the boost stays at 0.
        AdBaseActivity.loadFails = true
        click(R.id.mode_100)
        assertEquals(0, view<SeekBar>(R.id.sb_boost).progress)
        AdBaseActivity.loadFails = false
        for ((id, boost) in listOf(R.id.mode_100 to 100, R.id.mode_125 to 125, R.id.mode_175 to 175)) {
            // The volume is lowered first so the assert below shows the preset raised it to the
            // max.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
            click(id)
            assertEquals(boost, view<SeekBar>(R.id.sb_boost).progress)
            assertEquals(listOf(id), activeModes())
            assertEquals(maxVolume, volume)
            // The volume bar follows and shows 100%.
            assertEquals(100, view<SeekBar>(R.id.sb_volume).progress)
        }
    }

    @Test
    fun boost200GoesThroughTheBoostDialog() {
        // mode_200 opens the boost dialog instead of applying the preset directly.
        click(R.id.mode_200)
        confirmBoost(loadFails = true)
        // A failed video load leaves the boost at 0 and no preset active.
        assertEquals(0, view<SeekBar>(R.id.sb_boost).progress)
        assertEquals(emptyList<Int>(), activeModes())
        click(R.id.mode_200)
        confirmBoost(loadFails = false)
        assertEquals(200, view<SeekBar>(R.id.sb_boost).progress)
        assertEquals(listOf(R.id.mode_200), activeModes())
        assertEquals(maxVolume, volume)

        click(R.id.mode_100)
        // A boost drag to 200 also goes through the dialog.
        drag(R.id.sb_boost, 200)
        confirmBoost(loadFails = true)
        // After a failed load the bar falls back to 190, just below the gated level, and the
        // earlier preset stays active.
        assertEquals(190, view<SeekBar>(R.id.sb_boost).progress)
        assertEquals(listOf(R.id.mode_100), activeModes())
        drag(R.id.sb_boost, 200)
        // The volume is lowered so the max volume below shows that the unlock applied the 200
        // preset.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        confirmBoost(loadFails = false)
        assertEquals(listOf(R.id.mode_200), activeModes())
        assertEquals(maxVolume, volume)
    }

    @Test
    fun boostDragHighlightsPresetsAndAsksForAnInterstitial() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        // Dragging onto a preset's value activates that preset and maxes the volume, just as a
        // click does.
        drag(R.id.sb_boost, 175)
        assertEquals(listOf(R.id.mode_175), activeModes())
        assertEquals(maxVolume, volume)
        // 150 matches no preset, so none is active and the bar keeps the dragged value.
        drag(R.id.sb_boost, 150)
        assertEquals(emptyList<Int>(), activeModes())
        assertEquals(150, view<SeekBar>(R.id.sb_boost).progress)
        // Each boost release adds an interstitial request after the launch's feed request.
        assertEquals(listOf("feed", "interstitial", "interstitial"), AdBaseActivity.requests)
    }

    @Test
    fun waveSwitchTogglesTheWave() {
        val wave = view<View>(R.id.iv_wave)
        // Switching on shows the wave at once, and the last ad request is a reward.
        click(R.id.wave_switch)
        assertTrue(view<View>(R.id.wave_switch).isActivated)
        assertEquals(View.VISIBLE, wave.visibility)
        assertEquals("reward", AdBaseActivity.requests.last())
        click(R.id.wave_switch)
        assertFalse(view<View>(R.id.wave_switch).isActivated)
        assertEquals(View.GONE, wave.visibility)
        // A granted reward on its own also turns the wave on.
        EventBus.getDefault().post(EquityGetEvent())
        assertTrue(view<View>(R.id.wave_switch).isActivated)
        assertEquals(View.VISIBLE, wave.visibility)
    }

    /**
     * Notification access is a secure setting listing listener components; naming this component
     * satisfies runWithPermission and session access.
     */
    private fun grantNotificationAccess() = Settings.Secure.putString(activity.contentResolver, "enabled_notification_listeners",
        ComponentName(activity, MusicListenerService::class.java).flattenToString())

    private fun installPlayer(pkg: String) {
        val packageManager = shadowOf(activity.packageManager)
        // Each fake app gets a fixed label, so the dialog lists "Player <pkg>".
        packageManager.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Player $pkg" }
        })
        val receiver = ComponentName(pkg, "Receiver")
        packageManager.addOrUpdateReceiver(ActivityInfo().apply { packageName = pkg; name = receiver.className })
        // The ACTION_MEDIA_BUTTON filter is what makes getPlayerList include the package.
        packageManager.addIntentFilterForReceiver(receiver, IntentFilter(Intent.ACTION_MEDIA_BUTTON))
    }

    /** A session of this player, made here and handed to the system's session list. */
    private fun startSession(pkg: String, metadata: MediaMetadata, state: Int): MediaController {
        // The controller wraps a local session's token, and the shadow then overrides its package
        // name to pose as the player.
        val session = MediaController(activity, MediaSession(activity, "test").sessionToken)
        shadowOf(session).setPackageName(pkg)
        shadowOf(session).setMetadata(metadata)
        shadowOf(session).setPlaybackState(PlaybackState.Builder().setState(state, 0, 1f).build())
        // Adding it to the manager's shadow fires the active-sessions listener, and idle lets the
        // callbacks reach the screen.
        shadowOf(activity.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(session)
        idle()
        return session
    }

    @Test
    fun choosingAPlayer() {
        grantNotificationAccess()
        // With no player installed, a toast appears instead of the dialog.
        click(R.id.select_player)
        assertEquals("未找到音乐播放器", ShadowToast.getTextOfLatestToast())
        installPlayer("com.player.a")
        installPlayer("com.player.b")
        click(R.id.select_player)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The labels come from the installed package info, listed in the order the apps were
        // installed.
        assertEquals(listOf("Player com.player.a", "Player com.player.b"), shadowOf(dialog).items.map { it.toString() })
        shadowOf(dialog).clickOnItem(1)
        assertEquals("com.player.b", MusicController.instance().getCurrentPlayer())
        click(R.id.select_player)
        // Reopening the dialog checks the current player.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().listView.checkedItemPosition)
    }

    @Test
    fun nowPlayingFollowsTheSelectedPlayer() {
        grantNotificationAccess()
        installPlayer("com.player")
        click(R.id.select_player)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The player is chosen but has no session yet, so the default title shows and the singer
        // is hidden.
        assertEquals("打开音乐播放器", text(R.id.tv_music_name))
        assertEquals(View.GONE, view<View>(R.id.tv_music_singer).visibility)

        val cover = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val song = MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer")
        val session = startSession("com.player", song.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, cover).build(), PlaybackState.STATE_PLAYING)
        assertEquals(listOf("Song", "Singer"), listOf(text(R.id.tv_music_name), text(R.id.tv_music_singer)))
        assertEquals(View.VISIBLE, view<View>(R.id.tv_music_singer).visibility)
        // The album-art bitmap is shown directly and the fallback background is hidden.
        assertEquals(cover, (view<ImageView>(R.id.iv_player_logo).drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        assertEquals(View.INVISIBLE, view<View>(R.id.fl_player_background).visibility)
        assertEquals(R.drawable.ic_playing, shadowOf(view<ImageView>(R.id.iv_play).drawable).createdFromResId)

        // Drives the registered callbacks as the player itself would.
        shadowOf(session).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build())
        // Empty metadata brings back the default title and the default logo.
        shadowOf(session).executeOnMetadataChanged(MediaMetadata.Builder().build())
        idle()
        assertEquals(R.drawable.ic_pause, shadowOf(view<ImageView>(R.id.iv_play).drawable).createdFromResId)
        assertEquals("打开音乐播放器", text(R.id.tv_music_name))
        assertEquals(View.VISIBLE, view<View>(R.id.fl_player_background).visibility)
        assertEquals(R.drawable.ic_player_logo, shadowOf(view<ImageView>(R.id.iv_player_logo).drawable).createdFromResId)

        click(R.id.mode_100)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        // An outside volume change, signalled by the system broadcast, updates the volume bar to
        // 300/max and clears the active preset.
        activity.sendBroadcast(Intent(MusicController.VOLUME_CHANGED_ACTION))
        idle()
        assertEquals(300 / maxVolume, view<SeekBar>(R.id.sb_volume).progress)
        assertEquals(emptyList<Int>(), activeModes())
    }

    /**
     * Fallback media buttons show up as broadcasts recorded on the application.
     */
    private fun mediaButtons() = shadowOf(activity.application).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_BUTTON }

    @Test
    fun playerControlsNeedNotificationAccessAndReachThePlayer() {
        installPlayer("com.player")
        // Without notification access, a control opens the access settings and sends nothing.
        click(R.id.iv_next)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(emptyList<Intent>(), mediaButtons())

        grantNotificationAccess()
        click(R.id.select_player)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        click(R.id.iv_next)
        // With no session yet, the fallback sends a down and an up broadcast, both to the player.
        assertEquals(listOf("com.player", "com.player"), mediaButtons().map { it.`package` })

        val session = startSession("com.player", MediaMetadata.Builder().build(), PlaybackState.STATE_PLAYING)
        val transport = shadowOf(session.transportControls)
        // With a session, each control goes through its transport controls, and a playing state
        // makes play/pause send pause.
        val actions = listOf(R.id.iv_previous, R.id.iv_next, R.id.iv_play).map {
            click(it)
            transport.lastPerformedAction
        }
        assertEquals(listOf(PlaybackState.ACTION_SKIP_TO_PREVIOUS, PlaybackState.ACTION_SKIP_TO_NEXT, PlaybackState.ACTION_PAUSE), actions)
    }
}
