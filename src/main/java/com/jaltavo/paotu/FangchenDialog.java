/*
 * Anti-addiction notice as a DialogFragment: onCreateDialog builds the same centred, full-width,
 * untitled window as the other notices from dialog_fangchen, and wires b_fangchen_ok to dismiss
 * it.
 */
package com.jaltavo.paotu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Anti-addiction notice shown over the login dialog. Its one button closes it.
 */
public class FangchenDialog extends DialogFragment {
    private Dialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fangchen);
        // Taps outside the window don't close it, so the button is the way to close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Wired after setContentView, because the button is found in that layout. dismiss goes
        // through the fragment, so the fragment manager drops it as well.
        dialog.findViewById(R.id.b_fangchen_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FangchenDialog.this.dismiss();
            }
        });
        return dialog;
    }
}
