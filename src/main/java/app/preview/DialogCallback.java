/*
 * Two ways a dialog can end, reported to the caller.
 */
package app.preview;

/**
 * Answers of a dialog: onResult with the outcome, or onClose when it was closed without one.
 */
public interface DialogCallback {
    void onResult(boolean result);

    void onClose();
}
