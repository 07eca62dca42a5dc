/*
 * Drives the text style toolbar for one checklist editor at a time. bind must run first: it looks
 * up every toolbar view in the given layout, picks alignment icons by layout direction and sets
 * visibility. attachView stores the editor and wires every button to one click handler. That
 * handler applies span styles directly, or opens font size, alignment and color pickers whose
 * callbacks carry the selection captured at click time. onChanged mirrors the editor's span state
 * back onto the buttons, and disable detaches the editor and hides the panel.
 */
package app.details

import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvero.tonote.R
import app.checklist.ChecklistEditor
import app.settings.VersionPreference
import app.share.UpdatePolicy
import app.ui.isRtl
import com.google.android.material.button.MaterialButton
import editor.SpanEditor
import editor.getAlignmentClass
import editor.getBoldClass
import editor.getBulletClass
import editor.getItalicClass
import editor.getQuoteClass
import editor.getStrikethroughClass
import editor.getSubscriptClass
import editor.getSuperscriptClass
import editor.getUnderlineClass

class StylePanel constructor(
    private val versionPreference: VersionPreference,
    private val featureManager: UpdatePolicy
) : FontOptionsPresenter {

    /**
     * Set in bind; setPanelVisibility checks this field as the marker that the views have been
     * looked up.
     */
    private lateinit var optionsDivider: View

    /**
     * Internal so FontSizeCallback can write the chosen scale into it.
     */
    internal lateinit var fontSize: TextView
    private lateinit var bold: View
    private lateinit var italic: View
    private lateinit var alignment: MaterialButton
    private lateinit var textColor: View
    private lateinit var backgroundColor: View

    private lateinit var subscript: View
    private lateinit var superscript: View
    private lateinit var underline: View
    private lateinit var strikethrough: View
    private lateinit var bullet: View
    private lateinit var quote: View

    private lateinit var clearStyle: View
    /**
     * The editor the buttons act on. It is null before attachView and after disable, and then
     * clicks return without doing anything.
     */
    private var currentView: ChecklistEditor? = null

    private val featureEnabled by lazy {
        featureManager.isEnabled()
    }

    /**
     * Evaluated once, on first use. Because isSimpleMode returns true, this is true whatever the
     * version preference reports.
     */
    private val panelEnabled by lazy {
        versionPreference.isFullVersion() || isSimpleMode()
    }

    private fun isSimpleMode() = true

    private fun isPanelEnabled() = panelEnabled

    /**
     * Icon for ALIGN_OPPOSITE; bind swaps it with the next field's icon in right-to-left layouts.
     */
    private var alignmentIconOpposite = R.drawable.ic_align_right

    /**
     * Icon for every alignment other than opposite and center, including null.
     */
    private var alignmentIconCenter = R.drawable.ic_align_left

    /**
     * The editor is cleared first, so any later click returns early in the click handler.
     */
    override fun disable() {
        currentView = null
        setPanelVisibility(false)
    }

    /**
     * Each toggle button is fully opaque when isSpanActive reports its span class and half
     * transparent otherwise. Text color, background color and clear style get no state here. The
     * font label shows the scale as a float string, for example 1.5 becomes "1.5".
     */
    override fun onChanged(knife: SpanEditor) {
        setViewEnabledAlpha(bold, knife.isSpanActive(getBoldClass()))
        setViewEnabledAlpha(italic, knife.isSpanActive(getItalicClass()))
        setViewEnabledAlpha(underline, knife.isSpanActive(getUnderlineClass()))
        setViewEnabledAlpha(strikethrough, knife.isSpanActive(getStrikethroughClass()))
        setViewEnabledAlpha(bullet, knife.isSpanActive(getBulletClass()))
        setViewEnabledAlpha(superscript, knife.isSpanActive(getSuperscriptClass()))
        setViewEnabledAlpha(subscript, knife.isSpanActive(getSubscriptClass()))
        setViewEnabledAlpha(quote, knife.isSpanActive(getQuoteClass()))

        fontSize.text = knife.getFontScale().toString()
        applyAlignment(knife.getAlignment())
    }

    /**
     * The views are lateinit, so this must run before onChanged, attachView or applyAlignment
     * touch them.
     */
    override fun bind(detailsView: ViewGroup, isEditing: Boolean) {
        optionsDivider = detailsView.findViewById(R.id.options_divider)
        fontSize = detailsView.findViewById(R.id.font_size)
        bold = detailsView.findViewById(R.id.bold)
        italic = detailsView.findViewById(R.id.italic)
        alignment = detailsView.findViewById(R.id.alignment)
        textColor = detailsView.findViewById(R.id.text_color)
        backgroundColor = detailsView.findViewById(R.id.background_color)

        subscript = detailsView.findViewById(R.id.subscript)
        superscript = detailsView.findViewById(R.id.superscript)
        underline = detailsView.findViewById(R.id.underline)
        strikethrough = detailsView.findViewById(R.id.strikethrough)
        bullet = detailsView.findViewById(R.id.bullet)
        quote = detailsView.findViewById(R.id.quote)

        clearStyle = detailsView.findViewById(R.id.clear_style)

        // If the context lookup or isRtl throws, the icons stay as they were: the left-to-right
        // defaults on the first bind.
        try {
            val context = detailsView.context
            if (isRtl(context)) {
                alignmentIconOpposite = R.drawable.ic_align_left
                alignmentIconCenter = R.drawable.ic_align_right
            } else {
                alignmentIconOpposite = R.drawable.ic_align_right
                alignmentIconCenter = R.drawable.ic_align_left
            }
        } catch (t: Throwable) {
            // Keep the current alignment icons.
        }

        // The panel is shown only while editing and when enabled; this is the first call that
        // evaluates panelEnabled.
        setPanelVisibility(isEditing && isPanelEnabled())
    }

    /**
     * Replaces any earlier editor. All thirteen buttons share one listener, so a repeated call
     * just sets the same handler again. Calling this before bind throws, because the views are
     * uninitialized.
     */
    override fun attachView(view: ChecklistEditor) {
        if (!isPanelEnabled()) {
            return
        }

        currentView = view
        setPanelVisibility(true)

        // isSimpleMode returns true, so the style handler is chosen; the other branch would send
        // every button to the editor's alert.
        val clickListener = if (isSimpleMode()) View.OnClickListener { v -> onStyleClick(v) }
        else View.OnClickListener { v -> onClearClick(v) }

        bold.setOnClickListener(clickListener)
        italic.setOnClickListener(clickListener)
        alignment.setOnClickListener(clickListener)
        textColor.setOnClickListener(clickListener)
        backgroundColor.setOnClickListener(clickListener)
        subscript.setOnClickListener(clickListener)
        superscript.setOnClickListener(clickListener)
        underline.setOnClickListener(clickListener)
        strikethrough.setOnClickListener(clickListener)
        bullet.setOnClickListener(clickListener)
        quote.setOnClickListener(clickListener)
        fontSize.setOnClickListener(clickListener)
        clearStyle.setOnClickListener(clickListener)
    }

    /**
     * Toggle styles go straight to the span engine. Pickers capture the current selection now, so
     * the later callback styles that range even if the selection moves while the dialog is open.
     */
    private fun onStyleClick(v: View) {
        val editorView = currentView ?: return
        val id = v.id

        when {
            id == R.id.clear_style -> editorView.knife.clearAllStyles()
            id == R.id.bold -> editorView.knife.applyStyle(getBoldClass())
            id == R.id.italic -> editorView.knife.applyStyle(getItalicClass())
            id == R.id.subscript -> editorView.knife.applyStyle(getSubscriptClass())
            id == R.id.superscript -> editorView.knife.applyStyle(getSuperscriptClass())
            id == R.id.underline -> editorView.knife.applyStyle(getUnderlineClass())
            id == R.id.strikethrough -> editorView.knife.applyStyle(getStrikethroughClass())
            id == R.id.bullet -> editorView.knife.applyStyle(getBulletClass())
            id == R.id.quote -> editorView.knife.applyStyle(getQuoteClass())
            id == R.id.font_size -> {
                // The selection destructures into start and end; for example, characters 4 to 9
                // give sel0 = 4 and sel1 = 9.
                val (sel0, sel1) = editorView.selection
                editorView.showFontScaleDialog(
                    FontSizeCallback(
                        this,
                        editorView,
                        sel0,
                        sel1
                    )
                )
            }
            id == R.id.alignment -> {
                val (sel0, sel1) = editorView.selection
                // The flag is true in right-to-left layouts, where bind set the opposite icon to
                // the left-align drawable.
                editorView.showAlignmentMenu(
                    v, alignmentIconOpposite == R.drawable.ic_align_left,
                    AlignmentCallback(this, editorView, sel0, sel1)
                )
            }
            id == R.id.text_color -> {
                val (sel0, sel1) = editorView.selection
                // The picker opens on the color the span engine reports for the captured range.
                editorView.showColorPicker(
                    editorView.knife
                        .getForegroundColor2(sel0, sel1),
                    TextColorCallback(
                        editorView,
                        sel0,
                        sel1
                    )
                )
            }
            id == R.id.background_color -> {
                val (sel0, sel1) = editorView.selection
                editorView.showColorPicker(
                    editorView.knife
                        .getBackgroundColor2(sel0, sel1),
                    BackgroundColorCallback(editorView, sel0, sel1)
                )
            }
        }
    }

    /**
     * Every button shows the editor's alert instead of applying a style.
     */
    private fun onClearClick(v: View) {
        val editorView = currentView ?: return
        editorView.showAlert()
    }

    /**
     * Opposite and center get their own icons, and anything else, including null, gets the
     * default. Called from onChanged and from AlignmentCallback.
     */
    internal fun applyAlignment(alignment: Layout.Alignment?) {
        val alignmentDrawableId = when (alignment) {
            Layout.Alignment.ALIGN_OPPOSITE -> alignmentIconOpposite
            Layout.Alignment.ALIGN_CENTER -> R.drawable.ic_align_center
            else -> alignmentIconCenter
        }
        this.alignment.setIconResource(alignmentDrawableId)
    }

    private fun setViewEnabledAlpha(view: View, selected: Boolean) {
        // Only the opacity changes; the view stays clickable either way.
        view.alpha = if (selected) 1f else 0.5f
    }

    /**
     * Before bind this returns at once, so disable called early only clears the editor.
     */
    private fun setPanelVisibility(visible: Boolean) {
        if (!::optionsDivider.isInitialized) {
            return
        }

        // GONE rather than INVISIBLE, so the hidden toolbar takes no layout space.
        val newVis = if (visible) View.VISIBLE else View.GONE

        optionsDivider.visibility = newVis

        fontSize.visibility = newVis
        bold.visibility = newVis
        italic.visibility = newVis
        alignment.visibility = newVis
        textColor.visibility = newVis
        backgroundColor.visibility = newVis
        subscript.visibility = newVis
        superscript.visibility = newVis
        underline.visibility = newVis
        strikethrough.visibility = newVis
        bullet.visibility = newVis
        quote.visibility = newVis
        clearStyle.visibility = newVis
    }

}
