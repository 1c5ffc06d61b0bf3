package ixbevel.comercial;

/** Activity module consultapedidos: its screen is not part of this work; only what the other modules touch. */
public class consultapedidos extends android.app.Activity {
public static consultapedidos mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
