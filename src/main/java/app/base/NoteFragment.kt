package app.base

import androidx.fragment.app.Fragment
import navigation.KeyHandlingFragment

/**
 * Base of the app's fragments: keeps their subscriptions until the view is destroyed and lets the
 * activity hand them the back press.
 */
abstract class NoteFragment : Fragment(), KeyHandlingFragment {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val disposables3 = io.reactivex.rxjava3.disposables.CompositeDisposable()

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        disposables3.add(disposable)
    }

    /**
     * Returns true when the fragment consumed the back press.
     */
    open fun onBackPressed(): Boolean = false

    open fun onBackPressedCompat(): Boolean = onBackPressed()

    override fun handleBackPress(): Boolean = onBackPressedCompat()

    override fun onDestroyView() {
        disposables.clear()
        disposables3.clear()
        super.onDestroyView()
    }
}
