// Stand-in for the b4xcollections library module: only its process globals (nothing here calls more).
package ixbevel.comercial;

public class b4xcollections {
	public static String _process_globals() throws Exception {
		return "";
	}
}
