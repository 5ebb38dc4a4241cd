// Stand-in for the B4A runtime: a list wrapping a java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Sorts numbers or strings, case-sensitively, in ascending or descending order. */
	@SuppressWarnings("unchecked")
	public void Sort(boolean ascending) {
		getObject().sort((a, b) -> ascending ? ((Comparable<Object>) a).compareTo(b) : ((Comparable<Object>) b).compareTo(a));
	}
}
