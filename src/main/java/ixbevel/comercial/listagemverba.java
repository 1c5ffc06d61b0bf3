/*
 * getObject returns the class object rather than an instance, next to a static mostCurrent slot
 * and a _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module listagemverba: an empty activity, with only what the other modules touch. */
public class listagemverba extends android.app.Activity {
public static listagemverba mostCurrent;
public static Class<?> getObject() {
return listagemverba.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
