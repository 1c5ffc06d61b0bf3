/*
 * Next to a static mostCurrent slot and a _process_globals that returns "", getObject returns the
 * class object itself rather than an instance.
 */
package ixbevel.comercial;

/** Activity module consultaacompanhamento: an empty activity, with only what the other modules touch. */
public class consultaacompanhamento extends android.app.Activity {
public static consultaacompanhamento mostCurrent;
public static Class<?> getObject() {
return consultaacompanhamento.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
