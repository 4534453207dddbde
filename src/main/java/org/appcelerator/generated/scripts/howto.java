/*
 * Shows a How-To alert with a single OK button that explains chapter navigation and changing the
 * font size. call makes sure a top-level call is active and then runs runScript, and exec enters
 * through call.
 */
package org.appcelerator.generated.scripts;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class howto extends NativeFunction implements Script
{
	private Object[] constants;
	private howto outer;
	private int functionId = 0;

	private static Object runScript(howto script,
	                                Context cx,
	                                Scriptable scope,
	                                Scriptable thisObj,
	                                Object[] args)
	{
	    // Declares alertDialog in scope before the bind below looks for it.
	    ScriptRuntime.initScript(script, thisObj, cx, scope, false);

	    // The dialog is created and shown in one expression, so alertDialog receives the value
	    // returned by show, not the object createAlertDialog returned. The zeros mark all three
	    // literal entries as plain properties.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "alertDialog"), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createAlertDialog", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral( new Object[] { "title", "message", "buttonNames" }, new Object[] { "How-To", "Click on a chapter to read it, press back to go back to the chapter list.\nPress menu and then settings to change font size.", OptRuntime.newArrayLiteral(new Object[] { "OK" }, null, 0, cx, scope) }, new int[] { 0, 0, 0 }, cx, scope), cx, scope), "show", cx, scope), cx, scope, "alertDialog");

	    // The script returns undefined whatever show returned.
	    return Undefined.instance;


	}

	public static void main(String args[])
	{
	    OptRuntime.main(new howto(), args);
	}


	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
	    if (!ScriptRuntime.hasTopCall(cx))
	    {
	        // Without an active top call, doTopCall sets one up and re-enters this method.
	        return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
	    }
	    else
	    {
	        return runScript(this, cx, scope, thisObj, args);
	    }

	}


	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
	    // Uses the scope as this and passes null arguments.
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
	    return 1;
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
	    // The only declared variable, so the same name comes back for any index.
	    return "alertDialog";
	}


}
