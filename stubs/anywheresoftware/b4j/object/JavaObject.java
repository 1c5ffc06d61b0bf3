// Stand-in for the JavaObject library: calls Java methods by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> cls;

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className);
		setObject(null);
		return this;
	}

	/** Calls the method of that name and number of arguments on the object (or the class). */
	public Object RunMethod(String method, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Class<?> c = getObject() != null ? getObject().getClass() : cls;
		// Takes the first public method with that name and argument count, ignoring argument
		// types, where JavaObject also matches the types.
		for (Method m : c.getMethods())
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length)
				return m.invoke(getObject(), args);
		throw new NoSuchMethodException(method);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(RunMethod(method, args));
		return j;
	}
}
