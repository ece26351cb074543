/*
 * Shows a short toast with a custom layout whose icon view is colored green or red and whose text
 * view holds the message; both public methods go through show.
 */
package com.dorriza.movies.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorriza.movies.R;

/**
 * Short toasts with a plain icon: a green square for success, a red one for an error.
 */
public class ToastMsg {
    private final Context context;

    public ToastMsg(Context context) {
        this.context = context;
    }

    public void toastIconSuccess(String message) {
        show(message, Color.rgb(46, 160, 67));
    }

    public void toastIconError(String message) {
        show(message, Color.rgb(218, 54, 51));
    }

    private void show(String message, int iconColor) {
        // Inflated with no parent, so the layout's root becomes the toast's own view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_icon_text, null);
        view.findViewById(R.id.icon).setBackgroundColor(iconColor);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        // A new Toast each call; an earlier one is not cancelled.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
