/*
 * Shows a Yes/No dialog that asks to close the app as soon as it is constructed. Yes ends the
 * whole process with System.exit(0), and No calls the overridable cancelClickListener hook.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meltaro.config.Constants;

public class ExitAlert extends AlertDialog.Builder {
	public ExitAlert(Context ctx) {
		super(ctx);
		setTitle(Constants.APP_NAME);
		setMessage("Confirm to close application?");
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		// Back cannot dismiss it, so the user must answer Yes or No.
		setCancelable(false);
		show();
	}

	public void okClickListener(int which) {
	}

	public void okClickListener() {
	}

	public void cancelClickListener() {
	}
}
