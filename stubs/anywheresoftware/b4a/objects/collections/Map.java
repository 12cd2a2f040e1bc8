// Stand-in for B4A's Map collection, in the order of insertion.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	private java.util.Map<Object, Object> map;

	public void Initialize() { map = new LinkedHashMap<Object, Object>(); }
	public Object Put(Object Key, Object Value) { return map.put(Key, Value); }
	public Object Get(Object Key) { return map.get(Key); }
}
