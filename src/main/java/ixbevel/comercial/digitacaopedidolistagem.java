/*
 * The class declares a static mostCurrent slot of its own type and a _process_globals that returns
 * "" and sets nothing.
 */
package ixbevel.comercial;

/** Activity module digitacaopedidolistagem: an empty activity, with only what the other modules touch. */
public class digitacaopedidolistagem extends android.app.Activity {
public static digitacaopedidolistagem mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
