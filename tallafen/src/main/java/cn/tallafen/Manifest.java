package cn.tallafen;

/**
 * The manifest for all of the manifest constants.
 *
 */
public final class Manifest {
    /**
     * Holds permission names as plain string constants; C2D_MESSAGE is the name granted for
     * receiving cloud-to-device messages.
     */
    public static final class permission {
        /**
         * Permission to receive cloud-to-device messages
         */
        public static final String C2D_MESSAGE="com.cctv.c2u.permission.C2D_MESSAGE";
    }
}
