/*
 * Opens an email dialog with a fixed subject, one recipient and an empty message body. call makes
 * sure a top-level call is active and then goes straight to runScript, since this class serves
 * only as a script. exec enters through call.
 */
package org.appcelerator.generated.scripts;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class email extends NativeFunction implements Script
{
	private Object[] constants;
	private email outer;
	private int functionId = 0;

	private static Object runScript(email script,
	                                Context cx,
	                                Scriptable scope,
	                                Scriptable thisObj,
	                                Object[] args)
	{
	    // Declares emailDialog in scope so the bind below finds a holder for it.
	    ScriptRuntime.initScript(script, thisObj, cx, scope, false);

	    // createEmailDialog takes no arguments, so every setting is applied afterwards as a
	    // property.
	    ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "emailDialog"), OptRuntime.callProp0( ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createEmailDialog", cx, scope), cx, scope, "emailDialog");

	    ScriptRuntime.setObjectProp( ScriptRuntime.name(cx, scope, "emailDialog"), "subject", "The Big Book Viewer", cx);

	    // toRecipients is set to a one-element array literal, not a bare string.
	    ScriptRuntime.setObjectProp( ScriptRuntime.name(cx, scope, "emailDialog"), "toRecipients", OptRuntime.newArrayLiteral(new Object[] { "sam.porter@mail.example" }, null, 0, cx, scope), cx);

	    ScriptRuntime.setObjectProp( ScriptRuntime.name(cx, scope, "emailDialog"), "messageBody", "", cx);

	    // open runs only after all three properties are set, and its result becomes the script's
	    // result.
	    return OptRuntime.callProp0( ScriptRuntime.name(cx, scope, "emailDialog"), "open", cx, scope);


	}

	public static void main(String args[])
	{
	    OptRuntime.main(new email(), args);
	}


	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
	    // Without an active top call, doTopCall sets one up and re-enters this method.
	    if (!ScriptRuntime.hasTopCall(cx))
	    {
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
	    return "emailDialog";
	}


}
