/*
 * Immutable value of five boolean switches, marked for kotlinx serialization. Instances come from
 * three constructors. The deserialization one replaces absent values with fixed defaults, the
 * plain one takes every value as given, and the three-argument one derives most values from mask
 * bits and delegates to the plain one. Equality, hashing and the text form all cover the same five
 * fields in declaration order, so instances with equal flags are interchangeable, for example as
 * map keys.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.Serializable;

@Serializable
public final class Toggles {
    public static final Companion Companion = new Companion();

    /** The companion object of Toggles. */
    public static final class Companion {
    }

    public final boolean sidWebViewEnabled;
    public final boolean sidDOIDC2AppEnabled;
    public final boolean sidAppTokenEnabled;
    public final boolean app2appDialogEnabled;
    public final boolean isNewAuthLogicAndroidEnabled;

    // Used on deserialization: a clear bit in seenMask means the value was absent, so its default is taken
    public Toggles(int seenMask, boolean sidWebViewEnabled, boolean sidDOIDC2AppEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
        // Defaults for absent values are false, true, true, false, false in field order. For
        // example, seenMask 3 keeps the first two arguments and yields true, false, false for the
        // last three whatever was passed.
        this.sidWebViewEnabled = (seenMask & 1) == 0 ? false : sidWebViewEnabled;
        this.sidDOIDC2AppEnabled = (seenMask & 2) == 0 ? true : sidDOIDC2AppEnabled;
        this.sidAppTokenEnabled = (seenMask & 4) == 0 ? true : sidAppTokenEnabled;
        this.app2appDialogEnabled = (seenMask & 8) == 0 ? false : app2appDialogEnabled;
        this.isNewAuthLogicAndroidEnabled = (seenMask & 16) == 0 ? false : isNewAuthLogicAndroidEnabled;
    }

    public Toggles(boolean sidWebViewEnabled, boolean sidDOIDC2AppEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
        this.sidWebViewEnabled = sidWebViewEnabled;
        this.sidDOIDC2AppEnabled = sidDOIDC2AppEnabled;
        this.sidAppTokenEnabled = sidAppTokenEnabled;
        this.app2appDialogEnabled = app2appDialogEnabled;
        this.isNewAuthLogicAndroidEnabled = isNewAuthLogicAndroidEnabled;
    }

    // Bits of mask choose the defaults in place of the matching values
    public Toggles(boolean sidWebViewEnabled, boolean app2appDialogEnabled, int mask) {
        // sidDOIDC2AppEnabled and sidAppTokenEnabled come only from bits 2 and 4, and
        // isNewAuthLogicAndroidEnabled is always false. For example, (true, true, 6) gives true,
        // true, true, true, false, while mask 9 gives all false whatever the two flags are.
        this(((mask & 1) != 0 ? false : sidWebViewEnabled), (mask & 2) != 0, (mask & 4) != 0, ((mask & 8) != 0 ? false : app2appDialogEnabled), false);
    }

    public final boolean getSidWebViewEnabled() {
        return this.sidWebViewEnabled;
    }

    @Override
    public final String toString() {
        return "Toggles(sidWebViewEnabled=" + this.sidWebViewEnabled + ", sidDOIDC2AppEnabled=" + this.sidDOIDC2AppEnabled + ", sidAppTokenEnabled=" + this.sidAppTokenEnabled + ", app2appDialogEnabled=" + this.app2appDialogEnabled + ", isNewAuthLogicAndroidEnabled=" + this.isNewAuthLogicAndroidEnabled + ")";
    }

    @Override
    public final int hashCode() {
        // Base-31 fold of 0 or 1 per flag, with the first flag weighted highest. All false gives
        // 0, only the last flag gives 1, and only the first flag gives 923521.
        int result = this.sidWebViewEnabled ? 1 : 0;
        result = result * 31 + (this.sidDOIDC2AppEnabled ? 1 : 0);
        result = result * 31 + (this.sidAppTokenEnabled ? 1 : 0);
        result = result * 31 + (this.app2appDialogEnabled ? 1 : 0);
        result = result * 31 + (this.isNewAuthLogicAndroidEnabled ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Toggles)) {
            return false;
        } else {
            Toggles other = (Toggles) o;
            if (this.sidWebViewEnabled != other.sidWebViewEnabled) {
                return false;
            } else if (this.sidDOIDC2AppEnabled != other.sidDOIDC2AppEnabled) {
                return false;
            } else if (this.sidAppTokenEnabled != other.sidAppTokenEnabled) {
                return false;
            } else if (this.app2appDialogEnabled != other.app2appDialogEnabled) {
                return false;
            } else {
                return this.isNewAuthLogicAndroidEnabled == other.isNewAuthLogicAndroidEnabled;
            }
        }
    }
}
