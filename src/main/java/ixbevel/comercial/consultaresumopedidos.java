package ixbevel.comercial;

/** Activity module consultaresumopedidos: its screen is not part of this work; only what the other modules touch. */
public class consultaresumopedidos extends android.app.Activity {
public static consultaresumopedidos mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
