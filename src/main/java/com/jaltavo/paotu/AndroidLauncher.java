/*
 * Hosts the libGDX game inside an Android activity and bridges it to platform UI. onCreate shows a
 * progress dialog, publishes the activity in static fields, sets up the in-app purchase SDK with
 * an IAP listener, starts the Game and lays a hidden CdkeyInput overlay over it. Static helpers
 * post message codes to one shared Handler, which shows or hides the overlay or shows a toast, so
 * callers never touch views directly. dismissProgressDialog swaps the progress dialog for a
 * yinsiDialog fragment, and the lifecycle overrides forward back and pause events to Game.
 */
package com.jaltavo.paotu;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jaltavo.paotu.Dialogs.yinsiDialog;

import java.util.Random;

import mm.purchasesdk.Purchase_;

public class AndroidLauncher extends AndroidApplication {

    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";

    public static AndroidLauncher _activity = null;

    public static Context context;
    public static Toast toast;

    public static final String PAYCODE1 = "YOUR_PAYCODE_1";
    public static final String PAYCODE2 = "YOUR_PAYCODE_2";
    public static final String PAYCODE3 = "YOUR_PAYCODE_3";
    public static final String PAYCODE4 = "YOUR_PAYCODE_4";
    public static final String PAYCODE5 = "YOUR_PAYCODE_5";
    public static final String PAYCODE6 = "YOUR_PAYCODE_6";

    public static Purchase_ purchase;
    public static IAPListener mListener;

    public static CdkeyInput cdkeyInput;

    /**
     * Messages carry no payload: 101 shows the overlay, 102 clears and hides it, and 103 shows a
     * toast whose text is read from the static text field when the message is handled. Any other
     * code is ignored.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    cdkeyInput.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    cdkeyInput.clearText();
                    cdkeyInput.setVisibility(View.GONE);
                    break;
                case 103:
                    // Cancelling the previous toast lets a new one replace it at once instead of
                    // waiting behind it.
                    if(toast != null) toast.cancel();
                    toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
                    toast.show();
                    break;

            }

        }
    };

    public static void fadeCdkeyInput() {
        handler.sendEmptyMessage(102);
    }

    /**
     * Picks each character uniformly from 26 lowercase letters and 10 digits, so length 3 might
     * give "k7a"; a length of zero or less gives an empty string.
     */
    public static String getRandomString(int length) {
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Acts only while the progress dialog is showing, so repeated calls open the yinsiDialog
     * fragment at most once per showing; the fragment gets an empty Bundle and the tag
     * "myinsiDialog".
     */
    public void dismissProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            FragmentManager fragmentManager =getFragmentManager();
            yinsiDialog dialogFragment = new yinsiDialog();
            Bundle bundle =new Bundle();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, "myinsiDialog");
            mProgressDialog.dismiss();
        }
    }

    public static void showCdkeyInput() {
        handler.sendEmptyMessage(101);
    }

    /**
     * text is set before the message is posted, and the handler reads it when it runs, so two
     * quick calls can both show the second string.
     */
    public static void showToast(String message) {
        text = message;
        handler.sendEmptyMessage(103);
    }

    private static String text;

    /**
     * Inner class, so its constructor can use the enclosing activity's getWindowManager to measure
     * the display.
     */
    public class CdkeyInput extends RelativeLayout {

        private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        private EditText editText;

        public CdkeyInput(Context context) {
            super(context);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            editText = new EditText(context);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setSingleLine();
            editText.setTextColor(Color.BLACK);
            editText.setGravity(Gravity.CENTER);
            // Restricts typed characters to the 62 ASCII letters and digits in chars while
            // reporting a plain text input type, so the keyboard offered is a text one.
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return chars.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });

            // Full width and content height; on an 800 px tall display the margin below works out
            // to 800 × 0.425 = 340 px.
            RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // place the input field at a fixed fraction of the screen height
            inputLayoutParams.topMargin = (int) (outMetrics.heightPixels * 0.425f);
            editText.setLayoutParams(inputLayoutParams);
            addView(editText);
        }

        public String getText() {
            return editText.getText().toString();
        }

        public void clearText() {
            editText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown first so a dialog is visible while the SDK and the game start up.
        showProgressDialog();

        // These static handles let the Handler, toasts and other classes reach this activity; they
        // are set before the purchase SDK is given context.
        context = this;
        _activity = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
        config.useImmersiveMode = false;
        config.useWakelock = true;


        IAPHandler callbackHandler = new IAPHandler(this);

        mListener = new IAPListener(this, callbackHandler);
        purchase = Purchase_.getInstance();

        // A failure here is only logged and setup goes on, whereas a failure in init below returns
        // before the game and the overlay are created.
        try {
            // 初始化sdk
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            purchase.init(context, mListener);
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        // Calling again does no harm: showProgressDialog reuses the existing dialog and only shows
        // it if it is hidden.
        showProgressDialog();

        initialize(new Game(), config);

        // Added after initialize so the overlay is stacked above the game view; it starts GONE
        // until message 101 arrives.
        cdkeyInput = new CdkeyInput(this);
        addContentView(cdkeyInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cdkeyInput.setVisibility(View.GONE);

    }

    private ProgressDialog mProgressDialog;

    /**
     * Creates the indeterminate dialog once and keeps it in mProgressDialog, which
     * dismissProgressDialog checks.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("?????.....");
        }
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * super is not called, so the back key is handled only by Game and does not finish the
     * activity by default.
     */
    @Override
    public void onBackPressed() {
        Game.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Game.screen is null until Game.create runs, hence the check.
        if (Game.screen != null)
            Game.screen.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The online-check timer exists only once a login has succeeded.
        if (IdcardDialogFragment.timer != null) IdcardDialogFragment.timer.cancel();
    }
}
