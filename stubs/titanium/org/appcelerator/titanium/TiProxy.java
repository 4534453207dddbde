// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.TopLevel;
import org.mozilla.javascript.Undefined;

/**
 * A script object of the Titanium API: Java methods and properties that scripts call, and the
 * listeners that scripts add with addEventListener.
 */
public class TiProxy extends ScriptableObject
{
	/** The body of a script method that gives back a value. */
	public interface Method {
		Object call(Object[] args);
	}

	/** The body of a script method that gives back nothing. */
	public interface Action {
		void run(Object[] args);
	}

	protected final TiRootActivity activity;
	private final Map<String, List<Function>> listeners = new HashMap<>();

	public TiProxy(TiRootActivity activity) {
		this.activity = activity;
		ScriptRuntime.setBuiltinProtoAndParent(this, activity.scope, TopLevel.Builtins.Object);
		action("addEventListener", args -> listeners.computeIfAbsent(Context.toString(args[0]), type -> new ArrayList<>())
				.add((Function) args[1]));
	}

	@Override
	public String getClassName() {
		return "Object";
	}

	public void function(String name, Method body) {
		defineProperty(getParentScope(), name, 0, (cx, scope, thisObj, args) -> body.call(args), DONTENUM, DONTENUM);
	}

	public void action(String name, Action body) {
		function(name, args -> {
			body.run(args);
			return Undefined.instance;
		});
	}

	/**
	 * A property whose every assignment, from the creating options or later from a script, is also
	 * handed to onSet.
	 */
	public void property(String name, Consumer<Object> onSet) {
		Object[] value = {Undefined.instance};
		defineProperty(name, () -> value[0], newValue -> onSet.accept(value[0] = newValue), 0);
	}

	/** Copies the properties of a script's options object, such as {title: "..."}, onto this one. */
	public TiProxy apply(Object options) {
		if (options instanceof Scriptable) {
			Scriptable from = (Scriptable) options;
			for (Object id : from.getIds()) {
				put(id.toString(), this, from.get(id.toString(), from));
			}
		}
		return this;
	}

	/** The property's value, undefined where it was never set. */
	public Object option(String name) {
		Object value = get(name, this);
		return value == NOT_FOUND ? Undefined.instance : value;
	}

	public String string(String name) {
		return Context.toString(option(name));
	}

	/** Calls the listeners of type with an event holding the given name, value pairs. */
	public void fire(String type, Object... properties) {
		// The event carries only the given pairs in this stub, unlike Titanium, which also sets
		// type and source on every event it fires.
		NativeObject event = new NativeObject();
		ScriptRuntime.setBuiltinProtoAndParent(event, activity.scope, TopLevel.Builtins.Object);
		for (int i = 0; i < properties.length; i += 2) {
			event.put((String) properties[i], event, properties[i + 1]);
		}
		for (Function listener : List.copyOf(listeners.getOrDefault(type, List.of()))) {
			activity.call(listener, this, event);
		}
	}

	public static Object arg(Object[] args, int index) {
		return index < args.length ? args[index] : Undefined.instance;
	}
}
