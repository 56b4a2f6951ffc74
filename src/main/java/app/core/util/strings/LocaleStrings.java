/*
 * Static accessors that each return what ActivityUtils.decode gives for an empty string and one
 * fixed integer, so callers reach text through a method rather than an index. The wrap methods
 * place a number between two results of the same decode call.
 */
package app.core.util.strings;

import lib.text.codec.strings.ActivityUtils;

public class LocaleStrings {

    public static String getText31() {
        return ActivityUtils.decode("", 31);
    }

    public static String getText21() {
        return ActivityUtils.decode("", 21);
    }

    public static String getText29() {
        return ActivityUtils.decode("", 29);
    }

    /**
     * getText1Repeat and getText1Duplicate make this same call, so all three return whatever
     * decode gives for index 1.
     */
    public static String getText1() {
        return ActivityUtils.decode("", 1);
    }

    public static String getText28() {
        return ActivityUtils.decode("", 28);
    }

    public static String getText25() {
        return ActivityUtils.decode("", 25);
    }

    public static String getText27() {
        return ActivityUtils.decode("", 27);
    }

    public static String getText30() {
        return ActivityUtils.decode("", 30);
    }

    /**
     * Decode runs twice per call, once for each side; Java string concatenation turns the float
     * into text, so 2.5f appears as 2.5 between the two results.
     */
    public static String wrapFloat20(float f) {
        return ActivityUtils.decode("", 20) + f + ActivityUtils.decode("", 20);
    }

    public static String getText1Repeat() {
        return ActivityUtils.decode("", 1);
    }

    public static String getText14() {
        return ActivityUtils.decode("", 14);
    }

    public static String getText18() {
        return ActivityUtils.decode("", 18);
    }

    public static String wrapFloat6(float f) {
        return ActivityUtils.decode("", 6) + f + ActivityUtils.decode("", 6);
    }

    public static String getText1Duplicate() {
        return ActivityUtils.decode("", 1);
    }

    public static String wrapFloat24(float f) {
        return ActivityUtils.decode("", 24) + f + ActivityUtils.decode("", 24);
    }

    public static String getText22() {
        return ActivityUtils.decode("", 22);
    }

    public static String wrapFloat26(float f) {
        return ActivityUtils.decode("", 26) + f + ActivityUtils.decode("", 26);
    }

    public static String getText23() {
        return ActivityUtils.decode("", 23);
    }

    /**
     * Concatenation adds the int as plain decimal text, so -3 appears as -3, with no padding or
     * digit grouping.
     */
    public static String wrapInt17(int i) {
        return ActivityUtils.decode("", 17) + i + ActivityUtils.decode("", 17);
    }

    public static String getText3() {
        return ActivityUtils.decode("", 3);
    }

    public static String wrapFloat8(float f) {
        return ActivityUtils.decode("", 8) + f + ActivityUtils.decode("", 8);
    }
}
