/*
 * Fetches details for a list of query items in batches of at most 20, parsing each returned JSON
 * string into SkuDetails. It delivers a single BillingResult and the collected list to the
 * listener, which must be a SkuDetailsHandler, and returns null, so the outcome reaches callers
 * only through the callback. The first failing batch stops the query, and later batches are not
 * sent.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsQueryTask implements Callable {
    public final RemoveObjectUiState client;
    public final String skuType;
    public final List skus;
    public final ResponseCallback listener;

    public SkuDetailsQueryTask(RemoveObjectUiState client, String skuType, List skus, ResponseCallback listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RemoveObjectUiState billingClient = this.client;
        String type = this.skuType;
        List list = this.skus;
        ResponseCallback responseCallback = this.listener;
        Objects.requireNonNull(billingClient);
        String tag = "BillingClient";
        String message;
        int code = 0;
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        // An empty list skips every batch and reports code 0 with an empty message and an empty
        // list.
        int size = list.size();
        int offset = 0;
        while (true) {
            if (offset >= size) {
                message = "";
                code = 0;
                break;
            }
            // Items are queried in batches of at most 20.
            int nextOffset = offset + 20;
            // The end is capped at size, e.g. 45 items give batches [0,20), [20,40) and [40,45).
            int min = nextOffset > size ? size : 20 + offset;
            ArrayList chunk = new ArrayList(list.subList(offset, min));
            ArrayList skuNames = new ArrayList();
            int chunkSize = chunk.size();
            int index = 0;
            while (index < chunkSize) {
                // Only each item's a field is sent in ITEM_ID_LIST, while the whole chunk goes to
                // the extra parameters of the B0 path.
                skuNames.add(((QueryItem) chunk.get(index)).a);
                index++;
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", skuNames);
            bundle.putString("playBillingLibraryVersion", billingClient.C);
            failed:
            {
                Bundle response;
                try {
                    // Flag O chooses between B0 with version 10 and extra parameters built from K,
                    // U and C, and Q2 with version 3 and only the bundle.
                    if (billingClient.O) {
                        response = billingClient.G.B0(10, billingClient.F.getPackageName(), type, bundle, ib.i.b(billingClient.K, billingClient.U, billingClient.C, null, chunk));
                    } else {
                        response = billingClient.G.Q2(3, billingClient.F.getPackageName(), type, bundle);
                    }
                } catch (Exception e) {
                    // Any exception from the service call becomes code -1 with a disconnect
                    // message, and the list is cleared to null.
                    code = -1;
                    message = "Service connection is disconnected.";
                    break failed;
                }
                if (response != null) {
                    if (response.containsKey("DETAILS_LIST")) {
                        ArrayList<String> stringArrayList = response.getStringArrayList("DETAILS_LIST");
                        // When the key is present but its list is null, control falls through to
                        // the code-4 unavailable result.
                        if (stringArrayList != null) {
                            for (int j = 0; j < stringArrayList.size(); j++) {
                                String json = stringArrayList.get(j);
                                SkuDetails skuDetails;
                                try {
                                    skuDetails = new SkuDetails(json);
                                } catch (JSONException e) {
                                    // One undecodable entry fails the whole query with code 6 and
                                    // discards details already collected from earlier batches.
                                    code = 6;
                                    message = "Error trying to decode SkuDetails.";
                                    break failed;
                                }
                                ib.i.f(tag, "Got sku details: ".concat(String.valueOf(skuDetails.toString())));
                                skuDetailsList.add(skuDetails);
                            }
                            // The offset advances only after every entry of the batch has parsed,
                            // then the next batch starts.
                            offset = nextOffset;
                            continue;
                        }
                    } else {
                        // Without DETAILS_LIST the code and message come from the response, and
                        // code 0 is turned into 6 so a missing list never reports success; this
                        // plain break leaves the outer loop and skips the null assignment, so
                        // details from earlier batches are still delivered.
                        code = ib.i.a(response, "BillingClient");
                        message = ib.i.e(response, tag);
                        if (code == 0) {
                            code = 6;
                        }
                        break;
                    }
                }
                // A null response also ends up here, reported as code 4.
                message = "Item is unavailable for purchase.";
                code = 4;
            }
            // Reached after break failed and after the code-4 case, so the listener receives a
            // null list on those failures.
            skuDetailsList = null;
            break;
        }
        // The result's code and message are set directly on the fields a and b of a fresh
        // BillingResult.
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        ((SkuDetailsHandler) responseCallback).a(result, skuDetailsList);
        return null;
    }
}
