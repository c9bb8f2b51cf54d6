// Stand-in for the billing SDK (the SDK and its payment service are not served here). It takes
// no payment: init reports finished, and every order answers unpaid with no result map. Replies
// reach the listener later on the main thread, as an SDK's would.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase_ {
    public static final String INIT_OK = "100";
    public static final String BILL_UNPAID = "401";

    private static Purchase_ instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Purchase_ getInstance() {
        if (instance == null) {
            instance = new Purchase_();
        }
        return instance;
    }

    public static String getReason(String statusCode) {
        if (INIT_OK.equals(statusCode)) {
            return "Billing ready";
        }
        return "Not paid (" + statusCode + "): no payment service in this build";
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, final OnPurchaseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(INIT_OK);
            }
        });
    }

    public void order(Context context, String paycode, String tradeId, int count, boolean repeated, final OnPurchaseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingFinish(BILL_UNPAID, null);
            }
        });
    }
}
