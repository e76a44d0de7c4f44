/*
 * Dialog button handler that ends the app: it finishes the activity, then ends the whole process
 * with System.exit(0), whichever button index was pressed.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);

    }
}
