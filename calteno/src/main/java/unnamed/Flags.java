/*
 * Three global public switches, each starting false, with no accessors.
 */
package unnamed;

public class Flags {
	public static boolean active = false;
	public static boolean visible = false;

	public static boolean enabled = false;
}
