// Stand-in for the billing SDK's listener interface (the SDK is not served here): only the
// callbacks that the Purchase_ stand-in makes.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onInitFinish(String statusCode);

    void onBillingFinish(String statusCode, HashMap result);
}
