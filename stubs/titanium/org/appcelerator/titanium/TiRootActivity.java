// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import java.util.ArrayDeque;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * The app's one activity: runs app.js, whose class Rhino compiled into org.appcelerator.generated,
 * in a scope holding Titanium (also named Ti) and alert, and shows the windows that scripts open,
 * the last opened on top.
 */
public class TiRootActivity extends Activity
{
	private static final String SCRIPTS = "org.appcelerator.generated.";

	Scriptable scope;
	private Titanium titanium;
	private FrameLayout screen;
	private final ArrayDeque<TiWindow> windows = new ArrayDeque<>();
	private List<TiProxy> menuItems = List.of();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new FrameLayout(this);
		setContentView(screen);
		Context cx = Context.enter();
		try {
			scope = cx.initStandardObjects();
			titanium = new Titanium(this);
			ScriptableObject.putProperty(scope, "Titanium", titanium);
			ScriptableObject.putProperty(scope, "Ti", titanium);
			ScriptableObject.putProperty(scope, "alert", new LambdaFunction(scope, "alert", 1, (c, s, thisObj, args) -> {
				new AlertDialog.Builder(this).setMessage(Context.toString(TiProxy.arg(args, 0))).setPositiveButton("OK", null).show();
				return Undefined.instance;
			}));
			run("app.js", scope);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Runs the compiled script that path names ("/scripts/menu.js" is
	 * org.appcelerator.generated.scripts.menu) in the given scope.
	 */
	public Object run(String path, Scriptable scope) {
		String name = SCRIPTS + path.replaceFirst("^/", "").replaceFirst("\\.js$", "").replace('/', '.');
		Context cx = Context.enter();
		try {
			Script script = (Script) Class.forName(name).getDeclaredConstructor().newInstance();
			return script.exec(cx, scope);
		} catch (ReflectiveOperationException e) {
			throw Context.reportRuntimeError("No script " + path + ": " + e);
		} finally {
			Context.exit();
		}
	}

	/** Calls a script function from Android's side, as for an event. */
	public Object call(Function function, Scriptable thisObj, Object... args) {
		Context cx = Context.enter();
		try {
			return function.call(cx, ScriptableObject.getTopLevelScope(function), thisObj, args);
		} finally {
			Context.exit();
		}
	}

	/**
	 * A scope of the window's own for the script that its url names: it sees every global name,
	 * and Titanium.UI.currentWindow is that window.
	 */
	Scriptable windowScope(TiWindow window) {
		Scriptable ui = new NativeObject();
		ui.setPrototype((Scriptable) titanium.get("UI", titanium));
		ui.put("currentWindow", ui, window);
		Scriptable ti = new NativeObject();
		ti.setPrototype(titanium);
		ti.put("UI", ti, ui);
		Scriptable windowScope = new NativeObject();
		windowScope.setPrototype(scope);
		windowScope.put("Titanium", windowScope, ti);
		windowScope.put("Ti", windowScope, ti);
		return windowScope;
	}

	/**
	 * Shows the window in place of the one on top, as a new screen; the one under it leaves the
	 * screen as it is, shown or hidden.
	 */
	void open(TiWindow window) {
		if (!windows.isEmpty()) {
			screen.removeView(windows.peek().view);
		}
		windows.push(window);
		screen.addView(window.view);
		setTitle(window.title());
	}

	/**
	 * Back closes the window on top, firing its "close" event, and puts the one under it back on
	 * the screen as it was left; closing a window opened with exitOnClose, or the last one, ends
	 * the activity.
	 */
	@Override
	public void onBackPressed() {
		TiWindow top = windows.poll();
		if (top == null || top.exitOnClose() || windows.isEmpty()) {
			finish();
			return;
		}
		screen.removeView(top.view);
		TiWindow under = windows.peek();
		screen.addView(under.view);
		setTitle(under.title());
		top.fire("close");
	}

	void setMenu(List<TiProxy> items) {
		menuItems = items;
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < menuItems.size(); i++) {
			menu.add(Menu.NONE, i, i, menuItems.get(i).string("title"));
		}
		return !menuItems.isEmpty();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		menuItems.get(item.getItemId()).fire("click");
		return true;
	}
}
