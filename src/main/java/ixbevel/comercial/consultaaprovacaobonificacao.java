package ixbevel.comercial;

/** Activity module consultaaprovacaobonificacao: its screen is not part of this work; only what the other modules touch. */
public class consultaaprovacaobonificacao extends android.app.Activity {
public static consultaaprovacaobonificacao mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
