package app.backup.drive

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.AppResources
import app.ui.inflate
import com.torvero.tonote.databinding.BackupRevisionItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.api.services.drive.model.Revision
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import qe.i_2
import te.a_2

class RevisionPicker(
		private val context: Context,
		revisions: List<Revision>
) {

	/**
	 * Sorted newest first, so the preselected index 0 is the latest revision.
	 */
	private val revisions = revisions.sortedWith(ModifiedTimeComparator())
			.toTypedArray()

	fun pickRevision(): i_2<Revision> {
		return i_2.c<Revision> { single ->
			MaterialAlertDialogBuilder(context)
					.setTitle(AppResources.StringRes.choose_revision)
					.setSingleChoiceItems(RevisionAdapter(context, revisions), 0) { dialog, position: Int ->
						revisions.getOrNull(position)?.let(single::onSuccess) ?: single.a()
						dialog.dismiss()
					}
					.setOnDismissListener {
						single.a()
					}
					.show()
		}.x(a_2.a())
	}

	private class ModifiedTimeComparator : Comparator<Revision> {
		override fun compare(o1: Revision, o2: Revision): Int {
			// Arguments are swapped to sort descending: a revision modified at 2000 ms comes
			// before one at 1000 ms.
			return o2.modifiedTime.value.compareTo(o1.modifiedTime.value)
		}
	}

	private class RevisionAdapter(
			context: Context,
			objects: Array<Revision>
	) : ArrayAdapter<Revision>(context, AppResources.LayoutIds.backup_revision_item, objects) {

		/**
		 * Sizes use the default locale's digit grouping, e.g. 1234567 shows as "1,234,567" in a US
		 * locale.
		 */
		private val numberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
		private val dateFormat = DateFormat.getDateTimeInstance()

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			// A recycled row is rebound instead of inflated again.
			val binding = convertView?.let(BackupRevisionItemBinding::bind)
					?: parent.inflate(BackupRevisionItemBinding::inflate)
			val item = getItem(position)
			if (item != null) {
				with(binding) {
					subtitle.text = dateFormat.format(Date(item.modifiedTime.value))
					title.text = context.getString(AppResources.StringRes.revision_size, numberFormat.format(item.getSize()))
				}
			}
			return binding.root
		}

	}

}
