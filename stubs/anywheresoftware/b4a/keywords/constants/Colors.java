// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, LightGray = 0xFFCCCCCC,
			DarkGray = 0xFF444444, Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
