package selection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a multi-selectable row. While the selector is in selection mode the target view shows
 * selectedBackground, otherwise normalBackground; a selected row is activated.
 */
public abstract class SelectHolder extends RecyclerView.ViewHolder {

    /** The view whose background and activated state show the selection. */
    protected final View targetView;
    private final MultiSelector multiSelector;
    private boolean selectable;

    public SelectHolder(View itemView, View targetView, MultiSelector multiSelector) {
        super(itemView);
        this.targetView = targetView;
        this.multiSelector = multiSelector;
    }

    public abstract Drawable normalBackground(Context context);

    public abstract Drawable selectedBackground(Context context);

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        boolean changed = selectable != this.selectable;
        this.selectable = selectable;
        if (changed) {
            Context context = targetView.getContext();
            targetView.setBackground(selectable ? selectedBackground(context) : normalBackground(context));
        }
    }

    public boolean isActivated() {
        return targetView.isActivated();
    }

    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
        targetView.setActivated(activated);
    }

    public MultiSelector getMultiSelector() {
        return multiSelector;
    }
}
