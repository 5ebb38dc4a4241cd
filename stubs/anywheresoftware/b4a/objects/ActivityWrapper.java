// Stand-in for the B4A runtime: the activity as its modules see it, wrapping its BALayout.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	private final BA ba;

	/** A touch on the activity raises name_touch(action, x, y) when the module has that sub. */
	public ActivityWrapper(final BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
		final String event = name.toLowerCase(BA.cul) + "_touch";
		if (ba.subExists(event)) {
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, event, e.getAction(), e.getX(), e.getY());
				return true;
			});
		}
	}

	/** The activity was set up by its constructor; its events stay as they are. */
	@Override
	public void Initialize(BA ba, String eventName) {
	}

	/**
	 * Adds the views of the layout resource of that name, each bound to the activity's field named
	 * after its id in lower case, with its clicks raised as id_click.
	 */
	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		// This stub reads an Android layout resource, whereas B4A's LoadLayout reads a designer
		// .bal file from the assets.
		Resources res = ba.context.getResources();
		int id = res.getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		while (root.getChildCount() > 0) {
			View view = root.getChildAt(0);
			root.removeViewAt(0);
			getObject().addView(view);
			String name = res.getResourceEntryName(view.getId());
			ViewWrapper<View> field = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul)).get(ba.activity);
			field.setObject(view);
			field.innerInitialize(ba, name);
		}
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(Object title) {
		ba.activity.setTitle(BA.ObjectToCharSequence(title));
	}
}
