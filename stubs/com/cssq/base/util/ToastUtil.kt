// Stand-in for the base library com.cssq.base (not served): toasts from anywhere in the app.
package com.cssq.base.util

import android.widget.Toast
import com.cssq.base.BaseApplication

object ToastUtil {

    fun showShort(message: String) = Toast.makeText(BaseApplication.instance, message, Toast.LENGTH_SHORT).show()
}
