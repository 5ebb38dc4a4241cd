// Stand-in for the reflection add-on library: calls a method of Target by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** Calls method(argument); type "java.lang.boolean" passes the argument as a boolean. */
	public Object RunMethod2(String method, String argument, String type) throws Exception {
		// Unlike the library, this stub converts only java.lang.boolean to a primitive.
		if (type.equals("java.lang.boolean"))
			return Target.getClass().getMethod(method, boolean.class).invoke(Target, Boolean.parseBoolean(argument));
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, argument);
	}
}
