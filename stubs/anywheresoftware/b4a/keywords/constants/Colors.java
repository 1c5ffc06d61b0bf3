// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): colour constants.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, LightGray = Color.LTGRAY,
			DarkGray = Color.DKGRAY, Transparent = Color.TRANSPARENT;

	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
