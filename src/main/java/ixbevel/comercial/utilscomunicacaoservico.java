package ixbevel.comercial;

/** Service module utilscomunicacaoservico: an empty service, with only what the other modules touch. */
public class utilscomunicacaoservico extends android.app.Service {
public static Class<?> getObject() {
return utilscomunicacaoservico.class;
}
public static String  _process_globals() throws Exception{
return "";
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
}
