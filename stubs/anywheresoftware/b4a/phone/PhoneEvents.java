// Stand-in for the Basic-for-Android Phone library: raises prefix_phonestatechanged(state,
// incomingNumber, intent) with the state "IDLE", "RINGING" or "OFFHOOK".
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	@SuppressWarnings("deprecation")
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String event = eventName.toLowerCase(BA.cul) + "_phonestatechanged";
		((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE))
				.listen(new PhoneStateListener() {
					@Override
					public void onCallStateChanged(int state, String incomingNumber) {
						String s = state == TelephonyManager.CALL_STATE_RINGING ? "RINGING"
								: state == TelephonyManager.CALL_STATE_OFFHOOK ? "OFFHOOK" : "IDLE";
						IntentWrapper i = new IntentWrapper();
						// Carries only the action here, where B4A passes the received broadcast
						// intent with its extras.
						i.setObject(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
						ba.raiseEvent(null, event, s, incomingNumber == null ? "" : incomingNumber, i);
					}
				}, PhoneStateListener.LISTEN_CALL_STATE);
	}
}
