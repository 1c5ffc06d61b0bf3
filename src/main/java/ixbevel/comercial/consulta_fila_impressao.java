/*
 * consulta_fila_impressao has a static mostCurrent slot of its own type and a _process_globals
 * hook that returns "".
 */
package ixbevel.comercial;

/** Activity module consulta_fila_impressao: an empty activity, with only what the other modules touch. */
public class consulta_fila_impressao extends android.app.Activity {
public static consulta_fila_impressao mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
