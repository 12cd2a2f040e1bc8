// Stand-in for the B4A runtime's BA: an event goes to the module's public method named "_" plus the event.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.*;
import java.util.Locale;

public class BA {
	public @interface ShortName { String value(); }
	public @interface Hide {}

	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;
	public final Context context;
	private final Object module;

	/** Host: the app's Context, and the module whose subs get the events. */
	public BA(Context Context, Object Module) {
		context = Context;
		module = Module;
		applicationContext = Context.getApplicationContext();
		packageName = Context.getPackageName();
	}

	public static void Log(String Message) { System.out.println(Message); }

	public Object raiseEvent(Object sender, String event, Object... params) { return raiseEvent2(sender, false, event, false, params); }

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String sub = "_" + event.toLowerCase(cul);
		for (Method m : module.getClass().getMethods())
			if (m.getName().equals(sub) && m.getParameterCount() == params.length)
				try {
					return m.invoke(module, params);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
				}
		if (throwErrorIfMissingSub) throw new RuntimeException("Sub not found: " + sub);
		return null;
	}
}
