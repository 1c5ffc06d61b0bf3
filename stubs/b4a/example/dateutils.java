// Stand-in for the DateUtils library module: only its period type and process globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}

	/** A span of time in calendar parts. */
	public static class _period {
		public boolean IsInitialized;
		/**
		 * Lacks the Years, Months and Seconds fields that the DateUtils period also holds.
		 */
		public int Days, Hours, Minutes;

		public void Initialize() {
			IsInitialized = true;
		}
	}
}
