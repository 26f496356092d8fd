/*
 * Supplies bindings for layouts that bind nothing. PlainBinding fills every abstract member of
 * ViewDataBinding with a no-op or a false. Each BindingImpl class below only names one layout's
 * binding by extending PlainBinding. DataBindingUtil hands these out when it inflates the matching
 * layout, as the test shows for fragment_home and dialog_guide. With no variables and no observed
 * fields, a binding of this kind has nothing to run, report or invalidate.
 */
package com.telravio.privacy.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A binding of a layout with no variables and no expressions: what ViewDataBinding requires,
 * with nothing to execute.
 */
abstract class PlainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {

    /**
     * There are no expressions, so executing pending bindings does nothing.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    /**
     * Always false, because invalidateAll records nothing that would need a rebind.
     */
    override fun hasPendingBindings() = false

    /**
     * False tells the caller that the layout does not know the variable id, whatever id is passed.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    /**
     * False means no rebind is requested; with no observed fields there is never anything to react
     * to.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

/**
 * Each class from here on adds nothing to PlainBinding and is named after its layout, as
 * DialogGuideBindingImpl is for dialog_guide in the test.
 */
class ActivityAboutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ActivityFeedbackBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ActivitySplashBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ActivityWebviewBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogAgreementStrictModeBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogCommonListBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogGuideBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogMediaPlayerBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogNofiticationRequestBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogToSetOpenBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogVolumeTipsBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogYinsiConfirmBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class DialogYinsiNewBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class FragmentMineBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class FragmentSleepBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class IncludeSplashLayoutLoadingBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class IncludeTitleBarBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ItemAgreementBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class ItemBankCardBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class LayoutLoadingDialogBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)

class LayoutMediaPlayerItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
