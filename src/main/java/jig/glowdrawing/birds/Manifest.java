/*
 * Holds the package-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package jig.glowdrawing.birds;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jig.glowdrawing.birds.permission.C2D_MESSAGE";
    }
}
