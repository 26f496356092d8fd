// Stand-in for the application class of the app's base library com.cssq.base (not served):
// it keeps the application context for the helpers that take none.
package com.cssq.base

import android.app.Application

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: Application
    }
}
