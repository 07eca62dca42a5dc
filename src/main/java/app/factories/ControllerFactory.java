/*
 * Builds a Controller from seven dependencies. Each dependency is held as an a_2 object, and get()
 * is called on every one of them each time this factory's get() runs. The results are cast to the
 * expected types and passed in a fixed order to newInstance, which calls the Controller
 * constructor. create is a static alternative to the constructor, and newInstance can also be
 * called directly with ready objects, bypassing the held sources.
 */
package app.factories;

import app.billing.BillingService;
import app.billing.BillingSettings;
import app.events.EventTracker;
import app.invoice.InvoiceApi;
import app.license.LicenseChecker;
import app.session.SessionManager;
import app.sync.SyncManager;

import fe.e;

import uf.a_2;

public final class ControllerFactory implements e {
    /**
     * Each of the seven final fields keeps the source passed to the constructor and is never
     * reassigned.
     */
    private final a_2 billingServiceProvider;
    private final a_2 sessionManagerProvider;
    private final a_2 invoiceApiProvider;
    private final a_2 syncManagerProvider;
    private final a_2 licenseCheckerProvider;
    private final a_2 eventTrackerProvider;
    private final a_2 billingSettingsProvider;

    /**
     * Only stores the seven sources and calls none of them, so no dependency is resolved until
     * get() runs.
     */
    public ControllerFactory(a_2 billingServiceProvider, a_2 sessionManagerProvider, a_2 invoiceApiProvider, a_2 syncManagerProvider, a_2 licenseCheckerProvider, a_2 eventTrackerProvider, a_2 billingSettingsProvider) {
        this.billingServiceProvider = billingServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.invoiceApiProvider = invoiceApiProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.licenseCheckerProvider = licenseCheckerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.billingSettingsProvider = billingSettingsProvider;
    }

    /**
     * The argument order must match the Controller constructor, because all seven values are
     * passed through unchanged and by position.
     */
    public static Controller newInstance(BillingService billingService, SessionManager sessionManager, InvoiceApi invoiceApi, SyncManager syncManager, LicenseChecker licenseChecker, EventTracker eventTracker, BillingSettings billingSettings) {
        return new Controller(billingService, sessionManager, invoiceApi, syncManager, licenseChecker, eventTracker, billingSettings);
    }

    public static ControllerFactory create(a_2 billingServiceProvider, a_2 sessionManagerProvider, a_2 invoiceApiProvider, a_2 syncManagerProvider, a_2 licenseCheckerProvider, a_2 eventTrackerProvider, a_2 billingSettingsProvider) {
        return new ControllerFactory(billingServiceProvider, sessionManagerProvider, invoiceApiProvider, syncManagerProvider, licenseCheckerProvider, eventTrackerProvider, billingSettingsProvider);
    }

    /**
     * The sources are read left to right, each cast straight after its get(). A source that yields
     * an object of another type makes that cast throw ClassCastException, and no Controller is
     * built.
     */
    @Override
    public Controller get() {
        return newInstance((BillingService) this.billingServiceProvider.get(), (SessionManager) this.sessionManagerProvider.get(), (InvoiceApi) this.invoiceApiProvider.get(), (SyncManager) this.syncManagerProvider.get(), (LicenseChecker) this.licenseCheckerProvider.get(), (EventTracker) this.eventTrackerProvider.get(), (BillingSettings) this.billingSettingsProvider.get());
    }
}
