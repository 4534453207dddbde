/*
 * Builds an Android options menu with one Settings item whose click includes the settings window
 * script. runScript logs a debug line, creates the menu and item1, and registers a second instance
 * with id 1 as the item's click listener. It then adds the item to the menu and installs the menu
 * with setMenu. call makes sure a top-level call is active and dispatches on functionId: 1 goes to
 * onClick and anything else to runScript. The handler looks up Ti through its parent scope, which
 * is the scope runScript passed when creating it.
 */
package org.appcelerator.generated.scripts;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

// One class serves both as the script (id 0) and its nested click handler (id 1).
public class menu extends NativeFunction implements Script
{
	private Object[] constants;
	// script instance that created this nested function
	private menu outer;
	private int functionId;

	private static Object runScript(menu script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // Declares both variables reported by getParamOrVarName, menu and item1, in scope.
	    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
	    Callable function;
	    Scriptable receiver;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "debug", cx, scope);
	    // Read the stored receiver at once, before another lookup replaces it.
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    OptRuntime.call1(function, receiver, "Creating the Android Main menu items", cx, scope)
;

	    // The new menu is stored in the menu variable before any item exists.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "menu"), OptRuntime.callProp0( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "Android", cx, scope), "OptionMenu", cx, scope), "createMenu", cx, scope), cx, scope, "menu");

	    // Here the receiver is read inline as the next argument; Java evaluates arguments left to
	    // right, so it is taken right after getPropFunctionAndThis stores it.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "item1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "Android", cx, scope), "OptionMenu", cx, scope), "createMenuItem", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral( new Object[] { "title" }, new Object[] { "Settings" }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "item1");

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "item1"), "addEventListener", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // Id 1 routes call to onClick, and the constructor sets the handler's parent scope to
	    // scope.
	    menu clickHandler = new menu(scope, cx, 1);
	    clickHandler.outer = script;
	    OptRuntime.call2(function, receiver, "click", clickHandler, cx, scope)
;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "menu"), "add", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // The listener is attached before the item is added, and setMenu runs only once the item
	    // is in the menu.
	    OptRuntime.call1(function, receiver,  ScriptRuntime.name(cx, scope, "item1"), cx, scope)
;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "Android", cx, scope), "OptionMenu", cx, scope), "setMenu", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // setMenu's return value becomes the script's result.
	    return OptRuntime.call1(function, receiver,  ScriptRuntime.name(cx, scope, "menu"), cx, scope);


	}

	private static Object onClick(menu script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // The click event is not read; the handler declares no parameters.
	    Scriptable closure = script.getParentScope();
	    Callable function;
	    Scriptable receiver;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, closure, "Ti"), "include", cx, closure);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // The handler's result stays undefined whatever include returns.
	    OptRuntime.call1(function, receiver, "/main_windows/settings.js", cx, closure);

	    return Undefined.instance;
	}

	public menu()
	{
	    functionId = 0;
	}


	public menu(Scriptable scope, Context cx, int fnIdParam)
	{
	    this.functionId = fnIdParam;

	    initFunction(cx, scope);

	}

	private final void initFunction(Context cx, Scriptable scope)
	{
	    initScriptFunction(cx, scope);

	}

	public static void main(String args[])
	{
	    OptRuntime.main(new menu(), args);
	}


	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
	    // Without an active top call, doTopCall sets one up and re-enters this method, which then
	    // takes the else branch.
	    if (!ScriptRuntime.hasTopCall(cx))
	    {
	        return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
	    }
	    else
	    {
	        switch (functionId)
	        {
	        case 1:
	        {
	            return onClick(this, cx, scope, thisObj, args);
	        }

	        default:
	        {
	            return runScript(this, cx, scope, thisObj, args);
	        }

	        }

	    }

	}


	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
	    // Uses the scope as this and passes null arguments, which neither branch reads.
	    return call(cx, scope, scope, null);
	}


	@Override
	public String getFunctionName()
	{
	    return "";
	}


	@Override
	public int getLanguageVersion()
	{
	    return Context.VERSION_DEFAULT;
	}


	@Override
	public int getParamAndVarCount()
	{
	    // The handler has no slots; the script has two, with index 0 for menu and 1 for item1.
	    switch (functionId)
	    {
	    case 1:
	    {
	        return 0;
	    }

	    default:
	    {
	        return 2;
	    }

	    }

	}


	@Override
	public int getParamCount()
	{
	    return 0;
	}


	@Override
	public boolean getParamOrVarConst(int index)
	{
	    return false;
	}


	@Override
	public String getParamOrVarName(int index)
	{
	    switch (functionId)
	    {
	    case 1:
	    {
	        // The handler declares no slots, so there is no name to return.
	        return null;
	    }

	    default:
	    {
	        // Index 1 maps to item1, and every other index, including 0, maps to menu.
	        switch (index)
	        {
	        case 1:
	        {
	            return "item1";
	        }

	        default:
	        {
	            return "menu";
	        }

	        }
	    }

	    }

	}


}
