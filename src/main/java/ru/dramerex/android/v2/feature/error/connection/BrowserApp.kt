/*
 * Lists known browser apps by package name and display name; BrowserUtils checks them in
 * declaration order, so an earlier installed entry is preferred when opening a link.
 */
package ru.dramerex.android.v2.feature.error.connection

enum class BrowserApp(val packageName: String, val appName: String) {
    GOOGLE_CHROME("com.android.chrome", "Google Chrome"),
    FIREFOX("org.mozilla.firefox", "Mozilla Firefox"),
    OPERA("com.opera.browser", "Opera"),
    EDGE("com.microsoft.emmx", "Microsoft Edge"),
    BRAVE("com.brave.browser", "Brave"),
    SAMSUNG_BROWSER("com.sec.android.app.sbrowser", "Samsung Internet"),
    VIVALDI("com.vivaldi.browser", "Vivaldi"),
    YANDEX_BROWSER("com.yandex.browser", "Яндекс.Браузер"),
    MI_BROWSER("com.mi.globalbrowser", "Mi Browser")
}
