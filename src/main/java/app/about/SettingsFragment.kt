/*
 * Builds a settings screen that loads stored preferences into its views and writes them back as
 * the user toggles switches, picks from dialogs or taps rows. onViewCreated fills every view from
 * the injected preference objects and then registers the fragment itself as click and
 * checked-change listener, so onClick and onCheckedChanged route each event by view id to one
 * preference or action. Picking a ringtone takes two round trips: a storage permission request
 * comes back through onRequestPermissionsResult, and the picker's URI comes back through
 * onActivityResult. A theme change stores a flag in the fragment arguments and recreates the
 * activity, and the next onViewCreated reads and removes that flag to show a hint. binding is only
 * usable after onCreateView.
 */
package app.about

import android.Manifest
import android.app.Activity
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.util.Linkify
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.torvero.tonote.R
import app.base.NoteFragment
import app.binding.EditTextBinding
import app.binding.SettingsBinding2
import app.data.NoteDao
import app.data.NoteDao as NoteStorage
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import app.dialog.PermissionDialogs
import app.encryption.EncryptionMigration
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import injection.HasSupportInjector
import app.logging.Logger
import app.navigation.RequestInfo
import app.pickers.AppComponent
import app.pickers.ColorItem
import app.pickers.PageItem
import app.pickers.PagePickerSheet
import app.settings.CryptoPreference
import app.settings.EditingPreference
import app.settings.LogConsent
import app.settings.NotesSettings
import app.settings.RingtoneSettings
import app.settings.SyncPreference
import app.settings.ThemeManager
import app.settings.ThemeManager.AppTheme
import app.settings.VersionPreference
import app.share.ShareService
import app.ui.openLinkResource
import app.ui.showSnackBar
import app.util.Telephony
import com.torvero.tonote.utils.FeedbackException
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.jakewharton.rxbinding4.view.clicks
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements both listener interfaces itself, so a single instance handles every switch and row in
 * the layout and tells them apart by view id.
 */
