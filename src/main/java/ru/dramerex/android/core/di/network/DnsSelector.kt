/*
 * Wraps the system resolver for OkHttp so connections use IPv4 only; a host that resolves solely
 * to IPv6 yields an empty list.
 */
package ru.dramerex.android.core.di.network

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

class DnsSelector : Dns {

    // Keeps only IPv4 addresses from the system resolver
    override fun lookup(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname).filterIsInstance<Inet4Address>()
    }
}
