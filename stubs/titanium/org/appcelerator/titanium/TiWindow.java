// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import android.widget.LinearLayout;

import org.mozilla.javascript.Context;

/**
 * A window: the views added to it, one under another. open() shows it over the windows already
 * open and runs the script that its url names, if any.
 */
public class TiWindow extends TiViewProxy
{
	public TiWindow(TiRootActivity activity) {
		this(activity, new LinearLayout(activity));
	}

	private TiWindow(TiRootActivity activity, LinearLayout layout) {
		super(activity, layout, layout);
		layout.setOrientation(LinearLayout.VERTICAL);
		action("open", args -> {
			apply(arg(args, 0));
			activity.open(this);
			if (has("url", this)) {
				activity.run(string("url"), activity.windowScope(this));
			}
		});
	}

	public String title() {
		return string("title");
	}

	public boolean exitOnClose() {
		return Context.toBoolean(option("exitOnClose"));
	}
}
