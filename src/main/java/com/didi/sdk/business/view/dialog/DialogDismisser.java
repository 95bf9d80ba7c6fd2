/*
 * Lets a click listener close a dialog without holding the dialog itself.
 */
package com.didi.sdk.business.view.dialog;

/**
 * Closes the dialog it was handed with, so a click listener can close the dialog that shows it.
 */
public interface DialogDismisser {

    void dismiss();
}
