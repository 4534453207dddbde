/*
 * A script function that fetches a text file over HTTP and, if the reply is a web address, opens
 * it. The top-level body creates a Titanium HTTP client, stores it in the scope variable xhr1, and
 * sends a GET request. A second instance of the same class, with functionId 1, serves as that
 * client's onload handler. Both instances share the variables of the scope they were created with.
 * call picks which body runs from functionId.
 */
package org.appcelerator.generated.scripts;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class update
    extends NativeFunction
    implements Script
{
    /**
     * Loosely compared with the response status in onResponse, so a numeric 200 or the string
     * "200" both count as success.
     */
    private static Integer HTTP_OK = new Integer(200);
    private update owner;
    private Object[] regexps;
    /**
     * 1 selects the onload handler body; every other value, including the default 0, selects the
     * top-level script body.
     */
    private int functionId;

    /**
     * Builds the top-level script without a scope; exec or main supplies one when it runs.
     */
    public update() { functionId=0;}
    /**
     * Used for the nested handler; initFunction records scope as its parent scope, which
     * onResponse later reads variables from.
     */
    public update(Scriptable scope, Context cx, int id)
    {
        functionId=id;
        this.initFunction(cx, scope);
    }

    private final void initFunction(Context cx, Scriptable scope)
    {
        this.initScriptFunction(cx, scope);
    }

    /**
     * Runs the top-level script as a standalone program through Rhino's optimizer runtime.
     */
    public static void main(String[] args) { OptRuntime.main(new update(), args); }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // With no script call already active, doTopCall sets one up and re-enters this method, so
        // the switch below always runs inside a top call.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
        switch(this.functionId) {
      default:;
      return loadLinkFile(this,cx,scope,thisObj,args);
      case 1:
      return onResponse(this,cx,scope,thisObj,args);
    }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with the scope also acting as this and no arguments; a handler instance,
        // with functionId 1, would run onResponse here instead.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        switch(this.functionId) {
      default:;
      return "";
    }
    }

    @Override
    public int getLanguageVersion() { return Context.VERSION_DEFAULT; }

    @Override
    public int getParamAndVarCount() {
        switch(this.functionId) {
      default:;
      return 1;
    }
    }

    @Override
    public int getParamCount() {
        switch(this.functionId) {
      default:;
      return 0;
    }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        switch(this.functionId) {
      default:;
      return false;
    }
    }

    /**
     * Each body declares one name: "doc" for the handler and "xhr1" for the top level, whatever
     * the index.
     */
    @Override
    public String getParamOrVarName(int index) {
        switch(this.functionId) {
      case 1:
      switch(index) {
      default:;
      return "doc";
    }
      default:;
      switch(index) {
      default:;
      return "xhr1";
    }
    }
    }

    private static Object loadLinkFile(
             update script
            ,Context cx
            ,Scriptable scope
            ,Scriptable thisObj
            ,Object[] args)
    {
        // Declares the script's variables, such as xhr1, in scope before any statement runs.
        ScriptRuntime.initScript(script,thisObj,cx,scope,false);
        OptRuntime.callName(new Object[]{"included"},"alert",cx,scope);
        // Creates the client through Titanium.Network.createHTTPClient and assigns it to xhr1,
        // which the handler reads back by name.
        ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"xhr1"),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"Network",cx,scope),"createHTTPClient",cx,scope),cx,scope,"xhr1");
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"xhr1"),"open",cx,scope),ScriptRuntime.lastStoredScriptable(cx),"GET","http://app.example/bigbook/link.txt",cx,scope);
        Object xhr = ScriptRuntime.name(cx,scope,"xhr1");
        // nested function used as the request's onload handler
        update onloadFunction = new update(scope, cx, 1);
        onloadFunction.owner = script;
        // The handler is attached before send so that it is in place when the response arrives.
        ScriptRuntime.setObjectProp(xhr,"onload",onloadFunction,cx);
        return OptRuntime.callProp0(ScriptRuntime.name(cx,scope,"xhr1"),"send",cx,scope);
    }

    private static Object onResponse(
             update script
            ,Context cx
            ,Scriptable scope
            ,Scriptable thisObj
            ,Object[] args)
    {
        // Variable lookups go through the scope the handler was built with, not the scope passed
        // to this call, so xhr1 and statusCode resolve to the script's variables.
        Scriptable parentScope=script.getParentScope();
        ScriptRuntime.setName(ScriptRuntime.bind(cx,parentScope,"statusCode"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"xhr1"),"status",cx,parentScope),cx,parentScope,"statusCode");
        // Any status other than 200 shows an alert and ignores the body.
        if(!ScriptRuntime.eq(ScriptRuntime.name(cx,parentScope,"statusCode"),HTTP_OK)) {
            OptRuntime.callName(new Object[]{"Error!"},"alert",cx,parentScope);
        } else {
            ScriptRuntime.getObjectProp(thisObj,"responseText",cx);
            if(!(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj,"responseText",cx),"length",cx,parentScope))>1.0)) {
            } else if(ScriptRuntime.toString(ScriptRuntime.getObjectProp(thisObj,"responseText",cx)).matches("(?is)https?://.*")) {
                // only an http or https address is opened
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"Platform",cx,parentScope),"openURL",cx,parentScope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectProp(thisObj,"responseText",cx),cx,parentScope);
            }
        }
        // Returns undefined whatever the outcome, so the caller gets no value from the handler.
        return Undefined.instance;
    }

}
