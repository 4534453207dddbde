/*
 * Builds a settings window in Titanium through Rhino's runtime calls and lets a slider change the
 * stored text size. The script body, initWindow, binds four names in the script scope: a window,
 * two labels and a slider. It then registers a second instance of this class, with functionId 1,
 * as the slider's change listener, adds the three views and opens the window. When the slider
 * moves, onSliderChange resolves those same names through the listener's parent scope. It writes
 * the rounded value to the "textsize" property, then restyles the label from that stored value.
 * call dispatches on functionId; the metadata methods describe each function's parameters and
 * variables.
 */
package org.appcelerator.generated.main_windows;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class settings extends NativeFunction implements Script{

private  settings enclosing;
private  Object[] captured;
// 0 = the script body, 1 = the slider's change listener
private  int functionId;

/**
 * Shared layout numbers, boxed so they can go straight into object literals. FONT_SIZE styles both
 * labels, and the slider runs from SLIDER_MIN 8 to SLIDER_MAX 24.
 */
static private Integer  FONT_SIZE = new Integer (15);static private Integer  LABEL_TOP = new Integer (70);static private Integer  LABEL_WIDTH = new Integer (300);static private Integer  VALUE_TOP = new Integer (10);static private Integer  SLIDER_MIN = new Integer (8);static private Integer  SLIDER_MAX = new Integer (24);static private Integer  SLIDER_WIDTH = new Integer (100);static private Integer  SLIDER_TOP = new Integer (40);
/**
 * Runs the top-level script and returns whatever win.open returns. initScript must run first so
 * that the four bound names exist in scope before setName assigns them.
 */
private static Object initWindow(settings fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args){
    // The final false passes the eval flag as false.
    ScriptRuntime.initScript(fn, thisObj, context, scope, false);

    // Each getPropFunctionAndThis stores the receiver that lastStoredScriptable reads next. That
    // read must come before any other getPropFunctionAndThis call, which would replace the stored
    // receiver.
    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createWindow", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"exitOnClose"}, new Object[]{false}, new int[]{0}, context, scope), context, scope), context, scope, "win");

    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "basicSliderLabel"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "color", "font", "textAlign", "top", "width", "height"}, new Object[]{"Example text.", "#999", ScriptRuntime.newObjectLiteral(new Object[]{"fontFamily", "fontSize"}, new Object[]{"Helvetica Neue", FONT_SIZE}, new int[]{0, 0}, context, scope), "center", LABEL_TOP, LABEL_WIDTH, "auto"}, new int[]{0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "basicSliderLabel");

    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "value"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "color", "font", "textAlign", "top", "width", "height"}, new Object[]{"Font Size", "#999", ScriptRuntime.newObjectLiteral(new Object[]{"fontFamily", "fontSize"}, new Object[]{"Helvetica Neue", FONT_SIZE}, new int[]{0, 0}, context, scope), "center", VALUE_TOP, LABEL_WIDTH, "auto"}, new int[]{0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "value");

    // The slider starts at the persisted getInt("textsize") value. Java evaluates arguments left
    // to right, so lastStoredScriptable has already captured the Titanium.UI receiver before the
    // nested getInt lookup replaces it.
    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "basicSlider"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createSlider", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"min", "max", "value", "width", "height", "top"}, new Object[]{SLIDER_MIN, SLIDER_MAX, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "App", context, scope), "Properties", context, scope), "getInt", context, scope), ScriptRuntime.lastStoredScriptable(context), "textsize", context, scope), SLIDER_WIDTH, "auto", SLIDER_TOP}, new int[]{0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "basicSlider");

    // These steps are split out so the receiver is captured before the handler instance is built.
    Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "basicSlider"), "addEventListener", context, scope);
    Scriptable basicSliderThis = ScriptRuntime.lastStoredScriptable(context);
    // Constructed with the script scope, so getParentScope inside the handler finds win,
    // basicSlider and the labels bound above.
    settings changeHandler = new settings(scope, context, 1);
    changeHandler.enclosing = fn;
    OptRuntime.call2(addEventListener, basicSliderThis, "change", changeHandler, context, scope);

    // Views are added slider first, then the sample label, then the heading label.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "basicSlider"), context, scope);

    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "basicSliderLabel"), context, scope);

    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "value"), context, scope);

    // The window opens modally with the title "Settings".
    return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "open", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"title", "modal"}, new Object[]{"Settings", true}, new int[]{0, 0}, context, scope), context, scope);
}

/**
 * Handles a slider change event and always returns undefined. Names resolve through parentScope,
 * the script scope captured at construction, not through the scope argument the event supplies.
 */
