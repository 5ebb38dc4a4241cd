// Stand-in for the B4A runtime: the base of the classes (glimage, dedialogs) that other code creates.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getActivityBA();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		/** The BA of the activity now shown by the class's process, or the class's own BA. */
		public BA getActivityBA() {
			BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			return activityBA == null ? ba : activityBA;
		}
	}
}
