/*
 * Holds fixed Compose dimension values as static constants: lengths are stored as the raw float
 * inside a Dp, and text sizes as the packed long inside a TextUnit. Every field is a blank static
 * final that the single static initializer assigns once, when the class is first initialized, so
 * another class reading a field always sees its final value. The class is abstract and has no
 * instance members; callers read the fields directly or call the static accessors at the end,
 * which return the same stored values. Several fields hold the same number but are separate
 * constants, so editing one never changes its twins.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/** Dp and sp dimension values used by the Compose UI. */
public abstract class DimensionTokens {

    /**
     * Computed in its declaration, which comes before the static block in the text, so it is
     * assigned first. Math.sqrt(2) is about 1.4142135 as a double, and the cast narrows it to
     * float. Dividing 1 by that float gives roughly 0.70710677. The result is a plain ratio and is
     * not wrapped by Dp.
     */
    public static final float invSqrt2 = 1 / (float) Math.sqrt(2);

    /**
     * Blank finals holding Dp values as floats. Each must be assigned exactly once in the static
     * block below, or the class will not compile. Fields that share a number but carry a Second,
     * Third or later suffix hold equal values; for example, dp24 through dp24Tenth all hold 24.
     */
    public static final float dp0Point1;
    public static final float dp56;
    public static final float dp64;
    public static final float dp56Second;
    public static final float dp8;
    public static final float dp8Second;
    public static final float dp24;
    public static final float dp24Second;
    public static final float dp32;
    public static final float dp40;
    public static final float dp14;
    public static final float dp90;
    public static final float dp40Second;
    public static final float dp32Second;
    public static final float dp12;
    public static final float dp24Third;
    public static final float dp160;
    public static final float dp28;
    public static final float dp138;
    public static final float dp24Fourth;
    public static final float dp20;
    public static final float dp20Second;
    public static final float dp22;
    public static final float dp144;
    public static final float dp20Third;
    public static final float dp198;
    public static final float dp22Second;
    public static final float dp145;
    public static final float dp198Second;
    public static final float dp22Third;
    public static final float dp16;
    public static final float dp18;
    public static final float dp22Fourth;
    public static final float dp22Fifth;
    public static final float dp120;
    public static final float dp300;
    public static final float dp24Fifth;
    public static final float dp102;
    public static final float dp24Sixth;
    public static final float dp102Second;
    public static final float dp24Seventh;
    public static final float dp102Third;
    public static final float dp24Eighth;
    public static final float dp102Fourth;
    public static final float dp24Ninth;
    public static final float dp150;
    public static final float dp56Third;
    public static final float dp20Fourth;
    public static final float dp18Second;
    public static final float dp191;
    public static final float dp8Third;
    public static final float dp2;
    public static final float dp28Second;
    public static final float dp14Second;
    public static final float dp18Third;
    public static final float dp192;
    public static final float dp4;
    public static final float dp44;
    public static final float dp252;
    public static final float dp1;
    public static final float dp260;
    public static final float dp60;
    public static final float dp40Third;
    public static final float dp8Fourth;
    public static final float dp8Fifth;
    public static final float dp44Second;
    public static final float dp18Fourth;
    public static final float dp56Fourth;
    public static final float dp0Point5;
    public static final float dp36;
    public static final float dp22Sixth;
    public static final float dp44Third;
    public static final float dp22Seventh;
    public static final float dp132;
    public static final float dp20Fifth;
    public static final float dp196;
    public static final float dp40Fourth;
    public static final float dp32Third;
    public static final float dp0Point1Second;
    public static final float dp0Point1Third;
    public static final float dp16Second;
    public static final float dp248;
    public static final float dp18Fifth;
    public static final float dp24Tenth;
    public static final float dp98;
    public static final float dp6;
    public static final float dp90Second;
    public static final float dp100;
    public static final float dp48;
    public static final float dp16Third;
    public static final float dp32Fourth;
    public static final float dp116;
    public static final float dp56Fifth;
    public static final float dp16Fourth;

    /**
     * Spacing steps in dp, each equal to the number in its name, running from 0 to 78.
     */
    public static final float spacing0;
    public static final float spacing2;
    public static final float spacing4;
    public static final float spacing5;
    public static final float spacing6;
    public static final float spacing8;
    public static final float spacing10;
    public static final float spacing12;
    public static final float spacing14;
    public static final float spacing16;
    public static final float spacing24;
    public static final float spacing26;
    public static final float spacing32;
    public static final float spacing48;
    public static final float spacing64;
    public static final float spacing78;

