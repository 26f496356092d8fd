// Stand-in for the ad service of the base library com.cssq.base, which is not rebuilt here: an
// interstitial or rewarded video shows nothing and closes at once, and a feed puts nothing in its
// container. The content comes from layoutId through DataBindingUtil, as in the real base.
package com.cssq.base.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : FragmentActivity() {

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DB>(this, layoutId)
    }

    fun adStartInterstitial(onCloseAction: () -> Unit = {}, loadFail: () -> Unit = {}) = show("interstitial", onCloseAction, loadFail)

    fun startRewardVideoAD(onCloseAction: () -> Unit = {}, loadFail: () -> Unit = {}) = show("reward", onCloseAction, loadFail)

    fun adStartFeed(container: ViewGroup) {
        requests.add("feed")
    }

    private fun show(ad: String, onCloseAction: () -> Unit, loadFail: () -> Unit) {
        requests.add(ad)
        if (loadFails) loadFail() else onCloseAction()
    }

    companion object {
        /** Off unless a test sets it: every ad then fails to load. */
        var loadFails = false

        /** The ads asked for, in order, for a test to read. */
        val requests = ArrayList<String>()
    }
}
