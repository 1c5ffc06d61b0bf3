package ixbevel.comercial;

/** Activity module consultapedidositem: its screen is not part of this work; only what the other modules touch. */
public class consultapedidositem extends android.app.Activity {
public static consultapedidositem mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
