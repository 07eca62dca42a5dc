/*
 * Shows a modal single-choice dialog of Drive revisions, newest first, and reports the user's
 * choice as a Maybe. Tapping a row emits that revision. Dismissing the dialog without a choice
 * completes it empty. The adapter renders each row as a modification date plus a size string
 * formatted for the locale.
 */
package app.backup.drive

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.torvero.tonote.R.layout as LayoutIds
import com.torvero.tonote.R.string as StringRes
import app.ui.inflateBinding
import app.binding.TextPairBinding as BackupRevisionItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.api.services.drive.model.Revision
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe

class RevisionPicker(
		private val context: Context,
		revisions: List<Revision>
) {

	/**
	 * Sorted newest first, so index 0, which the dialog preselects, is the most recent revision.
	 */
	private val revisions = revisions.sortedWith(ModifiedTimeComparator())
			.toTypedArray()

	fun pickRevision(): Maybe<Revision> {
		// The dialog is built on subscription, and subscribeOn moves that work to the main thread.
		// After a tap emits onSuccess, dismiss() also fires the dismiss listener. That later
		// onComplete has no effect because the Maybe has already terminated.
		return Maybe.create<Revision> { single ->
			MaterialAlertDialogBuilder(context)
					.setTitle(StringRes.choose_revision)
					.setSingleChoiceItems(RevisionAdapter(context, revisions), 0) { dialog, position: Int ->
						revisions.getOrNull(position)?.let(single::onSuccess) ?: single.onComplete()
						dialog.dismiss()
					}
					.setOnDismissListener {
						single.onComplete()
					}
					.show()
		}.subscribeOn(AndroidSchedulers.mainThread())
	}

	private class ModifiedTimeComparator : Comparator<Revision> {
		override fun compare(o1: Revision, o2: Revision): Int {
			// The operands are swapped to sort in descending order. For times 100 and 200,
			// compare(rev100, rev200) returns 200.compareTo(100) > 0, so the revision at 200 comes
			// first.
			return o2.modifiedTime.value.compareTo(o1.modifiedTime.value)
		}
	}

	private class RevisionAdapter(
			context: Context,
			objects: Array<Revision>
	) : ArrayAdapter<Revision>(context, LayoutIds.backup_revision_item, objects) {

		private val numberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
		private val dateFormat = DateFormat.getDateTimeInstance()

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			// A recycled row is rebound, and otherwise a new binding is inflated into the parent.
			val binding = convertView?.let(BackupRevisionItemBinding::bind)
					?: parent.inflateBinding(BackupRevisionItemBinding::inflate)
			val item = getItem(position)
			if (item != null) {
				with(binding) {
					subtitle.text = dateFormat.format(Date(item.modifiedTime.value))
					// Integer formatting adds locale grouping, so in a US locale a size of 1234567
					// shows as 1,234,567.
					title.text = context.getString(StringRes.revision_size, numberFormat.format(item.getSize()))
				}
			}
			return binding.root
		}

	}

}
