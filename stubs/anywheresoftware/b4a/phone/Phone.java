// Stand-in for the Basic-for-Android Phone library: device facts, wake locks and the log reader.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class Phone {
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	private static TelephonyManager tm() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String GetNetworkOperatorName() {
		return tm().getNetworkOperatorName();
	}

	public static String GetPhoneType() {
		switch (tm().getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_GSM:
				return "GSM";
			case TelephonyManager.PHONE_TYPE_CDMA:
				return "CDMA";
			default:
				return "NONE";
		}
	}

	/**
	 * Has no members here, unlike B4A's PhoneId, which reads device and SIM identifiers.
	 */
	public static class PhoneId {
	}

	/** Keeps the device awake: KeepAlive the screen, PartialLock the processor. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive, partial;

		private static PowerManager pm() {
			return (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			keepAlive = pm().newWakeLock(
					(brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK), "B4A:KeepAlive");
			keepAlive.acquire();
		}

		public void PartialLock(BA ba) {
			ReleasePartialLock();
			partial = pm().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:Partial");
			partial.acquire();
		}

		public void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}
	}

	/**
	 * The device log reader. No log process runs here: the lines the app itself logs with the tag
	 * "B4A" (BA.LogInfo, Common.LogImpl) are what it reads, raised as prefix_logcatdata(bytes, length).
	 */
	public static class LogCat {
		private static BA ba;
		private static String eventName;

		public void LogCatStart(BA ba, String[] args, String eventName) {
			// args is ignored here, where B4A passes it to the logcat command it starts.
			LogCat.ba = ba;
			LogCat.eventName = eventName.toLowerCase(BA.cul);
		}

		public void LogCatStop() {
			ba = null;
		}

		public static void read(String line) {
			if (ba == null)
				return;
			byte[] data = (line + "\n").getBytes(StandardCharsets.UTF_8);
			ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_logcatdata", false,
					new Object[] {data, data.length});
		}
	}
}
