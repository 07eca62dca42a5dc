/*
 * Binds a row, rooted in a LinearLayout, that holds an icon, two texts and two images;
 * CardItemBinding2.bind uses it for the view with id cardItemIcon. It has no inflate method, so it
 * can only wrap a view that already exists. bind checks five children in order and throws a
 * NullPointerException naming the first missing one.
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

public final class ItemIconBinding
        implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatImageView icon;
    public final TextView textView1;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final TextView textView2;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final ImageView pinnedImage;
    public final ImageView folderImage;

    private ItemIconBinding(LinearLayout root, AppCompatImageView icon,
                            TextView textView1, ImageView imageView1,
                            ImageView imageView2, TextView textView2) {
        this.root = root;
        this.icon = icon;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        // pinnedImage and folderImage are itemImage1 and itemImage2. icon, textView1 and textView2
        // have no second name.
        this.pinnedImage = imageView1;
        this.folderImage = imageView2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemIconBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.itemIcon;
            // Requires the AppCompat image class, so a plain ImageView here throws
            // ClassCastException. The two ImageView lookups below also accept subclasses such as
            // this one.
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.itemText1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.itemImage1;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.itemImage2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.itemText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout, so the nested view passed in from
            // CardItemBinding2 must be one.
            return new ItemIconBinding((LinearLayout) view, icon, textView1,
                    imageView1, imageView2, textView2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
