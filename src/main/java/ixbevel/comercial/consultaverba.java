/*
 * All it has is a static mostCurrent slot of this type and a _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module consultaverba: an empty activity, with only what the other modules touch. */
public class consultaverba extends android.app.Activity {
public static consultaverba mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
