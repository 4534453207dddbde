/*
 * Builds and shows an About alert dialog with OK and Contact buttons, and includes the email
 * script when a click reports index 1. The runtime enters through exec or call, and call first
 * makes sure a top-level call is active. It then dispatches on functionId: 1 goes to onClick, and
 * any other id goes to runScript. runScript creates a second instance with id 1 and registers it
 * as the click listener. That instance's parent scope is the scope runScript ran in, so the
 * handler resolves Ti there.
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
public class about extends NativeFunction implements Script
{
	private Object[] constants;
	// script instance that created this nested function
	private about outer;
	private int functionId;

	private static Object runScript(about script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // Declares the script's one variable, alertDialog, as reported by getParamOrVarName, in
	    // scope before any statement runs, so the bind below finds a holder for it.
	    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
	    Callable function;
	    Scriptable receiver;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createAlertDialog", cx, scope);
	    // getPropFunctionAndThis stores the receiver as a side effect, so it must be read here,
	    // before the next lookup replaces it, or the call would run with the wrong this.
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // The zeros in the int array make all three entries plain properties rather than getters
	    // or setters; the button names are listed in the order OK, Contact, and the created dialog
	    // is assigned to alertDialog.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "alertDialog"), OptRuntime.call1(function, receiver, ScriptRuntime.newObjectLiteral( new Object[] { "title", "message", "buttonNames" }, new Object[] { "About", "App designed by Sam Porter\nText retreived from http://wap.textsource.example/", OptRuntime.newArrayLiteral(new Object[] { "OK", "Contact" }, null, 0, cx, scope) }, new int[] { 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "alertDialog");

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "alertDialog"), "addEventListener", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // Id 1 makes call route to onClick; the constructor also sets this instance's parent scope
	    // to scope, which onClick later reads as its closure.
	    about clickHandler = new about(scope, cx, 1);
	    clickHandler.outer = script;
	    OptRuntime.call2(function, receiver, "click", clickHandler, cx, scope)
;

	    // The value returned by show becomes the script's result.
	    return OptRuntime.callProp0( ScriptRuntime.name(cx, scope, "alertDialog"), "show", cx, scope);


	}

	private static Object onClick(about script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // Names resolve from the handler's parent scope, not from the scope the caller passes. The
	    // test below compares loosely with the number 1, so an index of 1 or "1" both match. A
	    // call with no arguments is padded to one undefined argument, and reading index from
	    // undefined raises a script TypeError.
	    Scriptable closure = script.getParentScope();

	    // index 1 is the "Contact" button
	    if (ScriptRuntime.eq( ScriptRuntime.getObjectProp(((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0], "index", cx, closure),  OptRuntime.oneObj))
	    {
	        Callable function;
	        Scriptable receiver;

	        function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, closure, "Ti"), "include", cx, closure);
	        receiver = ScriptRuntime.lastStoredScriptable(cx);
	        // The handler's own result stays undefined whatever include returns.
	        OptRuntime.call1(function, receiver, "/scripts/email.js", cx, closure);
	    }

	    return Undefined.instance;
	}

	/**
	 * Leaves id 0 and sets no parent scope, so the caller must supply a scope through exec or
	 * call.
	 */
	public about()
	{
	    functionId = 0;
	}


	public about(Scriptable scope, Context cx, int fnIdParam)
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
	    OptRuntime.main(new about(), args);
	}


	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
	    // Without an active top call, doTopCall sets one up and calls back into this method, which
	    // then takes the else branch.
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
	    // Uses the scope itself as this and passes null arguments, which runScript never reads.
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
	    // One slot in both roles: the variable alertDialog for the script, the parameter e for the
	    // handler.
	    return 1;
	}


	@Override
	public int getParamCount()
	{
	    switch (functionId)
	    {
	    case 1:
	    {
	        return 1;
	    }

	    default:
	    {
	        return 0;
	    }

	    }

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
	        return "e";
	    }

	    default:
	    {
	        return "alertDialog";
	    }

	    }

	}


}
