/*
 * Binds the constraintForm layout: a ConstraintLayout root with two ImageViews, a MaterialSwitch,
 * eleven TextViews and a MaterialButton. bind walks these fifteen children in a fixed order, from
 * image down to actionButton, and builds the binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first missing one. inflate creates the layout and
 * routes its root through bind, and four extra fields reuse already-bound views under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

public final class ConstraintFormBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView image;

    public final ImageView avatar;

    public final MaterialSwitch toggle;

    public final TextView title;

    public final TextView subtitle;

    public final TextView summary;

    public final TextView detail;

    public final TextView description;

    public final TextView status;

    public final TextView date;

    public final TextView time;

    public final TextView location;

    public final TextView count;

    public final TextView note;

    public final MaterialButton actionButton;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final ImageView deleteBtn;
    /**
     * The aliases map as follows: deleteBtn is image, pin is note, saveBtn is actionButton and
     * fingerprintSwitch is toggle. avatar and the other TextViews have no second name.
     */
    public final TextView pin;
    public final MaterialButton saveBtn;
    public final MaterialSwitch fingerprintSwitch;

    /**
     * The arguments must follow the order used by bind's constructor call; being private, this
     * constructor is reached only from bind.
     */
    private ConstraintFormBinding(ConstraintLayout root, ImageView image, ImageView avatar, MaterialSwitch toggle, TextView title, TextView subtitle, TextView summary, TextView detail, TextView description, TextView status, TextView date, TextView time, TextView location, TextView count, TextView note, MaterialButton actionButton) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.toggle = toggle;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.detail = detail;
        this.description = description;
        this.status = status;
        this.date = date;
        this.time = time;
        this.location = location;
        this.count = count;
        this.note = note;
        this.actionButton = actionButton;
        this.deleteBtn = image;
        this.pin = note;
        this.saveBtn = actionButton;
        this.fingerprintSwitch = toggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * With no parent, the root is neither attached nor given layout params from a container.
     */
    @NonNull
    public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent, when given, only supplies layout
        // params, and attaching is done separately.
        View root = inflater.inflate(R.layout.constraintForm, parent, false);
        // When attachToParent is true, the root is added to the parent before bind runs, so the
        // returned binding's root already sits in that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintFormBinding bind(@NonNull View rootView) {
        int id;
        // Any break missingId below, or failing the first check, leaves this block and skips the
        // constructor call, reaching the throw with id still set to the lookup that failed.
        missingId: {
            // The lookup order decides which ID is reported when several are missing: only the
            // earliest one in this chain appears in the message.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.avatar;
                ImageView avatar = ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = R.id.toggle;
                    MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
                    if (toggle != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.subtitle;
                            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                id = R.id.summary;
                                TextView summary = ViewBindings.findChildViewById(rootView, id);
                                if (summary != null) {
                                    id = R.id.detail;
                                    TextView detail = ViewBindings.findChildViewById(rootView, id);
                                    if (detail != null) {
                                        id = R.id.description;
                                        TextView description = ViewBindings.findChildViewById(rootView, id);
                                        if (description != null) {
                                            id = R.id.status;
                                            TextView status = ViewBindings.findChildViewById(rootView, id);
                                            if (status != null) {
                                                id = R.id.date;
                                                TextView date = ViewBindings.findChildViewById(rootView, id);
                                                if (date != null) {
                                                    id = R.id.time;
                                                    TextView time = ViewBindings.findChildViewById(rootView, id);
                                                    if (time != null) {
                                                        id = R.id.location;
                                                        TextView location = ViewBindings.findChildViewById(rootView, id);
                                                        if (location != null) {
                                                            id = R.id.count;
                                                            TextView count = ViewBindings.findChildViewById(rootView, id);
                                                            if (count != null) {
                                                                id = R.id.note;
                                                                TextView note = ViewBindings.findChildViewById(rootView, id);
                                                                if (note != null) {
                                                                    id = R.id.actionButton;
                                                                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (actionButton != null) {
                                                                        // The root is cast only after all fifteen children
                                                                        // are found, so a root that is not a
                                                                        // ConstraintLayout throws ClassCastException at this
                                                                        // point.
                                                                        return new ConstraintFormBinding((ConstraintLayout) rootView, image, avatar, toggle, title, subtitle, summary, detail, description, status, date, time, location, count, note, actionButton);
                                                                    }
                                                                    // Each break from here outward corresponds to one
                                                                    // null lookup, counted from the innermost,
                                                                    // actionButton, back to avatar.
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if image, avatar and toggle are found but title is missing, id was last set to
        // R.id.title and the thrown message ends in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the full resource name; getResourceName itself
        // throws Resources.NotFoundException for an ID it does not know.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
