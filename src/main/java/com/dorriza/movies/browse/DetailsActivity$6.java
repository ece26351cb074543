package com.dorriza.movies.browse;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was given.
 */
class DetailsActivity$6 implements View.OnClickListener {
    public final Dialog dialog;

    public DetailsActivity$6(Dialog d) {
        dialog = d;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
