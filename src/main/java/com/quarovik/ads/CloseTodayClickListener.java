/*
 * Handles the prompt's negative button: it closes the dialog, then passes "CloseCurrentDayAd" to
 * AdManager.updateNativeTime.
 */
package com.quarovik.ads;

import android.content.DialogInterface;

class CloseTodayClickListener implements DialogInterface.OnClickListener {

    final AdPromptDialogTask adPromptDialogTask;

    CloseTodayClickListener(AdPromptDialogTask adPromptDialogTask) {

        this.adPromptDialogTask = adPromptDialogTask;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss, so the dialog is already closing when the day's ad close is
        // recorded.
        AdManager.updateNativeTime("CloseCurrentDayAd");
    }
}
