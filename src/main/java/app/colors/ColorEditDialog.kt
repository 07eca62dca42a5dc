/*
 * Shows a Material alert dialog for editing one Color's theme text, card color and filter switch,
 * prefilled from the constructor's color. The inflated binding is the only editing state: the
 * card's background holds the chosen color, and save reads it back through readCardColor. Tapping
 * the card opens a color-picker wheel wrapped in a Maybe, and a picked value is painted back onto
 * the card. Both Rx subscriptions go into one CompositeDisposable that is disposed when the dialog
 * is dismissed. Confirm hands a copy of the color to onSave, and the optional neutral button hands
 * the unchanged color to onReset.
 */
package app.colors

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.torvero.tonote.R
import app.binding.EditNoteBinding
import app.ui.hideKeyboard
import app.ui.observeTextVisibility
import app.ui.scaleFor
import app.util.ThemeColors
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import com.torvero.tonote.model.notes.Color
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import java.util.concurrent.TimeUnit

class ColorEditDialog(private val color: Color) {

    fun show(context: Context, listener: ColorEditCallback, showReset: Boolean) {
        val inflater = LayoutInflater.from(context)
        val binding = EditNoteBinding.inflate(inflater)

        val killButton = binding.clear
        killButton.setOnClickListener {
            binding.inputText.setText("")
        }
        // With an empty theme the clear button starts collapsed and GONE, matching the empty
        // prefilled text; after that the text subscription drives its scale through scaleFor.
        killButton.scaleX = if (color.theme.isEmpty()) 0f else 1f
        killButton.scaleY = if (color.theme.isEmpty()) 0f else 1f

        killButton.visibility = if (color.theme.isEmpty()) View.GONE else View.VISIBLE

        val disposables = CompositeDisposable()
        val inputSubscriber = binding.inputText
            .observeTextVisibility()
            .subscribe(
                { visibility ->
                    killButton.scaleFor(visibility)
                },
                { error -> Timber.e(error) }
            )
        disposables.add(inputSubscriber)
        binding.inputText.setText(color.theme)
        // Puts the cursor after the prefilled theme text.
        binding.inputText.setSelection(color.theme.length)
        // The card background is the single holder of the edited color, so both initial and picked
        // colors must go through applyColorTo.
        binding.applyColorTo(context, this.color.value)
        binding.switchPinned.isChecked = this.color.showAsFilter

        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.edit_color)
            .setView(binding.root)
            .setPositiveButton(R.string.confirm_rename_category) { _, _ ->
                listener.onSave(
                    color.copy(
                        binding.readCardColor(),
                        binding.inputText.text.toString(),
                        binding.switchPinned.isChecked
                    )
                )
            }
        // The reset button is offered only when the caller asks for it and the color is not
        // already the default.
        if (showReset && !this@ColorEditDialog.color.isDefault()) {
            builder.setNeutralButton(R.string.remove_note) { _, _ ->
                listener.onReset(this@ColorEditDialog.color)
            }
        }
        // Every way of closing the dialog runs this, hiding the keyboard and disposing both the
        // text and the card-click subscriptions.
        val dialog = builder.setOnDismissListener {
            binding.root.hideKeyboard()
            disposables.dispose()
        }.create()
        // throttleFirst ignores further card taps for one second, and switchMapMaybe drops any
        // earlier picker's pending result on a new tap. Each picker opens on the card's current
        // color. A cancel completes the Maybe with no value, which leaves the card unchanged.
        val colorPicker = binding.colorCard.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapMaybe { createPicker(context, binding.readCardColor()) }
            .subscribe(
                { color -> binding.applyColorTo(context, color) },
                { error -> Timber.e(error) }
            )
        disposables.add(colorPicker)
        dialog.show()
    }

    /**
     * Reads the default-state color of the card's ColorStateList, which applyColorTo sets.
     */
    private fun EditNoteBinding.readCardColor(): Int =
        colorCard.cardBackgroundColor.defaultColor


    /**
     * Paints the card and tints the title and icon with the text color ThemeColors picks for that
     * background, so they stay readable.
     */
    private fun EditNoteBinding.applyColorTo(context: Context, color: Int) {
        colorCard.setCardBackgroundColor(color)
        val textColor: Int = ThemeColors.getTextColorFor(context, color)
        titleText.setTextColor(textColor)
        imageView.setColorFilter(textColor)
    }

    interface ColorEditCallback {

        fun onSave(color: Color)

        fun onReset(color: Color)
    }

    companion object ColorDialogFactory {
        /**
         * OK dismisses the picker and emits the selected int through onSuccess. Cancel dismisses
         * it and completes without a value.
         */
        private fun showColorPicker(
            context: Context,
            color: Int,
            emitter: MaybeEmitter<Int>
        ) {
            val colorPicker = ColorPickerDialogBuilder
                .with(context)
                .setTitle(R.string.edc_pick_color)
                .initialColor(color)
                .density(10)
                .lightnessSliderOnly()
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .setPositiveButton(android.R.string.ok) { dialog, i, _ ->
                    dialog.dismiss()
                    emitter.onSuccess(i)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    emitter.onComplete()
                }
                .build()
            colorPicker.show()
        }

        /**
         * Nothing is shown until the Maybe is subscribed, and each subscription opens a new picker
         * dialog.
         */
        fun createPicker(
            context: Context,
            color: Int = Color.DEFAULT.value
        ): Maybe<Int> =
            Maybe.create { emitter ->
                showColorPicker(context, color, emitter)
            }
    }
}
