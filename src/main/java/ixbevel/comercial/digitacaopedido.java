/*
 * The class keeps a static mostCurrent slot of this type and a _process_globals that only returns
 * "".
 */
package ixbevel.comercial;

/** Activity module digitacaopedido: an empty activity, with only what the other modules touch. */
public class digitacaopedido extends android.app.Activity {
public static digitacaopedido mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
