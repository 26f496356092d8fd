/*
 * Holds typed references to the home layout's views, each looked up once from the root when the
 * binding is built. Every lookup goes through requireViewById. If a fragment_home lacks any of
 * these ids, construction fails with an IllegalArgumentException instead of leaving a null field,
 * so users of the binding can read the fields without null checks. The class is still a
 * PlainBinding, so it binds no variables or expressions.
 */
package com.telravio.privacy.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.databinding.DataBindingComponent
import com.hkfyvolumeamplify.free.R

/** The views of fragment_home. */
abstract class FragmentHomeBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    /**
     * These initializers run in declaration order during construction, so the binding is only
     * usable once every id below has been found.
     */
    val statusBar: View = requireViewById(root, R.id.status_bar)
    val ivMusicLogo: ImageView = requireViewById(root, R.id.iv_music_logo)
    val ivWave: ImageView = requireViewById(root, R.id.iv_wave)
    val ivAd: View = requireViewById(root, R.id.iv_ad)
    val sbVolume: SeekBar = requireViewById(root, R.id.sb_volume)
    val sbBoost: SeekBar = requireViewById(root, R.id.sb_boost)
    val mode100: TextView = requireViewById(root, R.id.mode_100)
    val mode125: TextView = requireViewById(root, R.id.mode_125)
    val mode175: TextView = requireViewById(root, R.id.mode_175)
    val mode200: TextView = requireViewById(root, R.id.mode_200)
    val waveSwitch: TextView = requireViewById(root, R.id.wave_switch)
    val flAd: FrameLayout = requireViewById(root, R.id.fl_ad)
    val ivPlay: ImageView = requireViewById(root, R.id.iv_play)
    val ivPrevious: ImageView = requireViewById(root, R.id.iv_previous)
    val ivNext: ImageView = requireViewById(root, R.id.iv_next)
    val flPlayerBackground: FrameLayout = requireViewById(root, R.id.fl_player_background)
    val ivPlayerLogo: ImageView = requireViewById(root, R.id.iv_player_logo)
    val tvMusicSinger: TextView = requireViewById(root, R.id.tv_music_singer)
    val tvMusicName: TextView = requireViewById(root, R.id.tv_music_name)
    val selectPlayer: TextView = requireViewById(root, R.id.select_player)
}
