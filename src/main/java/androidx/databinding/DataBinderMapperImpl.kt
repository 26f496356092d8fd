// The app's root data-binding mapper, which the Android build generates and DataBindingUtil
// loads by this name: it merges this module's mapper and, through it, its dependencies'.
package androidx.databinding

/**
 * Only the app module's mapper is added; MergedDataBinderMapper pulls in that mapper's
 * dependencies through it, as the test checks.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.telravio.privacy.DataBinderMapperImpl())
    }
}
