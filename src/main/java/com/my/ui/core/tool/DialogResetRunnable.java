/*
 * Drops its PopupDialog back to z-index 0; the dialog runs it once a show fade has finished.
 */
package com.my.ui.core.tool;

final class DialogResetRunnable implements Runnable {
    final PopupDialog dialog;

    DialogResetRunnable(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setZIndex(0);
    }
}
