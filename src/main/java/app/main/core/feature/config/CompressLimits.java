/*
 * Fixed answers for every gift feature: each count method returns one free use, and both title
 * checks return false. Nothing is read at run time, so changing FREE_USES changes every count at
 * once.
 */
package app.main.core.feature.config;

/** How many free uses each gift feature grants, and whether it names the feature's title: one use each. */
public final class CompressLimits {
    private static final int FREE_USES = 1;

    private CompressLimits() {
    }

    public static int countTimes() {
        return FREE_USES;
    }

    public static boolean hasRepairTitle() {
        return false;
    }

    public static int countRepairs() {
        return FREE_USES;
    }

    public static boolean hasBananaTitle() {
        return false;
    }

    public static int countBanana() {
        return FREE_USES;
    }

    public static int countTucao() {
        return FREE_USES;
    }

    public static int countAvatars() {
        return FREE_USES;
    }

    public static int countPortraits() {
        return FREE_USES;
    }
}
