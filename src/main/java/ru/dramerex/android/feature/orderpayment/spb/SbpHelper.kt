/*
 * Keeps only the NSPK bank members whose Android app is installed on the device, sorted by id. It
 * also builds the Uri that hands a payment deep link to a bank. The link goes either onto the
 * bank's own scheme or after its web client URL.
 */
package ru.dramerex.android.feature.orderpayment.spb

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import javax.inject.Inject

import ru.dramerex.android.feature.orderpayment.service.NSPKMember

class SbpHelper @Inject constructor(private val context: Context) {

    /**
     * Sorting happens before filtering, so the returned list keeps ascending id order.
     */
    fun getBankApps(banks: List<NSPKMember>): List<NSPKMember> {
        return ArrayList<NSPKMember>().apply {
            banks.sortedBy { it.id }
                .forEach { nspkMember ->
                    if (isAppInstalled(nspkMember.packageName)) {
                        add(nspkMember)
                    }
                }
        }
    }

    /**
     * A null package name counts as not installed. Otherwise getPackageInfo throws
     * NameNotFoundException for an absent package, which becomes false.
     */
    private fun isAppInstalled(packageName: String?): Boolean {
        if (packageName == null) return false
        val packageManager = context.packageManager
        try {
            packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * A present web client URL takes priority over the scheme.
     */
    fun prepareNspkDeeplink(webClientUrl: String?, schema: String, deepLink: String): Uri {
        return if (webClientUrl == null) {
            prepareNspkDeeplinkWithScheme(schema, deepLink)
        } else {
            prepareNspkDeeplinkWithWebClientUrl(webClientUrl, deepLink)
        }
    }

    private fun prepareNspkDeeplinkWithScheme(schema: String, deepLink: String): Uri {
        val uri = Uri.parse(deepLink)
        val builder = Uri.Builder().apply {
            scheme(schema)
            authority(uri.authority)
            path(uri.path)
        }
        return builder.build()
    }

    /**
     * Plain concatenation: a web client URL ending in a slash gives a doubled slash, and a link
     * with no path leaves the URL followed by the text null.
     */
    private fun prepareNspkDeeplinkWithWebClientUrl(webClientUrl: String, deepLink: String): Uri {
        val appendPath = Uri.parse(deepLink).path
        val deeplink = webClientUrl + appendPath
        return Uri.parse(deeplink)
    }

}
