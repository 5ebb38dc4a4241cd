// Stand-in for the B4A phone library: screen orientation and vibration, handed on to Android.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
	/** 0 landscape, 1 portrait, -1 unlocked: the values of Android's own orientation constants. */
	public void SetScreenOrientation(BA ba, int orientation) {
		ba.activity.setRequestedOrientation(orientation);
	}

	public static class PhoneVibrate {
		@SuppressWarnings("deprecation")
		public void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
