// Stand-in for the HttpUtils2 library's service module: main only runs its _process_globals.
package ixbevel.comercial;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}
