/*
 * The class declares a static mostCurrent slot typed as itself and a _process_globals hook that
 * only returns "".
 */
package ixbevel.comercial;

/** Activity module consultaroteriosvendedores: an empty activity, with only what the other modules touch. */
public class consultaroteriosvendedores extends android.app.Activity {
public static consultaroteriosvendedores mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