class SettingsFragment : NoteFragment(), AndroidInjectorHolder, HasSupportInjector, RequestInfo, AppComponent, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView, so any method that reads it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : SettingsBinding2

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewPreference : NotesSettings

    @Inject
    lateinit var router : Presenter

    @Inject
    lateinit var encryption : NoteEncryption

    @Inject
    lateinit var noteGateway: NoteDao

    @Inject
    lateinit var noteStorage: NoteStorage

    @Inject
    lateinit var syncPreference: SyncPreference

    @Inject
    lateinit var encryptionProvider: EncryptionProvider

    @Inject
    lateinit var themePreference: ThemeManager

    @Inject
    lateinit var editingPreference: EditingPreference

    @Inject
    lateinit var versionPreference: VersionPreference

    @Inject
    lateinit var cryptoPreference: CryptoPreference

    @Inject
    lateinit var logService: LogConsent

    @Inject
    lateinit var notificationPreference: RingtoneSettings

    @Inject
    lateinit var shareService: ShareService

    private var themeChangeRequested = false

    override fun androidInjector() = fragmentInjector

    override fun shouldRecreate() = themeChangeRequested

    /**
     * Resolved on first read, which needs the fragment attached because getString uses its
     * context; the value is then cached for the fragment's lifetime.
     */
    override val title: String by lazy { getString(R.string.settings_title) }

    /**
     * Persists the chosen page before refreshing the row, so the row always shows the value now in
     * storage.
     */
    override fun onPageSelected(page: PageItem) {
        viewPreference.mainPage = page
        showPageItem(page)
    }

    /**
     * Takes a zero-based index into layout_modes, while the stored layoutMode is one-based. For
     * example, a stored 2 is passed as 1 and shows titles[1]. An index out of range, such as -1
     * from a stored 0, is ignored and leaves the text unchanged.
     */
    private fun showSelectedItem(i : Int) {
        val titles = resources.getStringArray(R.array.layout_modes)
        if (i in (0 until titles.size)) {
            binding.detailText.text = titles[i]
        }
    }

    /**
     * Any exception from looking up or titling the ringtone is caught and shown in a dialog; if
     * the fragment is already detached, the error is dropped silently.
     */
    private fun showRingtoneTitle(uri : Uri?) {
        try {
            binding.bodyText.text = RingtoneManager.getRingtone(context, uri).getTitle(context)
        }
        catch (e : Exception) {
            context ?: return
            val alertDialog = MaterialAlertDialogBuilder(context!!).setTitle(R.string.ringtone_error).setMessage(e.localizedMessage).create()
            alertDialog.show()
        }
    }

    /**
     * Builds a readable summary of a Linkify bit mask, assuming link_type_names lists web, phone
     * and email in that order. For example, WEB_URLS or EMAIL_ADDRESSES yields names[0] and
     * names[2] joined with ", ", and a mask with none of the three bits shows link_types_none.
     */
    private fun showLinkTypes(mask: Int) {
        val types = ArrayList<String>()
        val names = resources.getStringArray(R.array.link_type_names)
        if (mask and Linkify.WEB_URLS != 0)
            types.add(names[0])
        if (mask and Linkify.PHONE_NUMBERS != 0)
            types.add(names[1])
        if (mask and Linkify.EMAIL_ADDRESSES != 0)
            types.add(names[2])
        binding.headerText.text = if (types.isEmpty()) getString(R.string.link_types_none) else types.joinToString()
    }

    /**
     * Edits a working copy of the mask: each checkbox toggles only its own bit, so bits outside
     * the three flags are kept. For example, mask 1 (web) plus checking phone (4) gives 5. The
     * copy is saved only on OK; dismissing the dialog discards it.
     */
    private fun showLinkDialog(context: Context) {
        var enabledLinks = editingPreference.linkTypes
        val linkValues = intArrayOf(Linkify.WEB_URLS, Linkify.PHONE_NUMBERS, Linkify.EMAIL_ADDRESSES)
        val isEnabled = BooleanArray(linkValues.size)
        // Pre-checks each box from the stored mask, so the dialog opens showing the current
        // choice.
        for (i in linkValues.indices)
            isEnabled[i] = enabledLinks and linkValues[i] != 0
        val alertDialog = MaterialAlertDialogBuilder(context).setTitle(R.string.link_types)
            .setMultiChoiceItems(R.array.link_type_names, isEnabled) { dialog, which, isChecked ->
                if (isChecked)
                    // which is the position in link_type_names and indexes linkValues directly, so
                    // both lists must keep the same order.
                    enabledLinks = enabledLinks or linkValues[which];
                else
                    enabledLinks = enabledLinks and linkValues[which].inv()
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                editingPreference.linkTypes = enabledLinks
                showLinkTypes(enabledLinks)
            }.create()
        alertDialog.show()
    }

    /**
     * Preselects the stored ringtone and offers silent and default entries. The result comes back
     * to onActivityResult under NotificationRequestId.
     */
    private fun launchRingtonePicker() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, notificationPreference.ringtone)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneSettings.defaultRingtoneUri())
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
        startActivityForResult(intent, NotificationRequestId)
    }

    /**
     * If the permission is missing, the picker is started later from onRequestPermissionsResult,
     * not here.
     */
    private fun requestStoragePermissionThenPick(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), ReadExternalRequestId)
        }
        else launchRingtonePicker()
    }

    /**
     * ColorItem icons keep their own colours. Any other icon is tinted with the theme's
     * textColorSecondary using SRC_ATOP, so the tint follows light and dark themes. A null icon is
     * skipped by the safe call and clears the image.
     */
    private fun showPageItem(page : PageItem) {
        val context = context ?: return
        binding.actionText.text = page.getTitle(context)
        if (page is ColorItem) binding.logoImage.setImageDrawable(page.getIcon(context))
        else {
            val typedValue = TypedValue()
            val theme = context.theme
            // Passing true follows attribute references, so typedValue.data holds the resolved
            // value rather than a reference.
            theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
            val icon = page.getIcon(context)
            icon?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(typedValue.data, BlendModeCompat.SRC_ATOP))
            binding.logoImage.setImageDrawable(icon)
        }
    }

    /**
     * Maps the three encryption states to row visibility. In state 0 only helperText is shown. In
     * state 1 changePassword and labelText appear. State 2 adds footerText as well. Any other
     * value leaves the views as they were. It is called again after every action that changes the
     * state.
     */
    private fun updateEncryptionViews() {
        when (encryption.getState()) {
            0 -> {
                binding.helperText.visibility = View.VISIBLE
                binding.footerText.visibility = View.GONE
                binding.changePassword.visibility = View.GONE
                binding.labelText.visibility = View.GONE
            }
            1 -> {
                binding.helperText.visibility = View.GONE
                binding.footerText.visibility = View.GONE
                binding.changePassword.visibility = View.VISIBLE
                binding.labelText.visibility = View.VISIBLE
            }
            2 -> {
                binding.helperText.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
                binding.changePassword.visibility = View.VISIBLE
                binding.labelText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles only an OK result from the ringtone picker; a cancelled pick leaves the stored
     * ringtone untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NotificationRequestId && resultCode == Activity.RESULT_OK) {
            data ?: return
            // getParcelableExtra(String) is deprecated from API 33, and the suppression keeps the
            // older call that works on all levels.
            @Suppress("DEPRECATION")
            val uri = data.getParcelableExtra<Uri?>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // The extra is null when the user chooses silent, and that null is stored as is and
            // passed on for display.
            notificationPreference.ringtone = uri
            showRingtoneTitle(uri)
        }
    }

    /**
     * Writes the new state straight to the preference matching the switch id. A null view or an
     * unknown id matches no branch and is ignored.
     */
    override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean) {
        when (buttonView?.id) {
            R.id.switch_stroke        -> editingPreference.autoFocus = isChecked
            R.id.switch_column        -> editingPreference.setAutoSaveEnabled(isChecked)
            R.id.switch_header        -> editingPreference.editMode = isChecked
            R.id.switch_finger        -> logService.setLoggingEnabled(isChecked)
            R.id.switch_vibrate       -> notificationPreference.isVibrationEnabled = isChecked
        }
    }

    /**
     * Returns early when detached, because nearly every branch needs a context for dialogs or
     * intents.
     */
    override fun onClick(view: View?) {
        val context = context ?: return
        view ?: return
        when (view.id) {
            R.id.action_layout -> PagePickerSheet.newInstance().show(childFragmentManager,"main_page_select")
            // The block runs only after consent is given. Setting switchLock.isChecked from code
            // fires this fragment's onCheckedChanged, because switchLock has this fragment as its
            // listener. The text typed in the dialog is reported through Logger as a
            // FeedbackException.
            R.id.finger_layout -> logService.askConsent(context) {
                if (!binding.switchLock.isChecked) binding.switchLock.isChecked = true
                val dialogBinding = EditTextBinding.inflate(LayoutInflater.from(context))
                val alertDialog = MaterialAlertDialogBuilder(context).setView(dialogBinding.root).setTitle(R.string.feedback).setPositiveButton(R.string.send) { _, _ ->
                    Logger.instance.error(FeedbackException(dialogBinding.editText.text.toString()))
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }.create()
                alertDialog.show()
            }
            // Chooses the store link helper from the build's distribution flag, then opens it.
            R.id.help_layout -> (if (versionPreference.isPlayStoreVersion()) PlayStoreLinks(context) else AppGalleryLinks(context)).openStore()
            R.id.github_layout -> {
                // TV devices get a different link
                val navText =
                    if (Configuration.UI_MODE_TYPE_TELEVISION != (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType)
                        String(Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", 0))
                    else String(Base64.decode("aHR0cHM6Ly9zdHJhbm5pa21vZHoubWUv", 0))
                val webIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(navText))
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(webIntent)
                }
                catch (unused: ActivityNotFoundException) {
                    // no app can open the link
                }
            }
            R.id.source_layout -> context.openLinkResource(R.string.source_link)
            R.id.changelog_layout
               -> router.openChangelog()
            // Resets encryption, then refreshes the rows so their visibility matches the new
            // state.
            R.id.switch_group -> {
                encryption.reset()
                updateEncryptionViews()
            }
            R.id.delete_layout -> {
                // After confirmation, the note deletion runs asynchronously, while the sync reset,
                // the encryption removal and the view refresh run at once without waiting for it;
                // a deletion error is only logged.
                val alertDialog = MaterialAlertDialogBuilder(context).setMessage(R.string.delete_all_confirm)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            // the returned disposable is not kept
                            noteGateway.deleteEncryptedNotes().subscribe({}, { Logger.instance.error(it) }).isDisposed
                            syncPreference.reset()
                            encryption.remove()
                            updateEncryptionViews()
                        }
                        .setNegativeButton(R.string.cancel,null).create()
                alertDialog.show()
            }
            // Handled as a click rather than a checked change, so isChecked is already the new
            // value. Checking opens setup, and unchecking disables encryption at once. onStart
            // later re-reads the stored flag, so leaving setup early shows the stored value again.
            R.id.switch_enabled -> {
                val switch = view as MaterialSwitch
                if (switch.isChecked) router.openEncryptionSetup()
                else cryptoPreference.disableCrypto()
            }
            R.id.version_layout -> router.openVersionInfo()
            R.id.ringtone_layout -> requestStoragePermissionThenPick(context)
            R.id.group_layout -> {
                // Per-app notification settings exist only from Android O, so on older versions
                // the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity?.let { PermissionDialogs.openAppNotificationSettings(it) }
                }
            }
            R.id.layout_layout -> {
                val alertDialog = MaterialAlertDialogBuilder(context).setTitle(R.string.layout_mode).setItems(R.array.layout_modes) { _,which ->
                    editingPreference.layoutMode = which + 1
                    showSelectedItem(which)
                }.create()
                alertDialog.show()
            }
            R.id.link_layout -> showLinkDialog(context)
            R.id.unlock_layout -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would not run and the send item would be missing.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater) {
        inflater.inflate(R.menu.settings,menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding2.inflate(inflater)
        return binding.root
    }

    /**
     * The send item is reported as handled even when no activity is attached; any other item
     * returns false so other handlers can take it.
     */
    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        if (item.itemId == R.id.send_item) {
            activity?.let { shareService.share(it) }
            return true
        }
        return false
    }

    /**
     * Continues the ringtone flow that requestStoragePermissionThenPick started; other request
     * codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ReadExternalRequestId ->
                launchRingtonePicker()
        }
    }

    /**
     * Re-syncs the switch each time the fragment becomes visible, for example after returning from
     * encryption setup.
     */
    override fun onStart() {
        super.onStart()
        binding.switchEnabled.isChecked = cryptoPreference.isCryptoEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.optionText.text = getString(R.string.version_format,"1.58")
        // From Android O, noteText is shown for notification settings; on older versions
        // columnLayout is shown with the stored ringtone title instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.noteText.visibility = View.VISIBLE
            binding.noteText.setOnClickListener(this)
        }
        else {
            binding.columnLayout.visibility = View.VISIBLE
            showRingtoneTitle(notificationPreference.ringtone)
            binding.columnLayout.setOnClickListener(this)
        }
        showSelectedItem(editingPreference.layoutMode - 1)
        binding.rowLayout.setOnClickListener(this)
        updateEncryptionViews()
        showLinkTypes(editingPreference.linkTypes)

        // These switches are set before any listener is attached, so the initial values do not
        // fire onCheckedChanged and write themselves back to the preferences.
        binding.switchAutoFocus.isChecked = editingPreference.isAutoFocusEnabled()
        binding.switchAutoSave.isChecked = editingPreference.isAutoSaveEnabled()
        binding.switchReadMode.isChecked = editingPreference.editingMode()
        binding.switchLock.isChecked = logService.isLoggingEnabled()
        binding.switchEnabled.isChecked = cryptoPreference.isCryptoEnabled()
        binding.switchVibrate.isChecked = notificationPreference.isVibrationEnabled

        // Single selection plus required selection keeps exactly one theme button checked. Button
        // ids are the themes' titleRes values, and the listener maps an id back to its AppTheme
        // the same way.
        binding.buttonGroup.setSingleSelection(true)
        binding.buttonGroup.check(themePreference.currentTheme.titleRes)
        binding.buttonGroup.setSelectionRequired(true)
        // Added after the initial check, so showing the stored theme does not apply it again or
        // recreate the activity.
        binding.buttonGroup.addOnButtonCheckedListener { materialButtonToggleGroup: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean ->
            if (!isChecked) return@addOnButtonCheckedListener
            // An id that matches no AppTheme falls back to Light.
            val appTheme = AppTheme.values().firstOrNull { it.titleRes == checkedId } ?: AppTheme.Light
            themePreference.applyTheme(appTheme)
            // The flag is stored in the fragment arguments, which carry over when the activity is
            // recreated. The onViewCreated after recreate reads it at the end.
            val arguments = arguments ?: Bundle()
            arguments.putBoolean(ChangeDarkTheme, appTheme == AppTheme.Dark)
            setArguments(arguments)
            activity?.let {
                it.application.setTheme(appTheme.backgroundColor)
                appTheme.applyNavBarStyle(it)
                it.recreate()
            }
        }

        showPageItem(viewPreference.mainPage)
        binding.switchLock.setOnCheckedChangeListener(this)
        binding.switchAutoFocus.setOnCheckedChangeListener(this)
        binding.switchReadMode.setOnCheckedChangeListener(this)
        binding.switchAutoSave.setOnCheckedChangeListener(this)
        binding.switchVibrate.setOnCheckedChangeListener(this)
        binding.switchEnabled.setOnClickListener(this)
        binding.gridLayout.setOnClickListener(this)
        binding.infoLayout.setOnClickListener(this)
        binding.summaryText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.counterText.setOnClickListener(this)
        binding.tipText.setOnClickListener(this)
        binding.captionText.setOnClickListener(this)
        binding.versionText.setOnClickListener(this)
        // In the Play Store build, valueText is clickable and counterText gets the Play label.
        // Otherwise valueText is clickable only when Telephony.isRussianSim returns true for the
        // context, and is hidden in all other cases.
        if (versionPreference.isPlayStoreVersion()) {
            binding.valueText.setOnClickListener(this)
            binding.counterText.setText(R.string.play_version_label)
        }
        else {
            val ct = context
            if (ct != null && Telephony.isRussianSim(ct)) binding.valueText.setOnClickListener(this)
            else binding.valueText.visibility = View.GONE
            binding.counterText.setText(R.string.other_version_label)
        }
        // throttleFirst handles only the first tap in each one-second window, so quick repeated
        // taps do not start several re-encryptions. Each accepted tap runs one migration, and its
        // success refreshes the encryption rows on the main thread.
        addDisposable(binding.changePassword.clicks().throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).flatMapMaybe {
            EncryptionMigration(requireActivity(), noteGateway, encryption, syncPreference, encryptionProvider).reencryptNotes()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ updateEncryptionViews() }, { Logger.instance.error(it) }))
        val args = getArguments()
        if (args != null) {
            val darkThemeRequested = args.getBoolean(ChangeDarkTheme, false)
            if (darkThemeRequested) {
                view.showSnackBar(R.string.dark_theme_hint,LENGTH_LONG,R.string.dark_theme_action) { router.showDarkThemeInfo() }
                // Removing the key makes the dark theme hint appear only once, not on every later
                // view creation.
                args.remove(ChangeDarkTheme)
            }
        }
    }

    /**
     * The two request codes differ, so permission results and picker results reach the right
     * handler.
     */
    companion object {
        private const val ChangeDarkTheme = "com.torvero.tonote.change_theme_to_dark"
        private const val ReadExternalRequestId = 136
        private const val NotificationRequestId = 111
    }
}
