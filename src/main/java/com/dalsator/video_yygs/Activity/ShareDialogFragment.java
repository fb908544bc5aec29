/*
 * Shows the "txt" argument as the dialog message; the positive button opens the system chooser
 * with a plain-text ACTION_SEND intent carrying that same text.
 */
package com.dalsator.video_yygs.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

// Shows the share text "txt" and sends it through the system's share sheet.
public class ShareDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String txt = getArguments().getString("txt");
        // Built once when the dialog is created, so the button always shares the text that is
        // shown.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, txt);
        return new AlertDialog.Builder(getContext()).setMessage(txt)
                .setPositiveButton("分享", (d, w) -> startActivity(Intent.createChooser(send, "分享"))).create();
    }
}
