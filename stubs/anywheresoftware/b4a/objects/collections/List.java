// Stand-in for B4A's List collection.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> list;

	public void Initialize() { list = new ArrayList<Object>(); }
	public void Add(Object Item) { list.add(Item); }
	public Object Get(int Index) { return list.get(Index); }
	public int getSize() { return list.size(); }
}
