package com.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * The app's alert dialogs: a message with two buttons, a confirmation, and a one-line input.
 */
public class AlertHelper {
    /**
     * One shared instance, created eagerly; it holds no state.
     */
    private static final AlertHelper instance = new AlertHelper();

    public static AlertHelper getInstance() {
        return instance;
    }

    /**
     * Told which way a dialog ended; each dialog uses the calls that fit it.
     */
    public interface AlertListener {
        default void onPositiveClick(Object obj) {
        }

        default void onNegativeClick() {
        }

        default void onConfirm() {
        }

        default void onResult(Object obj) {
        }

        /**
         * The only call without a default, so every listener must handle a cancel.
         */
        void onCancel();
    }

    public AlertDialog showDialog(Context context, String title, String message, String positiveText,
                                  String negativeText, AlertListener listener) {
        // The positive button passes null to onPositiveClick.
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, (d, w) -> listener.onPositiveClick(null))
                .setNegativeButton(negativeText, (d, w) -> listener.onNegativeClick()), listener);
    }

    /**
     * Takes the negative text before the positive one, the reverse of showDialog.
     */
    public AlertDialog showConfirmDialog(Context context, String title, String message, String negativeText,
                                         String positiveText, AlertListener listener) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, (d, w) -> listener.onConfirm())
                .setNegativeButton(negativeText, (d, w) -> listener.onCancel()), listener);
    }

    /**
     * The typed text goes to onResult, then onConfirm is called.
     */
    public AlertDialog showInputDialog(Context context, String title, String content, String hint, int inputType,
                                       String negativeText, String positiveText, AlertListener listener) {
        final EditText input = new EditText(context);
        input.setText(content);
        input.setHint(hint);
        // 0 keeps the EditText's default input type.
        if (inputType != 0) {
            input.setInputType(inputType);
        }
        return show(new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(positiveText, (d, w) -> {
                    // Trimmed text goes to onResult first, then onConfirm.
                    listener.onResult(input.getText().toString().trim());
                    listener.onConfirm();
                })
                .setNegativeButton(negativeText, (d, w) -> listener.onCancel()), listener);
    }

    private AlertDialog show(AlertDialog.Builder builder, AlertListener listener) {
        // Back or a touch outside also ends in onCancel, the same call the negative button makes
        // in the confirm and input dialogs. A null listener only fails once a button is pressed.
        AlertDialog dialog = builder.setOnCancelListener(d -> listener.onCancel()).create();
        dialog.show();
        return dialog;
    }
}
