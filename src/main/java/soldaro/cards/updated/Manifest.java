/*
 * Declares the app's C2D_MESSAGE permission name as a constant for code use.
 */
package soldaro.cards.updated;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="cards.soldaro.updated.permission.C2D_MESSAGE";
    }
}
