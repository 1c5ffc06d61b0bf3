// Stand-in for the ESC/POS printer library module: only its process globals (nothing here calls more).
package b4a.example;

public class esc_pos {
	public static String _process_globals() throws Exception {
		return "";
	}
}
