/*
 * Closes the subtitle dialog when its close button is tapped; it holds the dialog it closes and
 * does nothing else.
 */
package com.dorriza.movies.browse;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was given.
 */
class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
