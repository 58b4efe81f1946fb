/*
 * Handles the prompt's positive button by only closing the dialog, leaving all ad state untouched,
 * unlike CloseTodayClickListener.
 */
package com.quarovik.ads;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AdPromptDialogTask adPromptDialogTask;

    DismissClickListener(AdPromptDialogTask adPromptDialogTask) {

        this.adPromptDialogTask = adPromptDialogTask;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
