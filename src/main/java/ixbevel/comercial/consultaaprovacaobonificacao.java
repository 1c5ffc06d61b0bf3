/*
 * The class has a static mostCurrent slot of its own type and a _process_globals hook that changes
 * no state and returns "".
 */
package ixbevel.comercial;

/** Activity module consultaaprovacaobonificacao: an empty activity, with only what the other modules touch. */
public class consultaaprovacaobonificacao extends android.app.Activity {
public static consultaaprovacaobonificacao mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
