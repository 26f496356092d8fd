// Stand-in for the base library com.cssq.base (not served): the view model its screens share.
package com.cssq.base.base

import androidx.lifecycle.ViewModel

open class BaseViewModel<T> : ViewModel()
