// Stand-in for the B4A runtime: the base of the view wrappers. Place and size are kept in the view's
// layout parameters, so width and height read back what was set before Android measures.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Unlike the runtime's View, this stub has no Enabled, RemoveView or SendToBack members.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Creates the view; a click raises eventName_click when the module has that sub. */
	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName);
	}

	protected T createView(Context context) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unlike the runtime, which also wires eventName_longclick, only a click event is hooked here.
	 */
	void innerInitialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(event))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, event));
	}

	private AbsoluteLayout.LayoutParams place() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void update(ViewGroup.LayoutParams lp) {
		getObject().setLayoutParams(lp);
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = place();
		lp.x = left;
		update(lp);
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams lp = place();
		lp.y = top;
		update(lp);
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.width = width;
		update(lp);
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		update(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		update(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
