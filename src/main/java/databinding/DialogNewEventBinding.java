/*
 * Holds the views of the dialog_new_event layout, each found once by id, so callers can reach them
 * as fields. inflate creates the layout and passes it to bind. bind looks up every required view
 * under the root and builds the binding, or throws with the name of the first id it cannot find.
 * Several field names differ from their layout ids: dateText is date_button, repeatText is
 * repeat_dropdown, addReminderButton is reminder_checkbox, clear is clear_time and saveButton is
 * done_fab.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

/**
 * View binding of layout dialog_new_event (the event editor bottom sheet).
 */
public final class DialogNewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final MaterialSwitch addReminderButton;

  @NonNull
  public final MaterialButtonToggleGroup weekDaysGrp;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final FloatingActionButton saveButton;

  private DialogNewEventBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView repeatText,
      @NonNull MaterialSwitch addReminderButton, @NonNull MaterialButtonToggleGroup weekDaysGrp,
      @NonNull ImageButton clear, @NonNull FloatingActionButton saveButton) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.timeText = timeText;
    this.repeatText = repeatText;
    this.addReminderButton = addReminderButton;
    this.weekDaysGrp = weekDaysGrp;
    this.clear = clear;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewEventBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break out of the missingId block it names
    // the absent view. The lookups stop at the first view that is missing.
    int id;
    missingId: {
      id = R.id.date_button;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.time_button;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.repeat_dropdown;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }
      id = R.id.reminder_checkbox;
      MaterialSwitch addReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (addReminderButton == null) {
        break missingId;
      }
      id = R.id.week_days_group;
      MaterialButtonToggleGroup weekDaysGrp = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysGrp == null) {
        break missingId;
      }
      id = R.id.clear_time;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }
      id = R.id.done_fab;
      FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so bind expects the layout's own root view and not a
      // child of it.
      return new DialogNewEventBinding((LinearLayout) rootView, dateText, timeText, repeatText,
          addReminderButton, weekDaysGrp, clear, saveButton);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/done_fab, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
