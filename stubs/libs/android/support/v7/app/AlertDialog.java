// Stand-in for support-v7's AlertDialog: its Builder hands every call to the platform
// android.app.AlertDialog.Builder, and show() returns a handle on the platform dialog it shows.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Only dismiss and cancel reach the platform dialog here, whereas the support AlertDialog is
 * itself a Dialog (through AppCompatDialog), with isShowing, getButton and the other Dialog
 * methods.
 */
public class AlertDialog implements DialogInterface {

    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder platform;

        public Builder(Context context) {
            platform = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            platform.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            platform.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            platform.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            platform.setNegativeButton(text, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            platform.setItems(items, listener);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            platform.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog(platform.show());
        }
    }
}
