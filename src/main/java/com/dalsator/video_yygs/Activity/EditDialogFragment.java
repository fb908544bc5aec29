/*
 * Builds a dialog with one text field, hinted from the "hint" argument, whose positive button
 * passes the typed text with tag 0 to callBack.
 */
package com.dalsator.video_yygs.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dalsator.video_yygs.Interface.OnStrInterCallBack;

// Takes a line of text, with "hint" as its hint, and hands it to callBack.
public class EditDialogFragment extends DialogFragment {
    public OnStrInterCallBack callBack;
    public EditText edit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        edit = new EditText(getContext());
        edit.setHint(getArguments().getString("hint"));
        return new AlertDialog.Builder(getContext()).setView(edit).setPositiveButton("发送", (d, w) -> {
            // Empty input is dropped, so callBack never receives an empty string; callBack must be
            // set before the button is pressed.
            if (edit.length() > 0) callBack.onInput(edit.getText().toString(), 0);
        }).create();
    }
}
