/*
 * Builds a list screen with Rhino on the Titanium API. The top-level script first includes a menu
 * script. It then binds data to seventeen row objects, builds tableview from them, registers a
 * click handler, adds the table to the current window and finally includes an ads script. One
 * class serves three functions told apart by functionId: 0 runs the script, 1 handles row clicks
 * and 2 handles a chapter window closing. Handlers are separate instances whose parent scope is
 * the script scope, so their global lookups go through getParentScope. Rows with a test path open
 * a modal window showing that file's text; rows without one include their script path.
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

public class base_ui extends NativeFunction implements Script {

	/**
	 * Boxed so they can be placed in object literals; 5 is both x and y of each label's
	 * shadowOffset, and 20 is the title label's fontSize.
	 */
	private static Integer defaultOffset = new Integer(5);
	private static Integer defaultFontSize = new Integer(20);

	/**
	 * On handler instances this holds the top-level script instance; the close handler copies it
	 * from the click handler, so both point at the same script object.
	 */
	private base_ui outerScript;
	private Object[] regexps;
	/**
	 * Chooses which body call runs and which metadata the getters report; the no-argument
	 * constructor sets 0, and the handler constructor sets the given id.
	 */
	private int functionId;

	private static Object runScript(base_ui s, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs) {
		// initScript declares the names reported by getParamAndVarCount and getParamOrVarName,
		// here data and tableview, in the scope before the setName calls below assign them; that
		// is why id 0 reports two slots.
		ScriptRuntime.initScript(s, thisObj, cx, scope, false);
		// Ti.include("/scripts/menu.js")
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "/scripts/menu.js", cx, scope);
		// table rows: chapter text files and helper scripts
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(new Object[] {
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"Preface", Boolean.FALSE, "/chapters/1.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"Forward to the 1st Edition", Boolean.FALSE, "/chapters/2.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"Forward to the 2nd Edition", Boolean.FALSE, "/chapters/3.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"The Doctor's Opinion\n(Pages xxiii to xxx)", Boolean.FALSE, "/chapters/4.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"1: Bill's Story\n(Pages 1 to 16)", Boolean.FALSE, "/chapters/5.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"2: There Is A Solution\n(Pages 17 to 29)", Boolean.FALSE, "/chapters/6.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"3: More About Alcoholism\n(Pages 30 to 43)", Boolean.FALSE, "/chapters/7.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"4: We Agnostics\n(Pages 44 to 57)", Boolean.FALSE, "/chapters/8.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"5: How It Works\n(Pages 58 to 71)", Boolean.FALSE, "/chapters/9.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"6: Into Action\n(Pages 72 to 88)", Boolean.FALSE, "/chapters/10.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"7: Working with Others\n(Pages 89 to 103)", Boolean.FALSE, "/chapters/11.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"8: To Wives\n(Pages 104 to 121)", Boolean.FALSE, "/chapters/12.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"9: The Family Afterward\n(Pages 122 to 135)", Boolean.FALSE, "/chapters/13.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"10: To Employers\n(Pages 136 to 150)", Boolean.FALSE, "/chapters/14.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "test"},
						new Object[] {"11: A Vision for You\n(Pages 151 to 164)", Boolean.FALSE, "/chapters/15.txt"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "script"},
						new Object[] {"About This App", Boolean.FALSE, "/scripts/about.js"}, new int[] {0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "script"},
						new Object[] {"How To Use This App", Boolean.FALSE, "/scripts/howto.js"}, new int[] {0, 0, 0}, cx, scope)
		}, null, 0, cx, scope), cx, scope, "data");
		// tableview = Titanium.UI.createTableView({data: data, verticalBounce: true})
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] {"data", "verticalBounce"}, new Object[] {ScriptRuntime.name(cx, scope, "data"), Boolean.TRUE}, new int[] {0, 0}, cx, scope),
						cx, scope),
				cx, scope, "tableview");
		// tableview.addEventListener("click", function(e) {...})
		Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview"), "addEventListener", cx, scope);
		// getPropFunctionAndThis leaves the receiver in the Context, so it is read with
		// lastStoredScriptable and kept here, before building the handler and before any other
		// lookup can replace it.
		Scriptable tableviewThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 makes call() route this instance to onRowClick. Its parent scope is the script
		// scope, which the handler resolves Ti, Titanium and contents against.
		base_ui clickHandler = new base_ui(scope, cx, 1);
		// onRowClick later passes this value on to the close handler it creates.
		clickHandler.outerScript = s;
		// The handler object itself is registered as the click listener; onRowClick reads the
		// event from its first argument.
		OptRuntime.call2(addEventListener, tableviewThis, "click", clickHandler, cx, scope);
		// Titanium.UI.currentWindow.add(tableview)
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview"), cx, scope);
		// Ti.include("/scripts/ads.js")
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "/scripts/ads.js", cx, scope);
	}

	/**
	 * Runs for a tapped row, with every name resolved in the parent scope, not in the scope passed
	 * in. rowData.test picks the branch: when it is falsy, rowData.script is included through
	 * Ti.include. Otherwise the handler builds a window, reads the file named by test and shows
	 * its title and text. For the About This App row, test is absent, so /scripts/about.js is
	 * included.
	 */
	private static Object onRowClick(base_ui s, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs) {
		// The parent scope set by initScriptFunction holds the script's globals; contents is bound
		// through it too, so it lands in that scope chain rather than as a handler local.
		Scriptable parentScope = s.getParentScope();
		Object event;
		// padArguments fills a missing event with undefined, so a call with no arguments throws a
		// JavaScript TypeError in getObjectProp instead of indexing past the array.
		if (inArgs.length < 1) inArgs = ScriptRuntime.padArguments(inArgs, 1);
		event = inArgs[0];
		// getObjectPropNoWarn reads test without a strict-mode warning when it is absent; absent
		// gives undefined, which toBoolean treats as false.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "test", cx))) {
			// row without a text file: run its script
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "Ti"), "include", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "script", cx, parentScope),
					cx, parentScope);
		} else {
			// row with a text file: show it in a new window
			Object win = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"exitOnClose"}, new Object[] {Boolean.FALSE}, new int[] {0}, cx, parentScope),
					cx, parentScope);
			// barColor is copied only when present and truthy; none of the rows in data sets it,
			// so for them this step is skipped.
			if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "barColor", cx))) {
				ScriptRuntime.setObjectProp(win, "barColor",
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "barColor", cx, parentScope), cx);
			}
			// Same rule as barColor, except the row's title_image is written to the window under
			// the name titleImage.
			if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title_image", cx))) {
				ScriptRuntime.setObjectProp(win, "titleImage",
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title_image", cx, parentScope), cx);
			}
			// getFile joins the resources directory with the row's test path, for example
			// /chapters/9.txt for the row titled 5: How It Works.
			Object file = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Filesystem", cx, parentScope), "resourcesDirectory", cx, parentScope),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "test", cx, parentScope),
					cx, parentScope);
			// read() returns an object whose text property becomes the content label's text.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "contents"),
					OptRuntime.callProp0(file, "read", cx, parentScope), cx, parentScope, "contents");
			// The content label is as wide as the platform's screen, starts 50 from the top and
			// takes its font size from the textsize app property via getInt, not from
			// defaultFontSize.
			Object contentLabel = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createLabel", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "width", "shadowColor", "shadowOffset", "color", "font", "textAlign", "top"},
							new Object[] {
									ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "contents"), "text", cx, parentScope),
									"auto",
									ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "platformWidth", cx, parentScope),
									"#aaa",
									ScriptRuntime.newObjectLiteral(new Object[] {"x", "y"}, new Object[] {defaultOffset, defaultOffset}, new int[] {0, 0}, cx, parentScope),
									"#000",
									ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"},
											new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "getInt", cx, parentScope),
													ScriptRuntime.lastStoredScriptable(cx), "textsize", cx, parentScope)},
											new int[] {0}, cx, parentScope),
									"left",
									"50"},
							new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, parentScope),
					cx, parentScope);
			// The title label shows rowData.title unchanged, so a title such as 1: Bill's Story
			// with its page range appears on two lines because of the embedded newline.
			Object titleLabel = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createLabel", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "width", "shadowColor", "shadowOffset", "color", "font", "textAlign", "top"},
							new Object[] {
									ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title", cx, parentScope),
									"auto",
									"auto",
									"#aaa",
									ScriptRuntime.newObjectLiteral(new Object[] {"x", "y"}, new Object[] {defaultOffset, defaultOffset}, new int[] {0, 0}, cx, parentScope),
									"#000",
									ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {defaultFontSize}, new int[] {0}, cx, parentScope),
									"center",
									"0"},
							new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, parentScope),
					cx, parentScope);
			// A vertical scroll view with auto content size holds both labels, so chapter text
			// longer than the screen can be scrolled.
			Object scrollView = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createScrollView", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"showPagingControl", "showVerticalScrollIndicator", "contentWidth", "contentHeight", "scrollType"},
							new Object[] {Boolean.TRUE, Boolean.TRUE, "auto", "auto", "vertical"}, new int[] {0, 0, 0, 0, 0}, cx, parentScope),
					cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(win, "setBackgroundColor", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx), "#FFF", cx, parentScope);
			// The title label is added before the content label.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(scrollView, "add", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx), titleLabel, cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(scrollView, "add", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx), contentLabel, cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(win, "add", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx), scrollView, cx, parentScope);
			// The list window is hidden before the chapter window opens modally with the row's
			// title, and shown again when the chapter window closes.
			base_ui closeHandler = new base_ui(parentScope, cx, 2);
			// The copied outerScript is the top-level script, not the click handler instance.
			closeHandler.outerScript = s.outerScript;
			// The close listener is attached before the window is opened.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(win, "addEventListener", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx), "close", closeHandler, cx, parentScope);
			OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope),
					"hide", cx, parentScope);
			// The window opens modally, with the row's title as its title.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(win, "open", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"title", "modal"},
							new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title", cx, parentScope), Boolean.TRUE},
							new int[] {0, 0}, cx, parentScope),
					cx, parentScope);
		}
		// The handler returns undefined on both branches, like a JavaScript function with no
		// return value.
		return Undefined.instance;
	}

	/**
	 * Runs when a chapter window fires close; it ignores its arguments and only shows the list
	 * window again.
	 */
	private static Object onChapterClose(base_ui s, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs) {
		Scriptable parentScope = s.getParentScope();
		// Titanium.UI.currentWindow.show()
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope),
				"show", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Used by main for the top-level script; unlike the handler constructor it does not call
	 * initScriptFunction.
	 */
	public base_ui() {
		functionId = 0;
	}

	/**
	 * The id picks the body, and initScriptFunction sets scope as this function's parent scope,
	 * which the handler bodies read back through getParentScope.
	 */
	public base_ui(Scriptable scope, Context cx, int id) {
		functionId = id;
		this.initFunction(cx, scope);
	}

	private final void initFunction(Context cx, Scriptable scope) {
		this.initScriptFunction(cx, scope);
	}

	/**
	 * Id 1 is the click handler and id 2 the chapter window's close handler. Id 0 and any unknown
	 * id run the top-level script.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		switch (functionId) {
		case 1:
			// Each case wraps its body the same way: without an active top call, doTopCall
			// establishes one and re-enters call.
			return !ScriptRuntime.hasTopCall(cx)
		           ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
		           : onRowClick(this, cx, scope, thisObj, args);
		case 2:
			return !ScriptRuntime.hasTopCall(cx)
		           ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
		           : onChapterClose(this, cx, scope, thisObj, args);
		default:
			return !ScriptRuntime.hasTopCall(cx)
		           ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
		           : runScript(this, cx, scope, thisObj, args);
		}
	}

	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

    /**
     * The handler takes one parameter, e. The script and the close handler take none.
     */
    public int getParamCount() {
        // Id 2 has no case here and takes the default branch, which returns 0.
        switch (functionId) {
        default:
        case 0: 
			return 0;
        case 1: 
			return 1;
        }
    }

    /**
     * The script has 2 slots, data and tableview. The handler has 6: e plus five locals. The close
     * handler has none. These counts must match the names in getParamOrVarName.
     */
    public int getParamAndVarCount() {
        switch (functionId) {
        default:
        case 0: 
			return 2;
        case 1: 
			return 6;
        case 2: 
			return 0;
        }
    }

    /**
     * Returns false for every id and index, so no param or var is declared constant; the empty
     * inner switches select nothing.
     */
    public boolean getParamOrVarConst(int paramOrVarIndex) {
        switch (functionId) {
        default:
        case 0: 
			switch (paramOrVarIndex) {
			}
			return false;
        case 1: 
			switch (paramOrVarIndex) {
			}
			return false;
        }
    }

    /**
     * For id 1, indexes map in the order e, win2, f, l2, l1, scrollView; an index without a case
     * falls to the first name of its id.
     */
    public String getParamOrVarName(int paramOrVarIndex) {
        switch (functionId) {
        default:
        case 0: 
			switch (paramOrVarIndex) {
			default:
			case 0:
				return "data";
			case 1:
				return "tableview";
			}
        case 1: 
			switch (paramOrVarIndex) {
			default:
			case 0:
				return "e";
			case 5:
				return "scrollView";
			case 4:
				return "l1";
			case 3:
				return "l2";
			case 2:
				return "f";
			case 1:
				return "win2";
			}
        }
    }

    public int getLanguageVersion() { return Context.VERSION_DEFAULT; };

    /**
     * Every id, including the default, reports an empty name.
     */
    public String getFunctionName() {
        switch (functionId) {
        default:
        case 0: 
			return "";
        case 1: 
			return "";
        }
    };

	public static void main(String[] args) {
		// Runs the top-level script, id 0, through OptRuntime.main with the command-line
		// arguments.
		OptRuntime.main(new base_ui(), args);
	}

}
