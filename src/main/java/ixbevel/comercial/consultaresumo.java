package ixbevel.comercial;

/** Activity module consultaresumo: its screen is not part of this work; only what the other modules touch. */
public class consultaresumo extends android.app.Activity {
public static consultaresumo mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
