/*
 * The class holds a static mostCurrent slot of its own type and a _process_globals that returns
 * "".
 */
package ixbevel.comercial;

/** Activity module digitacaocadastrocliente: an empty activity, with only what the other modules touch. */
public class digitacaocadastrocliente extends android.app.Activity {
public static digitacaocadastrocliente mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
