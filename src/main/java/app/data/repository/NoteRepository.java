/*
 * Note data access contract: two stream getters, lookup and deletion by string id, and bulk save
 * of a raw list.
 */
package app.data.repository;

import app.payment.invoice.InvoiceItem;

import reactive.DataStream;

import java.util.List;

public interface NoteRepository {
    DataStream getDatabase();

    InvoiceItem findRecord(String id);

    void deleteById(String id);

    void saveAll(List collection);

    DataStream getStream();
}
