// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a wrapper for any view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