    /**
     * Radius values in dp, each equal to the number in its name, running from 0 to 100.
     */
    public static final float radius0;
    public static final float radius4;
    public static final float radius6;
    public static final float radius7;
    public static final float radius8;
    public static final float radius12;
    public static final float radius16;
    public static final float radius24;
    public static final float radius32;
    public static final float radius40;
    public static final float radius100;

    /**
     * Size values in dp, each equal to the number in its name, running from 0 to 64.
     */
    public static final float size0;
    public static final float size1;
    public static final float size2;
    public static final float size4;
    public static final float size6;
    public static final float size8;
    public static final float size12;
    public static final float size16;
    public static final float size24;
    public static final float size36;
    public static final float size64;

    /**
     * A zero length in dp. It holds the same float as spacing0, radius0 and size0, but it is
     * assigned separately.
     */
    public static final float dp0;

    /**
     * Text sizes held as long, because a Compose TextUnit packs both the number and its unit type
     * into one long. Read them as TextUnit values, not as plain numbers. textSize14 is declared
     * before textSize13, but these fields are independent, so their order has no effect.
     */
    public static final long textSize8;
    public static final long textSize9;
    public static final long textSize12;
    public static final long textSize14;
    public static final long textSize13;
    public static final long textSize15;
    public static final long textSize16;
    public static final long textSize18;
    public static final long textSize20;
    public static final long textSize24;
    public static final long textSize36;

    /**
     * A second set of sp sizes. altTextSize8 through altTextSize20 are built from the same getSp
     * calls as the textSize fields of equal number, so each pair holds the same packed long and
     * compares equal with ==.
     */
    public static final long altTextSize8;
    public static final long altTextSize9;
    public static final long altTextSize16;
    public static final long altTextSize18;
    public static final long altTextSize20;
    public static final long altTextSize22;
    public static final long altTextSize26;
    public static final long altTextSize46;

