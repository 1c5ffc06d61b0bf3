/*
 * getObject returns the class itself, not an instance, alongside a static mostCurrent slot and a
 * _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module menuconsultas: an empty activity, with only what the other modules touch. */
public class menuconsultas extends android.app.Activity {
public static menuconsultas mostCurrent;
public static Class<?> getObject() {
return menuconsultas.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
