/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package app.crick.scoreinfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.crick.scoreinfo.permission.C2D_MESSAGE";
    }
}
