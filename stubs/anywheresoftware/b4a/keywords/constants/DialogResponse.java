// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a dialog's answers.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
}
