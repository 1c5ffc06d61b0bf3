/*
 * getObject returns the class object, mostCurrent is a static slot of this type, and
 * _process_globals returns "" without setting any state.
 */
package ixbevel.comercial;

/** Activity module consultadashboard: an empty activity, with only what the other modules touch. */
public class consultadashboard extends android.app.Activity {
public static consultadashboard mostCurrent;
public static Class<?> getObject() {
return consultadashboard.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
