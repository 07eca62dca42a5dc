/*
 * Contract for an invoice source whose loading methods take a trailing d_2 argument and return
 * Object.
 */
package app.invoice;

import fj.e;

import zf.d_2;

public interface InvoiceApi {
    String getName();

    e getStateFlow();

    void setToken(String token);

    Object loadSummary(d_2 continuation);

    Object fetchInvoiceDetails(boolean forceRefresh, d_2 continuation);

    abstract class DefaultImpls {
        /**
         * Default-argument bridge. A non-null handler throws at once. Otherwise, when bit 0 of
         * mask is set, forceRefresh is replaced by false before the call, so mask 1 with true
         * still fetches without forcing a refresh.
         */
        public static Object fetchInvoiceDetails$default(InvoiceApi api, boolean forceRefresh, d_2 continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchInvoiceDetails-gIAlu-s");
            } else {
                if ((mask & 1) != 0) {
                    forceRefresh = false;
                }

                return api.fetchInvoiceDetails(forceRefresh, continuation);
            }
        }
    }
}
