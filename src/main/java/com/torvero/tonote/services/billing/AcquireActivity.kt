/*
 * Builds a product screen whose list comes from billing sources and whose purchases raise stored
 * version settings. On create it collects the sources into one cached list: the repository
 * connection first, if billing is enabled, then the factory's sources. It queries product details
 * from every source and zips them with the stored version, the cutoff and the SIM check into a
 * BillingVM. Each incoming purchase is folded into that model. Every emitted model refreshes the
 * adapter and may raise the stored values, and product events from the adapter launch purchase
 * flows on the same cached sources.
 */
package com.torvero.tonote.services.billing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import billing.BillingModelFactory
import app.billing.ProductType
import app.billing.BillingRepository
import billing.BillingSource
import com.torvero.tonote.R
import billing2.BillingVM
import billing2.Product as ProductVM
import app.binding.RecyclerScreenBinding
import app.di.AndroidInjectorHolder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.Logger
import app.product.ui.ProductAdapter
import app.settings.VersionPreference
import app.ui.showSnackbar
import app.util.Telephony.isRussianSim
class AcquireActivity : BaseActivity(), AndroidInjectorHolder {

    @Inject lateinit var versionPreference: VersionPreference

    private lateinit var productAdapter: ProductAdapter
    private lateinit var binding: RecyclerScreenBinding

    /**
     * Cached so that createVM and every purchase flow reuse one connection and one factory result
     * instead of creating them again.
     */
    private lateinit var billingModels: Single<List<BillingSource>>

    private val intentSubject = PublishSubject.create<Intent>()
    /**
     * Set when the connection Maybe succeeds, then disconnected and cleared in onDestroy.
     */
    private var billingConnection: BillingRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Pro/Donate"
        binding.progressBar.show()
        productAdapter = ProductAdapter()

        // flatMapCompletable lets several purchase flows run at once, and the first error ends
        // this subscription after onError reports it.
        addDisposable(
            productAdapter.events
                .flatMapCompletable { initiatePurchaseFlow(it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { onError(it) })
        )

        with(binding.recyclerView) {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
        }

        val connectionMaybe = if (versionPreference.isBillingEnabled()) {
            BillingRepository.createPurchaseObservable(this).doOnSuccess { billingConnection = it }
        } else Maybe.empty()
        // concat subscribes in order, so the repository connection, when present, precedes the
        // factory sources in the list.
        billingModels = Maybe
            .concat<BillingSource>(connectionMaybe, BillingModelFactory.create(this, productIds()))
            .toList()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The Single still succeeds with an empty list, so createVM still emits one model
                // built from no products.
                if (it.isEmpty()) {
                    onError(RuntimeException("none valid billing model"))
                }
            }
            .cache()

        addDisposable(
            billingModels
                .flatMapObservable { createVM(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onModel(it) }, { onError(it) })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        billingConnection?.disconnect()
        billingConnection = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { intentSubject.onNext(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish(); true
        } else {
            false
        }
    }

    private fun createVM(models: List<BillingSource>): Observable<BillingVM> {
        val productsSingle = Observable.merge(
            models.map { source -> source.queryProductDetails().flatMapObservable { it.toObservable() } }
        ).toList()

        val purchaseIntents = Observable.merge(models.map { it.observePurchases() })

        // fromCallable reads the preferences only at subscription time, on the io scheduler.
        val versionCountSingle = Single.fromCallable { versionPreference.frankVersion }
        // A missing cutoff becomes 0L.
        val cutoffSingle = Single.fromCallable { versionPreference.cutoff?.timeInMillis ?: 0L }
        val rusSimSingle = Single.fromCallable { isRussianSim(this) }

        val modelSingle = Single.zip(
            productsSingle,
            versionCountSingle,
            cutoffSingle,
            rusSimSingle,
            BillingVM.factory::create
        )

        // scan emits the initial model, then one cumulative model per purchase. debounce passes a
        // model only after 300 ms without a newer one, so a burst of purchases yields only its
        // last model.
        return modelSingle.flatMapObservable { model ->
            purchaseIntents.scan(model) { m, purchase ->
                m.applyPurchase(purchase)
            }.debounce(300, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Waits for the cached sources, then launches the flow for these product details on every
     * source, completing once all of them complete.
     */
    private fun initiatePurchaseFlow(product: ProductVM): Completable {
        return billingModels
            .flatMapCompletable { models ->
                Completable.merge(
                    models.map { it.launchPurchaseFlow(this, product.details) }
                )
            }
    }

    /**
     * One SKU per ProductType entry, in declaration order.
     */
    private fun productIds() = ProductType.entries.map { it.sku }

    private fun onError(error: Throwable) {
        Logger.log(error)
        binding.progressBar.hide()
        binding.progressBar.showSnackbar(R.string.genericError)
    }

    private fun onModel(model: BillingVM) {
        binding.progressBar.hide()
        productAdapter.setViewModel(model)

        val oneTimeVersion = model.oneTimeVersion
        // Only raises the stored version, so a stored 3 with a model version of 2 stays 3.
        if (oneTimeVersion > versionPreference.frankVersion) {
            versionPreference.frankVersion = oneTimeVersion
        }
        val sub = model.subscriptionUntil
        // With no stored cutoff the Elvis yields 1, so any subscription end is saved; otherwise it
        // is saved only if it is later than the stored cutoff.
        if (sub != null && (versionPreference.cutoff?.let { sub.compareTo(it) } ?: 1) > 0) {
            versionPreference.cutoff = sub
        }
    }
}
