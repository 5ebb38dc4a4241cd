// Stand-in for the ad library's AdView. No ad service is rebuilt: the view stays empty, and LoadAd
// reports through eventName_failedtoreceivead that no ad service is reachable.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	private BA ba;
	private String event;

	public void Initialize(BA ba, String eventName, String publisherId) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		setObject(new View(ba.context));
	}

	public void LoadAd() {
		BA.handler.post(() -> ba.raiseEvent(getObject(), event + "_failedtoreceivead", "No ad service is reachable"));
	}
}
