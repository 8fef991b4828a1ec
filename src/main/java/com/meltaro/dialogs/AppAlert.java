/*
 * Dialog builders whose constructors set the title, message and buttons and then call show(), so
 * constructing an instance displays the dialog at once. Each button or list tap goes to one of the
 * empty hook methods (okClickListener in three forms, or cancelClickListener), which a caller
 * overrides, often in an anonymous subclass, to react. The constructor overload picks the dialog
 * kind: a plain OK message, a numeric text prompt, a Yes/No question, or a tappable list. Only the
 * numeric prompt fills the input field, and the OK handler relies on that.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

public class AppAlert extends AlertDialog.Builder {
	public static final String APP_NAME = Constants.APP_NAME;
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	/**
	 * Stays null unless the numeric prompt is built; the OK handler checks it to choose between
	 * okClickListener(String) and okClickListener().
	 */
	EditText input = null;

	public AppAlert(Context ctx, String msg) {
		super(ctx);
		setTitle(APP_NAME);
		setMessage(msg);
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		// Back or an outside tap cannot dismiss this dialog, so it closes only through OK.
		setCancelable(false);
		show();
	}

	public AppAlert(Context ctx, String msg, String type) {
		super(ctx);
		setTitle(APP_NAME);
		setMessage(msg);
		// A null type throws NullPointerException here; any string other than "Numeric" gives a
		// plain message whose OK calls okClickListener().
		if (type.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(ctx);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Five digits at most, so the largest value that can be entered is 99999.
			setEditTextMaxLength(input, 5);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout layout = new LinearLayout(ctx);
			// Android takes padding in pixels, so the 20-pixel side margins scale with screen
			// density.
			layout.setPadding(20, 0, 20, 0);
			input.setLayoutParams(params);
			layout.addView(input);
			setView(layout);
		}
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (input != null) {
					// The value can be an empty string if OK is tapped without typing anything.
					String value = input.getText().toString();
					okClickListener(value);
				} else {
					okClickListener();
				}
			}
		});
		// This dialog can be dismissed with Back, and no cancel listener is set, so no hook runs
		// in that case.
		setCancelable(true);
		show();
	}

	/**
	 * setFilters replaces any filters already on the field with this single length limit.
	 */
	public void setEditTextMaxLength(EditText editText, int length) {
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(FilterArray);
	}

	/**
	 * YES and NO options
	 */
	public AppAlert(Context ctx, String msg, boolean isExitDialog) {
		super(ctx);
		setTitle(APP_NAME);
		setMessage(msg);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		// Since it cannot be cancelled, the user must choose Yes (okClickListener) or No
		// (cancelClickListener).
		setCancelable(false);
		show();
	}

	/**
	 * YES and NO options with a custom name appended to the app's name
	 */
	public AppAlert(Context ctx, String name, String msg, boolean isExitDialog) {
		super(ctx);
		// For example, a name "Exit" gives the title "Ceiling Designs : Exit".
		setTitle(APP_NAME + " : " + name);
		setMessage(msg);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		setCancelable(false);
		show();
	}

	public AppAlert(Context ctx, String title, String items[]) {
		super(ctx);
		setTitle(title);
		// which is the zero-based index of the tapped entry in items.
		setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener(which);
			}
		});
		// Dismissing with Back or an outside tap calls cancelClickListener, so callers can tell
		// "no choice made" apart from a selection.
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				cancelClickListener();
			}
		});
		setCancelable(true);
		show();
	}

	/**
	 * Every hook does nothing by default; only a subclass override gives a button any effect.
	 */
	public void okClickListener() {
	}

	public void okClickListener(int which) {
	}

	public void okClickListener(String str) {
	}

	public void cancelClickListener() {
	}
}
