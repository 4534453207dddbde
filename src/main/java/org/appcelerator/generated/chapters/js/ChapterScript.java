/*
 * A Rhino script object whose body does nothing but initialise the script in the given scope and
 * return undefined. exec passes the scope as both scope and this into call. call then either
 * starts a top-level call through ScriptRuntime.doTopCall or, when one is already active on the
 * Context, runs runScript directly. main hands a fresh instance to OptRuntime.main.
 */
package org.appcelerator.generated.chapters.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class ChapterScript extends NativeFunction implements Script {

	private static Object runScript(ChapterScript s, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs) {
		ScriptRuntime.initScript(s, thisObj, cx, scope, false);
		return Undefined.instance;
	}

	private ChapterScript outerScript;
	private Object[] regexps;
	private int functionId;

	public ChapterScript() {
		functionId = 0;
	}

	/**
	 * hasTopCall is false when no script is active on this Context; doTopCall then sets one up and
	 * calls back into call, which takes the runScript branch.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		return !ScriptRuntime.hasTopCall(cx)
		       ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
		       : runScript(this, cx, scope, thisObj, args);
	}

	public final Object exec(Context cx, Scriptable scope) {
		// The scope doubles as this, and args is null, which runScript never reads.
		return call(cx, scope, scope, null);
	}

    public int getParamCount() { return 0; };

    public int getParamAndVarCount() { return 0; };

    public boolean getParamOrVarConst(int paramOrVarIndex) {
		return false;
    };

    public String getParamOrVarName(int paramOrVarIndex) { return null; };

    public int getLanguageVersion() { return Context.VERSION_DEFAULT; };

    public String getFunctionName() { return ""; };

	public static void main(String[] args) {
		OptRuntime.main(new ChapterScript(), args);
	}

}
