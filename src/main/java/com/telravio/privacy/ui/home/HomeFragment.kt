/*
 * Controls an external music player's volume and a boost level from a home screen, using two seek
 * bars, four preset mode buttons, a wave background switch and playback buttons. initView sets up
 * the status bar, the GIF animations and the starting volume, then bindListeners wires every
 * control; preset and wave-on actions apply only after an ad closes. MusicController is the shared
 * state: its listener pushes play state, cover, title, singer and volume into the views, and
 * updateModeState keeps the preset highlights and both seek bars consistent. EventBus events,
 * received because regEvent returns true, toggle the wave background and the feed ad container.
 */
package com.telravio.privacy.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentHomeBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.ChangeWaveEvent
import com.telravio.privacy.event.EquityGetEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.hkfyvolumeamplify.free.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.MusicController
import unnamed.PlayState
import unnamed.PlayerListener
import unnamed.gone
import unnamed.invisible
import unnamed.visible

/**
 * The feed ad request sits in lazyLoadData, apart from the view setup done in initView.
 */
class HomeFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHomeBinding>() {

    override val layoutId: Int = R.layout.fragment_home


    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .statusBarView(mDataBinding.statusBar).init()

        //加载动画
        Glide.with(this).asGif().load(R.drawable.ic_music_logo).into(mDataBinding.ivMusicLogo)
        //加载动画
        Glide.with(this).asGif().load(R.drawable.ic_wave).into(mDataBinding.ivWave)

        //显示广告标签
        mDataBinding.ivAd.isVisible = ProjectConfig.config.isShowAdIcon

        // Volume bar progress is a percentage: the volume listener sends progress / 100f, so 60
        // becomes 0.6f and 100 is full volume.
        mDataBinding.sbVolume.progress = MusicController.instance().getVolumeProgress(requireContext())

