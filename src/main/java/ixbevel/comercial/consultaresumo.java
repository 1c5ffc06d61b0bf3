/*
 * The class declares a static mostCurrent slot of this type and a _process_globals that only
 * returns "".
 */
package ixbevel.comercial;

/** Activity module consultaresumo: an empty activity, with only what the other modules touch. */
public class consultaresumo extends android.app.Activity {
public static consultaresumo mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