    static {
        // Dp.constructor_impl takes a float and returns it as the float that a Dp wraps, so each
        // field stores the plain number of dp. The literal 0.1 is a double narrowed to float,
        // which gives the nearest float: about 0.1, but not exactly. This matters only if the
        // value is compared for exact equality with some other calculation.
        dp0Point1 = Dp.constructor_impl((float) 0.1);
        dp56 = Dp.constructor_impl(56f);
        dp64 = Dp.constructor_impl(64f);
        dp56Second = Dp.constructor_impl(56f);
        dp8 = Dp.constructor_impl(8f);
        dp8Second = Dp.constructor_impl(8f);
        dp24 = Dp.constructor_impl(24f);
        dp24Second = Dp.constructor_impl(24f);
        dp32 = Dp.constructor_impl(32f);
        dp40 = Dp.constructor_impl(40f);
        dp14 = Dp.constructor_impl(14f);
        dp90 = Dp.constructor_impl(90f);
        dp40Second = Dp.constructor_impl(40f);
        dp32Second = Dp.constructor_impl(32f);
        dp12 = Dp.constructor_impl(12f);
        dp24Third = Dp.constructor_impl(24f);
        dp160 = Dp.constructor_impl(160f);
        dp28 = Dp.constructor_impl(28f);
        dp138 = Dp.constructor_impl(138f);
        dp24Fourth = Dp.constructor_impl(24f);
        dp20 = Dp.constructor_impl(20f);
        dp20Second = Dp.constructor_impl(20f);
        dp22 = Dp.constructor_impl(22f);
        dp144 = Dp.constructor_impl(144f);
        dp20Third = Dp.constructor_impl(20f);
        dp198 = Dp.constructor_impl(198f);
        dp22Second = Dp.constructor_impl(22f);
        dp145 = Dp.constructor_impl(145f);
        dp198Second = Dp.constructor_impl(198f);
        dp22Third = Dp.constructor_impl(22f);
        dp16 = Dp.constructor_impl(16f);
        Dp.constructor_impl(164f);
        dp18 = Dp.constructor_impl(18f);
        Dp.constructor_impl(128f);
        dp22Fourth = Dp.constructor_impl(22f);
        dp22Fifth = Dp.constructor_impl(22f);
        dp120 = Dp.constructor_impl(120f);
        dp300 = Dp.constructor_impl(300f);
        Dp.constructor_impl(56f);
        dp24Fifth = Dp.constructor_impl(24f);
        dp102 = Dp.constructor_impl(102f);
        dp24Sixth = Dp.constructor_impl(24f);
        dp102Second = Dp.constructor_impl(102f);
        dp24Seventh = Dp.constructor_impl(24f);
        dp102Third = Dp.constructor_impl(102f);
        dp24Eighth = Dp.constructor_impl(24f);
        dp102Fourth = Dp.constructor_impl(102f);
        dp24Ninth = Dp.constructor_impl(24f);
        dp150 = Dp.constructor_impl(150f);
        dp56Third = Dp.constructor_impl(56f);
        dp20Fourth = Dp.constructor_impl(20f);
        dp18Second = Dp.constructor_impl(18f);
        dp191 = Dp.constructor_impl(191f);
        Dp.constructor_impl(26f);
        dp8Third = Dp.constructor_impl(8f);
        dp2 = Dp.constructor_impl(2f);
        dp28Second = Dp.constructor_impl(28f);
        dp14Second = Dp.constructor_impl(14f);
        dp18Third = Dp.constructor_impl(18f);
        dp192 = Dp.constructor_impl(192f);
        dp4 = Dp.constructor_impl(4f);
        dp44 = Dp.constructor_impl(44f);
        dp252 = Dp.constructor_impl(252f);
        dp1 = Dp.constructor_impl(1f);
        dp260 = Dp.constructor_impl(260f);
        dp60 = Dp.constructor_impl(60f);
        dp40Third = Dp.constructor_impl(40f);
        dp8Fourth = Dp.constructor_impl(8f);
        dp8Fifth = Dp.constructor_impl(8f);
        dp44Second = Dp.constructor_impl(44f);
        dp18Fourth = Dp.constructor_impl(18f);
        Dp.constructor_impl(16f);
        Dp.constructor_impl(28f);
        Dp.constructor_impl(22f);
        dp56Fourth = Dp.constructor_impl(56f);
        // 0.5 can be represented exactly as both a double and a float, so this narrowing loses
        // nothing, unlike the 0.1 values.
        dp0Point5 = Dp.constructor_impl((float) 0.5);
        dp36 = Dp.constructor_impl(36f);
        dp22Sixth = Dp.constructor_impl(22f);
        dp44Third = Dp.constructor_impl(44f);
        dp22Seventh = Dp.constructor_impl(22f);
        dp132 = Dp.constructor_impl(132f);
        dp20Fifth = Dp.constructor_impl(20f);
        Dp.constructor_impl(187f);
        dp196 = Dp.constructor_impl(196f);
        dp40Fourth = Dp.constructor_impl(40f);
        dp32Third = Dp.constructor_impl(32f);
        dp0Point1Second = Dp.constructor_impl((float) 0.1);
        dp0Point1Third = Dp.constructor_impl((float) 0.1);
        Dp.constructor_impl(10f);
        dp16Second = Dp.constructor_impl(16f);
        dp248 = Dp.constructor_impl(248f);
        dp18Fifth = Dp.constructor_impl(18f);
        dp24Tenth = Dp.constructor_impl(24f);
        dp98 = Dp.constructor_impl(98f);
        Dp.constructor_impl(42f);
        dp6 = Dp.constructor_impl(6f);
        dp90Second = Dp.constructor_impl(90f);
        dp100 = Dp.constructor_impl(100f);
        dp48 = Dp.constructor_impl(48f);
        dp16Third = Dp.constructor_impl(16f);
        // Reads dp16Third, so this line must stay after dp16Third is assigned; Java rejects
        // reading a blank static final by simple name before it is definitely assigned in the
        // initializer. The inner call yields 16f and dp16Third holds 16f, so the sum is 32. That
        // is the same number held by dp32, dp32Second and dp32Third.
        dp32Fourth = Dp.constructor_impl(Dp.constructor_impl(16f) + dp16Third);
        dp116 = Dp.constructor_impl(116f);
        dp56Fifth = Dp.constructor_impl(56f);
        dp16Fourth = Dp.constructor_impl(16f);

        // Each spacing value is assigned in ascending order of its number. Since every value is a
        // literal, reordering these lines would not change any result.
        spacing0 = Dp.constructor_impl(0f);
        spacing2 = Dp.constructor_impl(2f);
        spacing4 = Dp.constructor_impl(4f);
        spacing5 = Dp.constructor_impl(5f);
        spacing6 = Dp.constructor_impl(6f);
        spacing8 = Dp.constructor_impl(8f);
        spacing10 = Dp.constructor_impl(10f);
        spacing12 = Dp.constructor_impl(12f);
        spacing14 = Dp.constructor_impl(14f);
        spacing16 = Dp.constructor_impl(16f);
        Dp.constructor_impl(20f);
        spacing24 = Dp.constructor_impl(24f);
        spacing26 = Dp.constructor_impl(26f);
        spacing32 = Dp.constructor_impl(32f);
        spacing48 = Dp.constructor_impl(48f);
        spacing64 = Dp.constructor_impl(64f);
        spacing78 = Dp.constructor_impl(78f);

        // Radius values are built exactly like the spacing ones, so radius4 and spacing4 hold
        // equal floats even though neither is derived from the other.
        radius0 = Dp.constructor_impl(0f);
        radius4 = Dp.constructor_impl(4f);
        radius6 = Dp.constructor_impl(6f);
        radius7 = Dp.constructor_impl(7f);
        radius8 = Dp.constructor_impl(8f);
        radius12 = Dp.constructor_impl(12f);
        Dp.constructor_impl(14f);
        radius16 = Dp.constructor_impl(16f);
        Dp.constructor_impl(20f);
        radius24 = Dp.constructor_impl(24f);
        radius32 = Dp.constructor_impl(32f);
        radius40 = Dp.constructor_impl(40f);
        radius100 = Dp.constructor_impl(100f);

        size0 = Dp.constructor_impl(0f);
        size1 = Dp.constructor_impl(1f);
        size2 = Dp.constructor_impl(2f);
        size4 = Dp.constructor_impl(4f);
        size6 = Dp.constructor_impl(6f);
        size8 = Dp.constructor_impl(8f);
        size12 = Dp.constructor_impl(12f);
        size16 = Dp.constructor_impl(16f);
        size24 = Dp.constructor_impl(24f);
        Dp.constructor_impl(32f);
        size36 = Dp.constructor_impl(36f);
        Dp.constructor_impl(48f);
        Dp.constructor_impl(56f);
        size64 = Dp.constructor_impl(64f);

        dp0 = Dp.constructor_impl(0f);
        Dp.constructor_impl(1f);

        // TextUnitKt.getSp turns an int into a TextUnit whose unit is sp, packed into a long.
        // getSp(8) therefore returns the long that stands for 8 sp, not the number 8, so
        // arithmetic on these fields does not scale the text size.
        textSize8 = TextUnitKt.getSp(8);
        textSize9 = TextUnitKt.getSp(9);
        TextUnitKt.getSp(11);
        textSize12 = TextUnitKt.getSp(12);
        textSize14 = TextUnitKt.getSp(14);
        textSize13 = TextUnitKt.getSp(13);
        textSize15 = TextUnitKt.getSp(15);
        textSize16 = TextUnitKt.getSp(16);
        TextUnitKt.getSp(17);
        textSize18 = TextUnitKt.getSp(18);
        textSize20 = TextUnitKt.getSp(20);
        textSize24 = TextUnitKt.getSp(24);
        textSize36 = TextUnitKt.getSp(36);
        TextUnitKt.getSp(6);
        TextUnitKt.getSp(7);
        altTextSize8 = TextUnitKt.getSp(8);
        altTextSize9 = TextUnitKt.getSp(9);
        altTextSize16 = TextUnitKt.getSp(16);
        altTextSize18 = TextUnitKt.getSp(18);
        altTextSize20 = TextUnitKt.getSp(20);
        altTextSize22 = TextUnitKt.getSp(22);
        TextUnitKt.getSp(24);
        altTextSize26 = TextUnitKt.getSp(26);
        altTextSize46 = TextUnitKt.getSp(46);
    }

    /**
     * The static accessors return the stored constants unchanged, so calling dp0Point1() gives the
     * same float as reading the field, about 0.1. Because the static initializer has already run
     * before any static method executes, the value is always assigned.
     */
    public static final float dp0Point1() {
        return dp0Point1;
    }

    /**
     * Returns the plain ratio of about 0.70710677, not a Dp, so multiplying a dp value by it
     * scales that length without changing its unit.
     */
    public static final float invSqrt2() {
        return invSqrt2;
    }

    /**
     * Returns the float for 1 dp, the same value as the field dp1 and as size1.
     */
    public static final float dp1() {
        return dp1;
    }

    /**
     * Returns the float for 16 dp, equal to dp16, dp16Second and size16, although each of those is
     * a separate constant.
     */
    public static final float spacing16() {
        return spacing16;
    }

    /**
     * Java cannot spell the JVM name Kotlin gives Dp's constructor ("constructor-impl"), so this
     * twin stands in for it here: like it, it returns the float that the Dp wraps.
     */
    private static final class Dp {
        static float constructor_impl(float value) {
            return value;
        }
    }
}
