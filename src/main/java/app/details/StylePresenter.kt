package app.details

import app.R
import app.dialog.NoteDetailsView
import app.dialog.PermissionDialogs
import app.encryption.EncryptionKey
import app.settings.SecurityPreference
import sf.StateSubject
import ue.CompositeDisposable
import ue.Disposable

/**
 * Turning a style off takes effect at once; turning it on is checked first.
 */
class StylePresenter constructor(
    private val view: NoteDetailsView,
    private val widgetPreference: SecurityPreference
) : DetailsPresenter {

    private val subject = StateSubject.create<Int>()

    override fun onBoldToggled(isBold: Boolean) {
        // Repeated events for the state already shown are ignored.
        if (isBold == view.isBoldChecked()) {
            return
        }

        if (!isBold) {
            view.setBoldChecked(false)
        } else {
            if (view.isBoldBlocked()) {
                view.showMessage(R.string.bold_unavailable)
            } else {
                // Bold is not checked here; it is checked only once requestEncryptionKey delivers
                // a key, in applyStyle.
                subject.onNext(0)
            }
        }
    }

    override fun onItalicToggled(isItalic: Boolean) {
        if (isItalic == view.isItalicChecked()) {
            return
        }

        if (!isItalic) {
            view.setItalicChecked(false)
        } else {
            // Italic and underline both stay off while bold is checked.
            if (view.isBoldChecked()) {
                view.showMessage(R.string.italic_unavailable)
            } else if (!widgetPreference.isWidgetHintShown()) {
                // The hint is shown, but italic is still turned on.
                view.showMessage(R.string.italic_hint)
                view.setItalicChecked(true)
            } else {
                view.setItalicChecked(true)
            }
        }
    }

    override fun onUnderlineToggled(isUnderline: Boolean) {
        if (isUnderline == view.isUnderlineChecked()) {
            return
        }

        if (!isUnderline) {
            view.setUnderlineChecked(false)
        } else {
            if (view.isBoldChecked()) {
                view.showMessage(R.string.underline_unavailable)
            } else {
                if (PermissionDialogs.notificationsDisabled(view.getHost())) {
                    // Underline stays unchecked while notifications are disabled.
                    PermissionDialogs.showNotificationWarning(view.getHost())
                } else {
                    view.setUnderlineChecked(true)
                }
            }
        }
    }

    /**
     * Must stay above init: Kotlin runs initializers in textual order, so init would otherwise use
     * it before it is assigned.
     */
    private val disposables = CompositeDisposable()

    init {
        addDisposable(subject
            .switchMap(::toSpanClass)
            .subscribe({ key -> applyStyle(key) }, ErrorReporter()))
    }

    /**
     * The index is not used; every emission asks for a key.
     */
    private fun toSpanClass(index: Int) = view.requestEncryptionKey()

    private fun applyStyle(key: EncryptionKey) {
        view.setEncryptionKey(key)
        view.setBoldChecked(true)
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // Afterwards, bold requests no longer set a key or check bold.
        disposables.dispose()
    }

}
