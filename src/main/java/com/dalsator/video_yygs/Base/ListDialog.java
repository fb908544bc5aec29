/*
 * Base for list dialogs: subclasses supply the labels, the initially checked index and the pick
 * action, and the dialog builds a single-choice list from them.
 */
package com.dalsator.video_yygs.Base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import java.util.List;

// A dialog that lists items and hands the one picked to pick().
public abstract class ListDialog extends DialogFragment {
    public ArrayAdapter<String> adapter;

    public abstract List<String> items();

    public abstract void pick(int position);

    public int checked() {
        return -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so subclasses can add rows after the dialog is built; the default
        // checked() value of -1 leaves no row checked.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items());
        return new AlertDialog.Builder(getContext()).setSingleChoiceItems(adapter, checked(), (d, which) -> pick(which)).create();
    }
}
