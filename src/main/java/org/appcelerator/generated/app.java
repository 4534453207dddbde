/*
 * Runs the app's startup script on the Rhino runtime: it creates an HTTP client, fetches a message
 * and shows it in an alert when the response arrives, includes an update script, stores a default
 * text size, then builds and opens the main window. One class serves as both the top-level script
 * and the onload callback. functionId selects which body runs, and call routes to runScript or
 * onLoadHandler. The two bodies share state through script globals such as xhr, not through Java
 * fields.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app extends NativeFunction implements Script{

	
			/**
			 * Boxed value written to the "textsize" property only when that property is absent.
			 */
			private static Integer DEFAULT_TEXT_SIZE = new Integer(12);
			/**
			 * Compared with loose script equality, so a numeric status of 200 matches.
			 */
			private static Integer HTTP_OK = new Integer(200);

	
	/**
	 * Order matters: onload is attached before send, so the handler is registered before the
	 * request goes out, and the window is configured before open.
	 */
	private static Object runScript(app me, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Sets up the script's top-level declarations in scope before the statements below bind
		// names.
		ScriptRuntime.initScript(me, thisObj, cx, scope, false);

	// Stored as a global named xhr so onLoadHandler can look it up by name later.
	ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope),"createHTTPClient", cx, scope), cx, scope, "xhr");


	// lastStoredScriptable supplies the receiver found by getPropFunctionAndThis, so open runs as
	// a method of xhr.
	OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "open", cx, scope), ScriptRuntime.lastStoredScriptable(cx),"GET",
            "http://www.publisher.example/bigbook/message.txt", cx, scope);


	Object xhr = ScriptRuntime.name(cx, scope, "xhr");
	// A second instance with id 1 acts as the onload function; call routes id 1 to onLoadHandler.
	app onLoad = new app(scope, cx, 1);
	onLoad.parentApp = me;
	ScriptRuntime.setObjectProp(xhr,"onload", onLoad, cx);


	OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "xhr"), "send", cx, scope);


	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx),"/scripts/update.js", cx, scope);


	// Store the default text size only when none has been saved yet
	if(!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "hasProperty", cx, scope), ScriptRuntime.lastStoredScriptable(cx),"textsize", cx, scope))){
	OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx),"textsize",DEFAULT_TEXT_SIZE, cx, scope);
	}

	ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "mainwin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope), ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(
            new Object[]{
                "url",
            },
            new Object[]{
                "main_windows/base_ui.js",
            }, new int[]{ 0,  }, cx, scope),
 cx, scope), cx, scope, "mainwin");


	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "mainwin"), "setBackgroundColor", cx, scope), ScriptRuntime.lastStoredScriptable(cx),"#000", cx, scope);


	// exitOnClose true means closing this window ends the app; the result of open becomes the
	// script's return value.
	return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "mainwin"), "open", cx, scope), ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(
            new Object[]{
                "title",
                "exitOnClose",
                "modal",
            },
            new Object[]{
                "Big Book Viewer",
                Boolean.TRUE,
                Boolean.TRUE,
            }, new int[]{ 0,  0,  0,  }, cx, scope),
 cx, scope);
	
	}
		

	
	/**
	 * Resolves names through the scope the handler was created in, so xhr and Titanium refer to
	 * the script's globals; statusCode is also written there as a global.
	 */
	private static Object onLoadHandler(app me, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = me.getParentScope();

	ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "statusCode"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "xhr"), "status", cx, parentScope), cx, parentScope, "statusCode");


	// Any status other than 200 skips the dialog and falls through to return undefined.
	if(ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "statusCode"), HTTP_OK)){
	ScriptRuntime.getObjectProp(thisObj, "responseText", cx);
	// The response must be longer than one character: "ok" (length 2) shows the dialog, while an
	// empty or single-character body shows nothing.
	if(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj, "responseText", cx), "length", cx, parentScope)) > 1){
	// The dialog shows the response text with a single Close button, and show is called on it
	// straight away.
	OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createAlertDialog", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(
            new Object[]{
                "title",
                "message",
                "buttonNames",
            },
            new Object[]{
                "Message",
                ScriptRuntime.getObjectProp(thisObj, "responseText", cx),
                OptRuntime.newArrayLiteral(new Object[]{"Close"}, null, 0, cx, parentScope),
            }, new int[]{ 0,  0,  0,  }, cx, parentScope),
 cx, parentScope), "show", cx, parentScope);
	}
	}

	return Undefined.instance;
	
	}
	

	/**
	 * Id 0 makes this instance the top-level script; main uses this constructor.
	 */
	public app() {
		functionId = 0;
	}
	
	/**
	 * id selects the body that call runs; init attaches the function to the given scope.
	 */
	public app(Scriptable scope, Context cx, int id) {
		this.functionId = id;
		init(cx, scope);
	}
	
	private final void init(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * 1 selects the onload handler; 0 or any other value runs the top-level script through the
	 * default branch.
	 */
	private int functionId;
	
	/**
	 * Hands a fresh top-level instance to OptRuntime.main to run the script on its own.
	 */
	public static void main(String args[])
	{
		OptRuntime.main(new app(), args);
	}
	/**
	 * Set to the creating script instance on the onload handler; it stays null on the top-level
	 * instance.
	 */
	private app parentApp;
	private Object[] ownVars;
	/**
	 * When no top-level call is active, doTopCall establishes one and calls back into this method,
	 * which then reaches the switch.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result;
		if (!ScriptRuntime.hasTopCall(cx)) {
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
		        switch(functionId) {
		            case 1: {
		                result = onLoadHandler(this, cx, scope, thisObj, args);
		                break;
		                }
		            default: {
		                result = runScript(this, cx, scope, thisObj, args);
		                break;
		                }
        		}
		}
		return result;
	}
	/**
	 * Runs as a script: scope serves both as scope and as this, with no arguments.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}
	/**
	 * An empty name marks the function as anonymous.
	 */
	public String getFunctionName()
	{
			return "";
	}
       public int getLanguageVersion()
       {
                return Context.VERSION_DEFAULT;
       }

	/**
	 * Returns two for both ids, matching the two names getParamOrVarName provides for each.
	 */
	public int getParamAndVarCount()
	{
		return 2;
	}

	public int getParamCount()
	{
	        return 0;

	}
        public boolean getParamOrVarConst(int index)
        {
		return false;
	}
	/**
	 * Index 1 gives the second name and every other index gives the first: id 0 maps 0 to xhr and
	 * 1 to mainwin, and id 1 maps 0 to doc and 1 to alertDialog.
	 */
	public String getParamOrVarName(int index)
	{
		switch(functionId) {
	            case 1: {
	                switch(index) {
	                case 1: {
	                    return "alertDialog";
	                }
	                default: {
	                    return "doc";
	                }
	                }
	            }
	            default: {
	                switch(index) {
	                case 1: {
	                    return "mainwin";
	                }
	                default: {
	                    return "xhr";
	                }
	                }
	            }
		}
	}
}
