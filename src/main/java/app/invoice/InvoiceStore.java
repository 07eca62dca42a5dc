/*
 * Lookup contract for invoices: list them all, or fetch one by its Long id.
 */
package app.invoice;

import zf.d_2;

public interface InvoiceStore {
    Object listInvoices(d_2 continuation);

    Object getInvoice(Long id, d_2 continuation);
}