private static Object onSliderChange(settings fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args){
    Scriptable parentScope = fn.getParentScope();

    // The event object is never read.
    // The rounded slider value must be stored first, because every read below uses
    // getInt("textsize") and would otherwise show the previous size. For example, a slider at 12.6
    // stores 13.
    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "setInt", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "textsize", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "Math"), "round", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "basicSlider"), "value", context, parentScope), context, parentScope), context, parentScope);

    // A fresh font literal replaces the label's font. With a stored size of 13, fontSize becomes
    // 13.
    ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "basicSliderLabel"), "font", ScriptRuntime.newObjectLiteral(new Object[]{"fontFamily", "fontSize"}, new Object[]{"Helvetica Neue", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "getInt", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "textsize", context, parentScope)}, new int[]{0, 0}, context, parentScope), context);

    // ScriptRuntime.add does JavaScript concatenation, so a size of 13 produces text ending in
    // "font size is 13pt.".
    ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "basicSliderLabel"), "text", ScriptRuntime.add((Object) ScriptRuntime.add("This is the actual size of how the text will look when read in the book. The current font size is ", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "getInt", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "textsize", context, parentScope)), "pt."), context);

    // Four debug lines follow: a separator, the stored size, a font-literal string and another
    // separator.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "debug", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "---------", context, parentScope);

    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "debug", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "getInt", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "textsize", context, parentScope), context, parentScope);

    // Logs text only, with no object built. For size 13 it logs {fontFamily:'Helvetica
    // Neue',fontSize:13}.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "debug", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add((Object) ScriptRuntime.add("{fontFamily:'Helvetica Neue',fontSize:", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "getInt", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "textsize", context, parentScope)), "}"), context, parentScope);

    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "debug", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "---------", context, parentScope);

    return Undefined.instance;
}

/**
 * Script entry constructor. It leaves functionId at 0 and skips init, because exec and main supply
 * the scope when they run.
 */
public settings(){
    functionId = 0;
}

/**
 * Function constructor. init attaches the instance to scope, which becomes its parent scope, and
 * id selects which body call runs.
 */
public settings(Scriptable scope, Context cx, int id){
    functionId = id;
    init(cx, scope);
}

private final void init(Context cx, Scriptable scope) {
    initScriptFunction(cx, scope);
}

/**
 * Lets OptRuntime.main run the script body on a new instance with the command-line arguments.
 */
public static void main(String args[]){
    OptRuntime.main(new settings(), args);
}

/**
 * With no top call active, doTopCall re-enters this method inside one, and the check then passes.
 * Any functionId other than 1 runs the script body.
 */
public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args){
    if (!ScriptRuntime.hasTopCall(context)) {
        return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
    }
    switch (functionId) {
        case 1:
            return onSliderChange(this, context, scope, thisObj, args);

        default:
            return initWindow(this, context, scope, thisObj, args);
    }
}

/**
 * Runs the script with scope as both scope and this, and with null args. initWindow never reads
 * args.
 */
public final java.lang.Object exec(Context cx, Scriptable scope){
    return call(cx, scope, scope, null);
}

/**
 * Every function here reports an empty name, so both bodies count as anonymous.
 */
public java.lang.String getFunctionName(){
    switch (functionId) {

        default:
            return "";
    }
}

public int getLanguageVersion(){
    return Context.VERSION_DEFAULT;
}

/**
 * The script body has four variables (win, basicSliderLabel, value, basicSlider); the listener has
 * its single parameter e.
 */
public int getParamAndVarCount(){
    switch (functionId) {
        case 1:
            return 1;

        default:
            return 4;
    }
}

/**
 * Only the listener takes a parameter. The script body's four slots are all variables.
 */
public int getParamCount(){
    switch (functionId) {
        case 1:
            return 1;

        default:
            return 0;
    }
}

/**
 * Case 1 has no matching inner case, so it falls through to the outer default. Every index of
 * either function therefore yields false.
 */
public boolean getParamOrVarConst(int index){
    switch (functionId) {
        case 1:
            switch (index) {
            }

        default:
            switch (index) {

                default:
                    return false;
            }
    }

}

/**
 * The listener returns "e" for any index. The script body maps index 0 and any unmatched index to
 * "win", and 1 to 3 to the other three variables in binding order.
 */
public java.lang.String getParamOrVarName(int index){
    switch (functionId) {
        case 1:
            return "e";

        default:
            switch (index) {
                case 1:
                    return "basicSliderLabel";

                case 2:
                    return "value";

                case 3:
                    return "basicSlider";

                default:
                    return "win";
            }
    }

}

}
