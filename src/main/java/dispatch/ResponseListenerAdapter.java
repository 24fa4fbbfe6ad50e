/*
 * Adapts the billing library's purchases-query callback to a one-argument function. The billing
 * result and the purchase list are packed into one android.util.Pair, result first, and passed to
 * the stored listener, whose return value is ignored.
 */
package dispatch;

import android.util.Pair;

import cg.l;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class ResponseListenerAdapter implements PurchasesResponseListener {
    public final l listener;

    public ResponseListenerAdapter(l function1) {
        this.listener = function1;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        this.listener.invoke(new Pair(billingResult, list));
    }
}
