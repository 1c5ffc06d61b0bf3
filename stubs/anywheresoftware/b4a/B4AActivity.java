// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): what every activity module offers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
