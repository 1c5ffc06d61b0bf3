/*
 * The class holds a static mostCurrent slot of its own type and a _process_globals hook that
 * returns "" and sets nothing.
 */
package ixbevel.comercial;

/** Activity module consultaresumopedidos: an empty activity, with only what the other modules touch. */
public class consultaresumopedidos extends android.app.Activity {
public static consultaresumopedidos mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
