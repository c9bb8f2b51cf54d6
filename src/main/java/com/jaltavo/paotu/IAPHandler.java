/*
 * An Android Handler for in-app purchase result codes. Only INIT_FINISH is handled: its text is
 * passed to initShow, and then the launcher's progress dialog is dismissed. Other codes fall
 * through with no effect.
 */
package com.jaltavo.paotu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
    public static final int BILL_FINISH = 10001;
    public static final int QUERY_FINISH = 10002;
    public static final int UNSUB_FINISH = 10003;

	private AndroidLauncher context;

	/**
	 * The activity is cast to AndroidLauncher, so passing any other Activity throws a
	 * ClassCastException.
	 */
	public IAPHandler(Activity c) {
		context = (AndroidLauncher) c;
    }

	private void initShow(String text) {
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case INIT_FINISH:
			initShow((String) msg.obj);
			context.dismissProgressDialog();
			break;
		}
	}
}
