package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.AndroidInjectorHolder
import app.settings.ThemeManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/** The app's activities: injected when created, themed from the theme setting, subscriptions disposed with the activity. */
abstract class BaseActivity : AppCompatActivity(), AndroidInjectorHolder {

    @Inject
    lateinit var themeManager: ThemeManager

    private val disposables = CompositeDisposable()

    private val disposables3 = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(themeManager.currentTheme)
    }

    /** Called before the subclass makes its content view, so the theme's window background applies. */
    open fun applyTheme(theme: ThemeManager.AppTheme) {
        setTheme(theme.toTheme())
        theme.applyNavBarStyle(this)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        disposables3.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        disposables3.clear()
        super.onDestroy()
    }
}
