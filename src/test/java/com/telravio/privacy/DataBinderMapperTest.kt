/*
 * Runs under Robolectric and checks that inflating through DataBindingUtil yields each layout's
 * own binding class. It also checks how the root mapper handles bad input: a tag naming another
 * layout throws, a missing tag throws with a fixed message, and an id that is not a layout gives
 * null. Tag lookup recognizes only the _0 suffix. Finally it pins the order of the dependency
 * mappers the app mapper brings in.
 */
package com.telravio.privacy

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hkfyvolumeamplify.free.R
import com.telravio.privacy.databinding.DialogGuideBindingImpl
import com.telravio.privacy.databinding.FragmentHomeBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun mapsLayoutsByTag() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_home, null, false) is FragmentHomeBindingImpl)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_guide, null, false) is DialogGuideBindingImpl)

        // The root mapper DataBindingUtil loads, as the app's mapper and its dependencies join it.
        val mapper = androidx.databinding.DataBinderMapperImpl()
        // The tag names activity_about while dialog_guide is requested, so the mismatch is
        // rejected.
        val view = View(context).apply { tag = "layout/activity_about_0" }
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.dialog_guide) }
        view.tag = null
        assertEquals("view must have a tag", assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.dialog_guide) }.message)
        // A drawable id matches no layout, so null comes back before the missing tag matters.
        assertNull(mapper.getDataBinder(null, view, R.drawable.bg_toggle))
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"))
        // Only the _0 suffix is known; an unknown tag maps to 0.
        assertEquals(0, mapper.getLayoutId("layout/activity_main_1"))
        assertEquals("_all", mapper.convertBrIdToString(0))

        assertEquals(
            listOf(
                androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java,
                com.chad.library.DataBinderMapperImpl::class.java,
                com.cstools.ali.DataBinderMapperImpl::class.java
            ),
            com.telravio.privacy.DataBinderMapperImpl().collectDependencies().map { it.javaClass }
        )
    }
}
