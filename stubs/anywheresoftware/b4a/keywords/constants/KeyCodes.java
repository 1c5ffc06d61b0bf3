// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): key code constants.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
