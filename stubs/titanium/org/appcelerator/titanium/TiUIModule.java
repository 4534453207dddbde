// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/**
 * Titanium.UI: each create method gives a script object standing for a real Android view or
 * dialog, set up from the script's options.
 */
public class TiUIModule extends TiProxy
{
	/** The AlertDialog buttons that buttonNames fill, in order. */
	private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
			DialogInterface.BUTTON_NEUTRAL};

	public TiUIModule(TiRootActivity activity) {
		super(activity);
		function("createWindow", args -> new TiWindow(activity).apply(arg(args, 0)));
		function("createTableView", args -> tableView().apply(arg(args, 0)));
		function("createLabel", args -> label().apply(arg(args, 0)));
		function("createScrollView", args -> {
			ScrollView scrollView = new ScrollView(activity);
			LinearLayout content = new LinearLayout(activity);
			content.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(content);
			return new TiViewProxy(activity, scrollView, content).apply(arg(args, 0));
		});
		function("createSlider", args -> slider().apply(arg(args, 0)));
		function("createAlertDialog", args -> alertDialog().apply(arg(args, 0)));
		function("createEmailDialog", args -> emailDialog().apply(arg(args, 0)));
		function("createWebView", args -> webView().apply(arg(args, 0)));

		TiProxy optionMenu = new TiProxy(activity);
		optionMenu.function("createMenu", args -> new OptionMenu(activity));
		optionMenu.function("createMenuItem", args -> new TiProxy(activity).apply(arg(args, 0)));
		optionMenu.action("setMenu", args -> activity.setMenu(((OptionMenu) args[0]).items));
		TiProxy android = new TiProxy(activity);
		android.put("OptionMenu", android, optionMenu);
		put("Android", this, android);
	}

	/** A list of data's rows by title; a click gives its listeners the row itself and its index. */
	private TiViewProxy tableView() {
		ListView list = new ListView(activity);
		TiViewProxy table = new TiViewProxy(activity, list, null);
		List<Object> rows = new ArrayList<>();
		table.property("data", data -> {
			rows.clear();
			rows.addAll((List<?>) data);
			List<String> titles = new ArrayList<>();
			for (Object row : rows) {
				titles.add(Context.toString(ScriptableObject.getProperty((ScriptableObject) row, "title")));
			}
			list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
		});
		// The click event here carries only rowData and index, whereas Titanium's table click also
		// gives row, section and source.
		list.setOnItemClickListener((parent, view, position, id) -> table.fire("click", "rowData", rows.get(position), "index", position));
		return table;
	}

	private TiViewProxy label() {
		TextView text = new TextView(activity);
		TiViewProxy label = new TiViewProxy(activity, text, null);
		label.property("text", value -> text.setText(Context.toString(value)));
		label.property("color", value -> text.setTextColor(TiViewProxy.color(value)));
		// Only fontSize is read from font, whereas Titanium labels also take fontFamily and
		// fontWeight.
		label.property("font", font -> text.setTextSize((float) Context.toNumber(ScriptableObject.getProperty((ScriptableObject) font, "fontSize"))));
		label.property("textAlign", align -> {
			switch (Context.toString(align)) {
			case "center":
				text.setGravity(Gravity.CENTER_HORIZONTAL);
				break;
			case "right":
				text.setGravity(Gravity.RIGHT);
				break;
			default:
				text.setGravity(Gravity.LEFT);
			}
		});
		return label;
	}

	/** A SeekBar from min to max; value reads its position, and moving it fires "change". */
	private TiViewProxy slider() {
		SeekBar seekBar = new SeekBar(activity);
		TiViewProxy slider = new TiViewProxy(activity, seekBar, null);
		slider.property("min", min -> seekBar.setMin((int) Context.toNumber(min)));
		slider.property("max", max -> seekBar.setMax((int) Context.toNumber(max)));
		// Values are cut to whole numbers here, whereas a Titanium slider holds fractional values
		// between min and max.
		slider.defineProperty("value", seekBar::getProgress, value -> seekBar.setProgress((int) Context.toNumber(value)), 0);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				slider.fire("change", "value", progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return slider;
	}

	/** show() shows title and message with a button per buttonNames; a click fires the button's index. */
	private TiProxy alertDialog() {
		TiProxy dialog = new TiProxy(activity);
		dialog.action("show", args -> {
			AlertDialog alert = new AlertDialog.Builder(activity).setTitle(dialog.string("title"))
					.setMessage(dialog.string("message")).create();
			// Without buttonNames this stub gets no list to size, whereas Titanium shows a single
			// OK button.
			List<?> names = (List<?>) dialog.option("buttonNames");
			for (int i = 0; i < names.size(); i++) {
				int index = i;
				alert.setButton(BUTTONS[i], Context.toString(names.get(i)), (shown, which) -> dialog.fire("click", "index", index));
			}
			alert.show();
		});
		return dialog;
	}

	/** open() hands Android an email with subject, toRecipients and messageBody. */
	private TiProxy emailDialog() {
		TiProxy email = new TiProxy(activity);
		email.action("open", args -> activity.startActivity(new Intent(Intent.ACTION_SEND).setType("message/rfc822")
				.putExtra(Intent.EXTRA_EMAIL, ((List<?>) email.option("toRecipients")).stream().map(String::valueOf).toArray(String[]::new))
				.putExtra(Intent.EXTRA_SUBJECT, email.string("subject"))
				.putExtra(Intent.EXTRA_TEXT, email.string("messageBody"))));
		return email;
	}

	/** Shows the app resource that url names, and fires "load" once its page has finished loading. */
	private TiViewProxy webView() {
		WebView web = new WebView(activity);
		TiViewProxy webView = new TiViewProxy(activity, web, null);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				webView.fire("load", "url", url);
			}
		});
		// Every url is taken as a path under the app's Resources assets, so a web address does not
		// load here as it would in Titanium.
		webView.property("url", url -> web.loadUrl("file:///android_asset/Resources/" + Context.toString(url).replaceFirst("^/", "")));
		return webView;
	}

	/** Titanium.UI.Android.OptionMenu's menu: setMenu makes its items the activity's options menu. */
	private static class OptionMenu extends TiProxy
	{
		final List<TiProxy> items = new ArrayList<>();

		OptionMenu(TiRootActivity activity) {
			super(activity);
			action("add", args -> items.add((TiProxy) args[0]));
		}
	}
}
