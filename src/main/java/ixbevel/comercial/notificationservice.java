/*
 * getObject returns the class itself, and onBind returns null, so a client that binds gets no
 * IBinder. _process_globals returns "" and sets nothing.
 */
package ixbevel.comercial;

/** Service module notificationservice: an empty service, with only what the other modules touch. */
public class notificationservice extends android.app.Service {
public static Class<?> getObject() {
return notificationservice.class;
}
public static String  _process_globals() throws Exception{
return "";
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
}