        bindListeners()
    }


    /**
     * Callers pass at most one true among the four preset flags, so at most one preset is
     * highlighted. With isCustom true the volume is forced to 1.0f and its bar to 100; with false
     * the boost bar drops to 0, so a boost level and a lowered volume never hold together.
     */
    private fun updateModeState(
        isMode1: Boolean,
        isMode2: Boolean,
        isMode3: Boolean,
        isMode4: Boolean,
        isCustom: Boolean
    ) {
        val dataBinding = mDataBinding
        dataBinding.mode100.isActivated = isMode1
        dataBinding.mode125.isActivated = isMode2
        dataBinding.mode175.isActivated = isMode3
        dataBinding.mode200.isActivated = isMode4

        if (isCustom) {
            MusicController.instance().setVolume(requireContext(), 1.0f)
            // A programmatic setProgress reports fromUser as false, so the volume listener does
            // not call back into this method.
            dataBinding.sbVolume.progress = 100
        } else {
            // Also programmatic, so the boost listener ignores it and no preset dialog or loop is
            // triggered.
            dataBinding.sbBoost.progress = 0
        }
    }


    /**
     * 订阅消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeWaveEvent(changeWaveEvent: ChangeWaveEvent) {
        // The switch's isActivated flag doubles as the stored wave state; the switch click handler
        // reads it to choose between turning the wave on or off.
        if (changeWaveEvent.isOpen) {
            mDataBinding.waveSwitch.isActivated = true
            mDataBinding.ivWave.visible()
        } else {
            mDataBinding.waveSwitch.isActivated = false
            mDataBinding.ivWave.gone()
        }
    }

    /**
     * 权益获取后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEquityGetEvent(equityGetEvent: EquityGetEvent) {
        // Turns the wave on directly, without the reward video the switch normally requires.
        mDataBinding.waveSwitch.isActivated = true
        mDataBinding.ivWave.visible()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Stores the choice in the shared ProjectConfig flag as well as hiding the ad container
        // and its label.
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.gone()
        mDataBinding.ivAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.visible()
        mDataBinding.ivAd.visible()
        // The container is shown again before a new feed ad is loaded into it.
        adStartFeed(mDataBinding.flAd)
    }

    override fun regEvent() = true


    /**
     * The hosting context must be an AdBaseActivity; the cast throws otherwise.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }


    private fun bindListeners() {
        // Each preset's change runs only inside the interstitial's onCloseAction, so nothing
        // changes until the ad closes; the boost bar is set first, then updateModeState highlights
        // the preset and forces full volume.
        val dataBinding = mDataBinding

        // -------------------------- Listener: Preset Modes --------------------------
        dataBinding.mode100.setOnClickListener {
            (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onCloseAction = {
                dataBinding.sbBoost.progress = 100
                updateModeState(true, false, false, false, true)
            })
        }

        dataBinding.mode125.setOnClickListener {
            (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onCloseAction = {
                dataBinding.sbBoost.progress = 125
                updateModeState(false, true, false, false, true)
            })
        }

        dataBinding.mode175.setOnClickListener {
            (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onCloseAction = {
                dataBinding.sbBoost.progress = 175
                updateModeState(false, false, true, false, true)
            })
        }

        // The 200 preset also needs the boost dialog to complete; on loadFail nothing changes, so
        // the previous boost and highlight stay.
        dataBinding.mode200.setOnClickListener {
            (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onCloseAction = {
                DialogHelper.showBoostDialog(requireActivity(), completeAction = {
                    dataBinding.sbBoost.progress = 200
                    updateModeState(false, false, false, true, true)
                }, loadFail = {
                })
            })
        }
        // -------------------------- END: Preset Modes --------------------------

        // -------------------------- Listener: Wave and Seekbars --------------------------
        dataBinding.waveSwitch.setOnClickListener {
            // Off means a reward video must close before ChangeWaveEvent(true) is posted; on means
            // false is posted at once. Either way the views update in onChangeWaveEvent, not here.
            val isActivate = dataBinding.waveSwitch.isActivated
            if (!isActivate) {
                //开启波形背景，这里需要看激励视频
                (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onCloseAction = {
                    EventBus.getDefault().post(ChangeWaveEvent(true))
                })
            } else {
                EventBus.getDefault().post(ChangeWaveEvent(false))

            }

        }

        //设置播放器监听
        MusicController.instance().setPlayerListener(object : PlayerListener {

            // Every state other than PLAYING shows the pause icon.
            override fun onPlayStateChanged(playState: PlayState) {
                // 播放状态回调
                if (playState == PlayState.PLAYING) {
                    dataBinding.ivPlay.setImageResource(R.drawable.ic_playing)
                } else {
                    dataBinding.ivPlay.setImageResource(R.drawable.ic_pause)
                }
            }

            // Cover sources are tried in order: a bitmap, then a Uri loaded by Glide with the
            // default logo as placeholder, then the default logo with its background frame shown.
            override fun onCoverChanged(musicLogo: Bitmap?, uri: Uri?) {
                //音乐logo变化回调
                if (musicLogo != null) {
                    dataBinding.flPlayerBackground.invisible()
                    dataBinding.ivPlayerLogo.setImageBitmap(musicLogo)
                } else if (uri != null) {
                    dataBinding.flPlayerBackground.invisible()
                    Glide.with(requireContext()).load(uri).placeholder(R.drawable.ic_player_logo)
                        .into(dataBinding.ivPlayerLogo)
                } else {
                    dataBinding.flPlayerBackground.visible()
                    dataBinding.ivPlayerLogo.setImageResource(R.drawable.ic_player_logo)
                }
            }

            // A null singer clears the text.
            override fun onSingerChanged(content: String?) {
                dataBinding.tvMusicSinger.text = content
            }

            override fun onTitleChanged(content: String?) {
                // A null or empty title hides the singer line and shows the open-player prompt; a
                // real title shows the singer line again.
                if (content.isNullOrEmpty()) {
                    dataBinding.tvMusicSinger.text = null
                    dataBinding.tvMusicSinger.gone()
                    dataBinding.tvMusicName.text = "打开音乐播放器"
                } else {
                    dataBinding.tvMusicSinger.visible()
                    dataBinding.tvMusicName.text = content
                }
            }

            // Volume changes made outside this screen move the bar too. Any value other than 100
            // clears the presets and resets boost to 0; for example 80 leaves no preset
            // highlighted and the boost bar at 0.
            override fun onVolumeChanged() {
                val progress = MusicController.instance().getVolumeProgress(requireContext())
                dataBinding.sbVolume.progress = progress
                if (progress != 100) {
                    updateModeState(false, false, false, false, false)
                }
            }
        })
        //设置音量监听
        dataBinding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user count; a drag clears any boost, since boost is tied to
                // full volume, then sets the new volume.
                if (fromUser) {
                    updateModeState(false, false, false, false, false)
                    MusicController.instance().setVolume(requireContext(), progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        //设置增益监听
        dataBinding.sbBoost.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Boost values that match a preset highlight it. Any other value highlights
                    // none but still forces full volume; for example 150 sets the volume to 1.0f
                    // and the volume bar to 100.
                    when (progress) {
                        100 -> {
                            updateModeState(true, false, false, false, true)
                        }
                        125 -> {
                            updateModeState(false, true, false, false, true)
                        }
                        175 -> {
                            updateModeState(false, false, true, false, true)
                        }
                        200 -> {

                            // The bar stays at 200 while the dialog is open; if loading fails it
                            // is set to 190, a programmatic change that this listener ignores.
                            DialogHelper.showBoostDialog(requireActivity(), completeAction = {
                                updateModeState(false, false, false, true, true)
                            }, loadFail = {
                                dataBinding.sbBoost.progress = 190
                            })
                        }
                        else -> {
                            updateModeState(false, false, false, false, true)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // An interstitial is requested on every release of the boost bar, whatever the value.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(loadFail = {

                })
            }
        })
        // -------------------------- END: Wave and Seekbars --------------------------

        // -------------------------- Listener: Player Controls --------------------------
        dataBinding.ivPrevious.setOnClickListener {
            // Every playback control runs its action through runWithPermission, which receives the
            // action as a lambda.
            MusicController.instance().runWithPermission(requireActivity(), action = {
                MusicController.instance().previous(requireContext())
            })
        }

        dataBinding.ivNext.setOnClickListener {
            MusicController.instance().runWithPermission(requireActivity(), action = {
                MusicController.instance().next(requireContext())
            })
        }

        dataBinding.ivPlay.setOnClickListener {
            MusicController.instance().runWithPermission(requireActivity(), action = {
                MusicController.instance().playOrPause(requireContext())
            })
        }

        dataBinding.selectPlayer.setOnClickListener {
            // An empty player list only shows a toast; otherwise the dialog is opened on the
            // current player and the chosen entry goes to selectPlayer.
            MusicController.instance().runWithPermission(requireActivity(), action = {
                val musicPlayerPackages = MusicController.instance().getPlayerList(requireContext())
                if (musicPlayerPackages.isEmpty()) {
                    ToastUtil.showShort("未找到音乐播放器")

                } else {
                    DialogHelper
                        .showPlayerSelectDialog(requireActivity(), MusicController.instance().getCurrentPlayer(), musicPlayerPackages,
                            selectPlayerMenu = {
                                MusicController.instance().selectPlayer(requireContext(), it)

                            })

                }
            })

        }
        // -------------------------- END: Player Controls --------------------------
    }

}
