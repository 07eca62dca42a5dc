/*
 * Handles three toggles for a note: encryption, show in widget and notify. Each setter returns
 * early when the requested state already matches the view, and turning a toggle off is applied
 * directly. Turning encryption on emits into a subject, and switchMapMaybe asks the view for an
 * encryption key. Only a delivered key sets the key and marks the note encrypted, while an error
 * goes to ErrorReporter. onDestroy disposes that subscription.
 */
package app.details

import com.torvero.tonote.R
import app.dialog.NoteDetailsView
import app.dialog.PermissionDialogs
import app.encryption.EncryptionKey
import app.settings.SecurityPreference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class StylePresenter constructor(
    private val view: NoteDetailsView,
    private val widgetPreference: SecurityPreference
) : DetailsPresenter {

    private val subject = PublishSubject.create<Int>()

    override fun setEncrypted(isBold: Boolean) {
        if (isBold == view.isEncrypted()) {
            return
        }

        if (!isBold) {
            view.setEncrypted(false)
        } else {
            // Encryption is refused while the note has unsaved changes.
            if (view.hasChanges()) {
                view.showSnackbar(R.string.bold_unavailable)
            } else {
                subject.onNext(0)
            }
        }
    }

    override fun setShowInWidget(isItalic: Boolean) {
        if (isItalic == view.isWidgetChecked()) {
            return
        }

        if (!isItalic) {
            view.setWidgetChecked(false)
        } else {
            // Widget display can't be turned on for an encrypted note; a snackbar says so.
            if (view.isEncrypted()) {
                view.showSnackbar(R.string.italic_unavailable)
            } else if (!widgetPreference.isWidgetHintShown()) {
                view.showSnackbar(R.string.italic_hint)
                view.setWidgetChecked(true)
            } else {
                view.setWidgetChecked(true)
            }
        }
    }

    override fun setNotify(isUnderline: Boolean) {
        if (isUnderline == view.isNotifyChecked()) {
            return
        }

        if (!isUnderline) {
            view.setNotifyChecked(false)
        } else {
            // Notify can't be turned on for an encrypted note either.
            if (view.isEncrypted()) {
                view.showSnackbar(R.string.underline_unavailable)
            } else {
                // When notifications are disabled, the warning is shown and the toggle stays off.
                if (PermissionDialogs.notificationsDisabled(view.getPListener())) {
                    PermissionDialogs.showNotificationWarning(view.getPListener())
                } else {
                    view.setNotifyChecked(true)
                }
            }
        }
    }

    private val disposables = CompositeDisposable()

    init {
        // switchMapMaybe drops a pending key request when a new emission arrives, so only the
        // latest request can enable encryption. An empty Maybe changes nothing.
        addDisposable(subject
            .switchMapMaybe(::toSpanClass)
            .subscribe({ key -> applyStyle(key) }, ErrorReporter()))
    }

    /**
     * The emitted value is ignored; it only triggers the key request.
     */
    private fun toSpanClass(index: Int) = view.requestEncryptionKey()

    private fun applyStyle(key: EncryptionKey) {
        view.setEncryptionKey(key)
        view.setEncrypted(true)
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

}
