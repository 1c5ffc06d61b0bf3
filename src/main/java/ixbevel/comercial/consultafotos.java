package ixbevel.comercial;

/** Activity module consultafotos: its screen is not part of this work; only what the other modules touch. */
public class consultafotos extends android.app.Activity {
public static consultafotos mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
