// Stand-in for the text-encoding library module: only its process globals (nothing here calls more).
package b4a.example;

public class encoding {
	public static String _process_globals() throws Exception {
		return "";
	}
}
