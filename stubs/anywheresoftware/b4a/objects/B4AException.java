// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): an exception as the code sees it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		return getObject() == null ? "" : getObject().toString();
	}
}
