// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.mozilla.javascript.Context;

/**
 * A script object that stands for an Android view.
 */
public class TiViewProxy extends TiProxy
{
	public final View view;

	/**
	 * @param children where add() puts other views; null for a view that holds none
	 */
	public TiViewProxy(TiRootActivity activity, View view, ViewGroup children) {
		super(activity);
		this.view = view;
		action("add", args -> children.addView(((TiViewProxy) args[0]).view));
		action("hide", args -> view.setVisibility(View.GONE));
		action("show", args -> view.setVisibility(View.VISIBLE));
		property("backgroundColor", value -> view.setBackgroundColor(color(value)));
		action("setBackgroundColor", args -> put("backgroundColor", this, args[0]));
	}

	/** A colour written "#rgb", "#rrggbb" or as a name such as "black". */
	public static int color(Object value) {
		String color = Context.toString(value);
		if (color.matches("#\\p{XDigit}{3}")) {
			color = color.replaceAll("\\p{XDigit}", "$0$0");
		}
		// Only Android's own colour names and hex forms parse, so Titanium's rgb() strings and
		// "transparent" throw an IllegalArgumentException here.
		return Color.parseColor(color);
	}
}
