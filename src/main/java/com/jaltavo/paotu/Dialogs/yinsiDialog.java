/*
 * Privacy consent dialog fragment: onCreateDialog builds a centred, full-width, untitled Dialog
 * from dialog_yinsi, then initData routes the four views to onClick. The two links open
 * YinsiActivity and FuwuActivity over the consent. Agree shows IdcardDialogFragment and dismisses
 * the consent. Refuse dismisses it and ends the process with System.exit(0).
 */
package com.jaltavo.paotu.Dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltavo.paotu.FuwuActivity;
import com.jaltavo.paotu.IdcardDialogFragment;
import com.jaltavo.paotu.R;
import com.jaltavo.paotu.YinsiActivity;

/**
 * Privacy consent shown before login. Agree opens the login dialog, refuse leaves the app.
 */
public class yinsiDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Created in onCreateDialog. initData and onClick reach views through it, so they work only
     * after that call.
     */
    private Dialog dialog;
    private Context instance;

    private void initData() {
        dialog.findViewById(R.id.tv_yinsi).setOnClickListener(this);
        dialog.findViewById(R.id.tv_fuwu).setOnClickListener(this);
        dialog.findViewById(R.id.b_agree).setOnClickListener(this);
        dialog.findViewById(R.id.b_refuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yinsi:
                //隐私协议
                instance.startActivity(new Intent(instance, YinsiActivity.class));
                break;
            case R.id.tv_fuwu:
                //服务条款
                instance.startActivity(new Intent(instance, FuwuActivity.class));
                break;
            case R.id.b_agree:
                // The login fragment is shown before dismiss, while this fragment still has its
                // fragment manager.
                new IdcardDialogFragment().show(getFragmentManager(), "mIdcardDialog");
                yinsiDialog.this.dismiss();
                break;
            case R.id.b_refuse:
                yinsiDialog.this.dismiss();
                // Status 0, right after dismissing. PhoneTest.assertExits expects exactly this
                // call.
                System.exit(0);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hosting activity, kept so onClick can start the two text activities.
        instance = getActivity();
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yinsi);
        // Taps outside the window don't close it, so one of the buttons has to be used.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Runs after setContentView, since findViewById searches the content set there.
        initData();
        return dialog;
    }
}
