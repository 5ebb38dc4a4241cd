// Stand-in for the B4A runtime: check boxes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Lacks the runtime's radio and toggle button wrappers.
 */
public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
