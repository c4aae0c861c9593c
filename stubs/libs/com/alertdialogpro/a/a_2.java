// Stand-in for the alertdialogpro dialog builder (obfuscated name "a_2") used by UpdateChecker:
// a(title), b(message), a(text, listener) positive button, b(text, listener) negative button and
// b() show, all handed to the platform android.app.AlertDialog.Builder.
package com.alertdialogpro.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    private final AlertDialog.Builder platform;

    public a_2(Context context) {
        platform = new AlertDialog.Builder(context);
    }

    public a_2 a(CharSequence title) {
        platform.setTitle(title);
        return this;
    }

    public a_2 b(CharSequence message) {
        platform.setMessage(message);
        return this;
    }

    public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
        platform.setPositiveButton(text, listener);
        return this;
    }

    public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
        platform.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog b() {
        return platform.show();
    }
}
