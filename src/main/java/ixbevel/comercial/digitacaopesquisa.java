package ixbevel.comercial;

/** Activity module digitacaopesquisa: its screen is not part of this work; only what the other modules touch. */
public class digitacaopesquisa extends android.app.Activity {
public static digitacaopesquisa mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
