/*
 * Fills the screen with a WebView that loads the url extra; without that extra the !! throws.
 */
package com.app.hongxinglin.ui.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** 网页：加载 extra 的 url */
class CommWebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }
}
