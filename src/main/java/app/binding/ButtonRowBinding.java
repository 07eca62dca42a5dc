/*
 * Holds typed references to the eight child views of a note item's meta row. bind() looks each one
 * up once by id and exposes it as a final field. It checks the ids in a fixed order inside a
 * labelled block. The first miss breaks out with id still set to that id, and the code after the
 * block turns it into a resource name for the exception. The row view itself is kept as the
 * LinearLayout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

/**
 * Binding for the meta row of a note item: the colour icon, two texts and the status icons. It has
 * no inflate methods; ListItemBinding binds it over the row included in its card.
 */
public final class ButtonRowBinding
        implements ViewBinding {
    /**
     * Kept apart from the children so that getRoot returns the row view bind() received.
     */
    private final LinearLayout root;
    public final AppCompatImageView icon;
    public final TextView textView1;
    public final TextView textView2;
    public final ImageView notifyImage;
    public final ImageView widgetImage;
    public final ImageView securedImage;
    public final ImageView attachmentsImage;
    public final ImageView pinnedImage;

    private ButtonRowBinding(LinearLayout root, AppCompatImageView icon, TextView textView1,
                             TextView textView2, ImageView notifyImage, ImageView widgetImage,
                             ImageView securedImage, ImageView attachmentsImage,
                             ImageView pinnedImage) {
        this.root = root;
        this.icon = icon;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.notifyImage = notifyImage;
        this.widgetImage = widgetImage;
        this.securedImage = securedImage;
        this.attachmentsImage = attachmentsImage;
        this.pinnedImage = pinnedImage;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Fails on the first missing id with a NullPointerException naming it.
     */
    public static ButtonRowBinding bind(View view) {
        // Holds the id under check, so after a break it names the missing view.
        int id;
        // Every path through this block either returns a binding or breaks to the throw after it.
        missingId:
        {
            id = R.id.rowMetaIcon;
            // findChildViewById searches the descendants of view for the id; null means this
            // layout lacks it.
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rowMetaText1;
            TextView textView1 = ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.rowMetaText2;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.rowMetaNotify;
            ImageView notifyImage = ViewBindings.findChildViewById(view, id);
            if (notifyImage == null) {
                break missingId;
            }

            id = R.id.rowMetaWidget;
            ImageView widgetImage = ViewBindings.findChildViewById(view, id);
            if (widgetImage == null) {
                break missingId;
            }

            id = R.id.rowMetaSecured;
            ImageView securedImage = ViewBindings.findChildViewById(view, id);
            if (securedImage == null) {
                break missingId;
            }

            id = R.id.rowMetaAttachments;
            ImageView attachmentsImage = ViewBindings.findChildViewById(view, id);
            if (attachmentsImage == null) {
                break missingId;
            }

            id = R.id.rowMetaPinned;
            ImageView pinnedImage = ViewBindings.findChildViewById(view, id);
            if (pinnedImage == null) {
                break missingId;
            }

            // view itself must be this layout's LinearLayout root.
            return new ButtonRowBinding((LinearLayout) view, icon, textView1, textView2,
                    notifyImage, widgetImage, securedImage, attachmentsImage, pinnedImage);
        }
        // Reached only after a break; e.g. a row without rowMetaNotify passes three checks, stops
        // at the fourth, and the message names that id's resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
