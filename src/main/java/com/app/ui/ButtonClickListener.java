/*
 * Callback interface that receives a dialog and the index of the clicked item.
 */
package com.app.ui;

import android.content.DialogInterface;

public interface ButtonClickListener {
    void onClick(DialogInterface dialog, int index);
}
