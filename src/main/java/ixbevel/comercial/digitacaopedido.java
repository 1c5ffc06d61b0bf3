package ixbevel.comercial;

/** Activity module digitacaopedido: its screen is not part of this work; only what the other modules touch. */
public class digitacaopedido extends android.app.Activity {
public static digitacaopedido mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
