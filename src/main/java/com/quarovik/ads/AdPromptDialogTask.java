/*
 * Builds and shows a modal prompt on AdSdk.mActivity using the PromptStrings texts. The positive
 * button only closes the dialog, while the negative button also records a close for the current
 * day.
 */
package com.quarovik.ads;

import android.app.AlertDialog;

class AdPromptDialogTask implements Runnable {

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(AdSdk.mActivity);
        builder.setMessage(PromptStrings.promptContent);
        builder.setTitle(PromptStrings.prompt);
        builder.setPositiveButton(PromptStrings.helpUs, new DismissClickListener(this));
        builder.setNegativeButton(PromptStrings.closeAd, new CloseTodayClickListener(this));
        // With cancel turned off, back presses and outside taps do nothing, so the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        builder.create().show();

    }

}
