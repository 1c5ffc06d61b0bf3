// Stand-in for the xuiviewsutils library module: only its process globals (nothing here calls more).
package ixbevel.comercial;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
