// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
			BOTTOM = android.view.Gravity.BOTTOM, CENTER = android.view.Gravity.CENTER,
			CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
			CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
