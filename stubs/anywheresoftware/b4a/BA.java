// Stand-in for the B4A runtime's BA (the host that loads this library): it hands events to the
// module's subs, which are the public methods named "_" plus the event name.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {}

	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;

	public final Context context;
	private final Object target;

	/** Context: the app's; Target: the module whose subs receive the events. */
	public BA(Context Context, Object Target) {
		context = Context;
		target = Target;
		applicationContext = Context.getApplicationContext();
		packageName = Context.getPackageName();
	}

	public static void Log(String Message) {
		System.out.println(Message);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String sub = "_" + event.toLowerCase(cul);
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(sub) && m.getParameterTypes().length == params.length) {
				try {
					return m.invoke(target, params);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		if (throwErrorIfMissingSub)
			throw new RuntimeException("Sub not found: " + sub);
		return null;
	}
}
