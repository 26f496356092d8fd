/*
 * Launcher screen whose only own setting is its layout; everything else comes from AdBaseActivity,
 * with a generic view model and a plain ViewDataBinding.
 */
package com.telravio.privacy

import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.hkfyvolumeamplify.free.R

/**
 * The launcher activity. activity_main's container shows HomeFragment.
 */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ViewDataBinding>() {

    override val layoutId: Int = R.layout.activity_main
}
