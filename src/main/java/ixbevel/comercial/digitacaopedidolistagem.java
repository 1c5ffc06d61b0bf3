package ixbevel.comercial;

/** Activity module digitacaopedidolistagem: its screen is not part of this work; only what the other modules touch. */
public class digitacaopedidolistagem extends android.app.Activity {
public static digitacaopedidolistagem mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
