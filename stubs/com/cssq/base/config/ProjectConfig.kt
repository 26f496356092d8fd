// Stand-in for the base library com.cssq.base (not served): the app's switches.
package com.cssq.base.config

object ProjectConfig {

    val config = Config()

    var removeAdFeed = false

    class Config {
        var isShowAdIcon = true
    }
}
