/*
 * Receives the purchase SDK's callbacks for the game. Billing and query results become a status
 * text that is toasted on the main thread, and the launcher's progress dialog is closed. The
 * constructor keeps the launcher activity and a handler, and initialization results go to that
 * handler as message 10000. A finished billing with a result map may credit diamonds through
 * Menu.shop. Its last branch instead asks the server for the diamond total through setPolicy and
 * removes the present. Unsubscribe results are only printed.
 */
package com.jaltavo.paotu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.game.Menu;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase_;

import okhttp3.RequestBody;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private AndroidLauncher context;
	private IAPHandler iapHandler;
	private String uid;

	/**
	 * The context must be an AndroidLauncher. The cast throws ClassCastException otherwise, and
	 * dismissProgressDialog is later called on it.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (AndroidLauncher) context;
		this.iapHandler = iapHandler;
	}

	/**
	 * Posts the uid field as the request body to getDiamond. Only when respCode is 0 is the local
	 * diamond count replaced with the server's value narrowed to int. Failures go to ApiCallBack's
	 * default handling and leave the count unchanged.
	 */
	private void setPolicy() {
		Map<String,String> params=new HashMap<>();
		params.put("uid",uid);
		Log.e("tag","uid==="+uid);
		RequestBody requestBodys = RxUtil.getMapBody(params);
		HttpHelper.getApiService().getDiamond(requestBodys, "application/json").enqueue(new ApiCallBack<BaseResponse<DiamondBean>>() {
			@Override
			public void onFail(int respCode, String errMsg) {
				super.onFail(respCode, errMsg);
			}
			@Override
			public void onSuccess(BaseResponse<DiamondBean> response) {
				if (response.getRespCode() == 0){
					int diamond = (int) response.getData().getDiamond();
					Game.setting.setDiamondAmount(diamond);
					Log.e("tag","setDiamondAmount==="+diamond);
				}
			}
		});
	}

	/**
	 * OnPurchaseListener requires these callbacks; nothing is done before or after apply and
	 * download.
	 */
	public void onAfterApply() {
	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	/**
	 * Builds the message from statusCode and the SDK's result map and applies any reward. It then
	 * closes the progress dialog and toasts the message.
	 */
	public void onBillingFinish(String statusCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + statusCode);
		String result = "";
		iapHandler.obtainMessage(10001);

		// A status code that differs from all three compared codes is treated as a failure, and
		// the message becomes the SDK's reason text for it.
		if (statusCode.compareTo("") != 0
				&& statusCode.compareTo("") != 0
				&& statusCode.compareTo("") != 0) {
			result = "" + Purchase_.getReason(statusCode);
		} else {
			// With no result map the message stays empty, so showToastIntread shows nothing.
			if (arg1 == null) {
				result = "";
			} else {
				String leftday = (String) arg1.get("LeftDay");
				String tradeID = (String) arg1.get("TradeID");
				// Only a non-empty LeftDay adds the success header, and every later field starts
				// with a comma. For example, OrderId A1 and Paycode P with no LeftDay give
				// ",OrderID ： A1,Paycode:P".
				if (leftday != null && leftday.trim().length() != 0) {
					result += "订购结果：" + "订购成功" + ",剩余时间 ： " + leftday;
				}
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += "," + "OrderID" + " ： " + orderID;
				}
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += "," + "Paycode:" + paycode;
				}
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += "," + "tradeID:" + tradeID;
				}
				// OrderType is appended only when TradeID is present. An absent OrderType prints
				// as null through string concatenation.
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += "," + "ORDERTYPE:" + (String) arg1.get("OrderType");
				}
				//钻石
				if (paycode=="") {
					// Each of these branches credits the sum of the same index of Menu.shop.mai
					// and Menu.shop.song, for indexes 0 to 4.
					Menu.shop.obtainDiamond(Menu.shop.mai[0] + Menu.shop.song[0]);
				}
				if (paycode=="") {
					Menu.shop.obtainDiamond(Menu.shop.mai[1] + Menu.shop.song[1]);
				}
				if (paycode=="") {
					Menu.shop.obtainDiamond(Menu.shop.mai[2] + Menu.shop.song[2]);
				}
				if (paycode=="") {
					Menu.shop.obtainDiamond(Menu.shop.mai[3] + Menu.shop.song[3]);
				}
				if (paycode=="") {
					Menu.shop.obtainDiamond(Menu.shop.mai[4] + Menu.shop.song[4]);
				}
				// The final branch calls getDiamondAmount and then setPolicy, which overwrites the
				// count asynchronously. It then calls fadePresent on both Menu.button and
				// Game.setting before removing Menu.present.
				if (paycode=="") {
					// 从服务器同步钻石数量，并移除礼包
					Game.setting.getDiamondAmount();
					setPolicy();
					Menu.button.fadePresent();
					Game.setting.fadePresent();
					Menu.present.remove();
				}
			}
		}

		context.dismissProgressDialog();
		System.out.println(result);
		showToastIntread(context,result);
	}

	/**
	 * Posts the toast to the main looper so it can be called from any thread, and skips null or
	 * empty text. Duration 0 is Toast.LENGTH_SHORT.
	 */
	public static void showToastIntread(final Context context, final String s) {
		if(!TextUtils.isEmpty(s)){
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, s, 0).show();
				}
			});
		}

	}

	/**
	 * Forwards the SDK's reason text for the init status to iapHandler as the obj of message
	 * 10000.
	 */
	public void onInitFinish(String statusCode) {
		Log.d(TAG, "Init finish, status code = " + statusCode);
		Message msg = iapHandler.obtainMessage(10000);
		String result = "" + Purchase_.getReason(statusCode);
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * Starts from a purchased-item message. On the compared status code it reads LeftDay, OrderId
	 * and Paycode from the result map; any other code replaces the message with the SDK's reason
	 * text.
	 */
	public void onQueryFinish(String statusCode, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + statusCode);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		if (statusCode.compareTo("") != 0) {
			result = "" + Purchase_.getReason(statusCode);
		} else {
			String leftday = (String) arg1.get("LeftDay");
			// A non-empty LeftDay replaces the default text with one that includes the remaining
			// time. OrderId and Paycode are appended after it either way.
			if (leftday != null && leftday.trim().length() != 0) {
				result = "查询成功,该商品已购买,剩余时间" + " ： " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += "," + "OrderID" + " ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += "," + "Paycode:" + paycode;
			}
		}
		System.out.println(result);
		showToastIntread(context,result);
		context.dismissProgressDialog();
	}

	/**
	 * Only prints the reason text and closes the progress dialog; nothing is toasted here.
	 */
	public void onUnsubscribeFinish(String statusCode) {
		String result = "" + Purchase_.getReason(statusCode);
		System.out.println(result);
		context.dismissProgressDialog();
	}
}
