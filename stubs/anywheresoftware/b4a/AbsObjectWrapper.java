// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): base of every object wrapper.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts the object (unwrapped when it is itself a wrapper) into the given wrapper. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ObjectWrapper ConvertToWrapper(ObjectWrapper w, Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper) o).getObject();
		w.setObject(o);
		return w;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
