/*
 * Creates a web view for the ads page with height 50 and bottom 0, adds it to the current window,
 * hides it, and shows it again when it fires a load event. call makes sure a top-level call is
 * active, then dispatches on functionId: 1 runs onLoad and any other id runs runScript. runScript
 * stores the view in the adsview variable and registers a second instance with id 1 as its load
 * listener. onLoad finds adsview through its parent scope, so it relies on runScript having
 * assigned that variable first.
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

// One class serves both as the script (id 0) and its nested load handler (id 1).
public class ads extends NativeFunction implements Script
{
	private Object[] constants;
	// script instance that created this nested function
	private ads outer;
	private int functionId;

	private static Object runScript(ads script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // Declares adsview in scope, the one name getParamOrVarName reports for the script.
	    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
	    Callable function;
	    Scriptable receiver;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWebView", cx, scope);
	    // Read the stored receiver right after getPropFunctionAndThis, because any later lookup
	    // overwrites it.
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // Height and bottom are passed as the strings "50" and "0", not as numbers; the zeros in
	    // the int array make every entry a plain property.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "adsview"), OptRuntime.call1(function, receiver, ScriptRuntime.newObjectLiteral( new Object[] { "url", "backgroundColor", "height", "bottom" }, new Object[] { "/ads.htm", "black", "50", "0" }, new int[] { 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "adsview");

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "adsview"), "addEventListener", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // The constructor sets this handler's parent scope to scope, which is where onLoad looks
	    // up adsview.
	    ads loadHandler = new ads(scope, cx, 1);
	    loadHandler.outer = script;
	    OptRuntime.call2(function, receiver, "load", loadHandler, cx, scope)
;

	    function = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope);
	    receiver = ScriptRuntime.lastStoredScriptable(cx);
	    // The view is passed by name, so add receives whatever adsview holds at this point.
	    OptRuntime.call1(function, receiver,  ScriptRuntime.name(cx, scope, "adsview"), cx, scope)
;

	    // the view stays hidden until its page has loaded
	    return OptRuntime.callProp0( ScriptRuntime.name(cx, scope, "adsview"), "hide", cx, scope);


	}

	private static Object onLoad(ads script,
	                                       Context cx,
	                                       Scriptable scope,
	                                       Scriptable thisObj,
	                                       Object[] args)
	{
	    // The event argument is never read; only the shared adsview variable matters.
	    Scriptable closure = script.getParentScope();

	    OptRuntime.callProp0( ScriptRuntime.name(cx, closure, "adsview"), "show", cx, closure);

	    return Undefined.instance;
	}

	public ads()
	{
	    functionId = 0;
	}


	public ads(Scriptable scope, Context cx, int fnIdParam)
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
	    OptRuntime.main(new ads(), args);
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
	            return onLoad(this, cx, scope, thisObj, args);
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
	    // One slot either way: adsview for the script, e for the handler.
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
	        return "adsview";
	    }

	    }

	}


}
