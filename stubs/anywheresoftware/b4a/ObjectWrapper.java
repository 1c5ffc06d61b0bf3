// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a wrapper around one Android object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	void setObject(T object);
}
