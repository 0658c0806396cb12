/*
 * The companion object of Toggles.
 */
package org.koin.generated.DefaultKy;

public final class IIIIIIIIIII1I {
}
