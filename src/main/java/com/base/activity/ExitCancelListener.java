/*
 * Handles the exit dialog's negative button: it only cancels the dialog, so the user stays in the
 * app.
 */
package com.base.activity;

import android.content.DialogInterface;

/*
* No Button Click Listener
 */
class ExitCancelListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.cancel();
    }
}
