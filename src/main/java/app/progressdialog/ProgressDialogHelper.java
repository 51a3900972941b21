/*
 * Wraps an AlertDialog built from an inflated progress layout. It switches the dialog between an
 * indeterminate mode (type 3) and a determinate mode (type 4), and supports one color theme (1).
 * The constructor inflates the views, applies theme 1 and type 3, creates the dialog and makes it
 * non-cancelable. Later setters change visibility or text on the same views, while show and
 * dismiss forward to the dialog. Setters return false when the requested value is already current
 * or not handled, leaving state unchanged.
 */
package app.progressdialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavivan.R;

public class ProgressDialogHelper {
   private final Context context;
   private AlertDialog dialog;
   private ConstraintLayout dialogLayout;
   private TextView titleView;
   private TextView indeterminateText;
   private TextView determinateText;
   private ProgressBar indeterminateBar;
   private ProgressBar determinateBar;
   private TextView progressText;
   private TextView negativeButton;
   private int progressType;
   private int colorTheme;
   private boolean cancelable;
   private int maxLines;
   private int maxProgress;

   public ProgressDialogHelper(Context context) {
      this.context = context;
      // progressType and colorTheme start at 0, so both requested values differ from the current
      // ones and are applied rather than rejected as unchanged.
      this.initDialog(1, 3);
   }

   private void initDialog(int colorTheme, int progressType) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_progress, null);
      this.dialogLayout = view.findViewById(R.id.dialog_layout);
      this.titleView = view.findViewById(R.id.title_progressDialog);
      this.determinateText = view.findViewById(R.id.textView_determinate);
      this.indeterminateText = view.findViewById(R.id.textView_indeterminate);
      this.indeterminateBar = view.findViewById(R.id.progressbar_indeterminate);
      this.determinateBar = view.findViewById(R.id.progressbar_determinate);
      this.progressText = view.findViewById(R.id.ProgressTextView);
      this.negativeButton = view.findViewById(R.id.negativeBtn);
      // Must follow the view lookups above, because both setters write to those views.
      this.setColorTheme(colorTheme);
      this.setProgressType(progressType);
      builder.setView(view);
      this.dialog = builder.create();
      if (this.dialog.getWindow() != null) {
         // A zero color is fully transparent, so the window shows only the layout's own background
         // drawable.
         this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      }

      // Runs after create because it calls into the dialog; it also records the flag in the field.
      this.setCancelable(false);
   }

   private boolean isDeterminate() {
      return this.progressType == 4;
   }

   public void dismiss() {
      this.dialog.dismiss();
   }

   public void setCancelable(boolean cancelable) {
      this.dialog.setCancelable(cancelable);
      this.cancelable = cancelable;
   }

   public void setMessage(CharSequence message) {
      if (message != null) {
         // Null is ignored. Text goes to whichever label the current mode shows, and switching
         // mode later does not move text already set.
         if (!this.isDeterminate()) {
            this.indeterminateText.setText(message);
         } else {
            this.determinateText.setText(message);
         }
      }
   }

   public boolean setProgressType(int type) {
      if (type == this.progressType) {
         return false;
      } else {
         switch (type) {
            case 3:
               // 8 hides a view and 0 shows it, so type 3 shows only the indeterminate label and
               // bar and hides the determinate label, bar and progress text.
               this.determinateText.setVisibility(8);
               this.determinateBar.setVisibility(8);
               this.progressText.setVisibility(8);
               this.indeterminateText.setVisibility(0);
               this.indeterminateBar.setVisibility(0);
               this.progressType = type;
               return true;
            case 4:
               this.indeterminateText.setVisibility(8);
               this.indeterminateBar.setVisibility(8);
               this.determinateText.setVisibility(0);
               this.determinateBar.setVisibility(0);
               this.maxLines = 6;
               this.progressText.setVisibility(0);
               // Keeps maxProgress at least 1 on entering determinate mode: a fresh helper has 0
               // and gets 1, while an earlier value such as 100 is kept.
               this.maxProgress = this.maxProgress == 0 ? 1 : this.maxProgress;
               this.progressType = type;
               return true;
            default:
               return false;
         }
      }
   }

   public boolean setColorTheme(int colorTheme) {
      if (colorTheme == this.colorTheme) {
         return false;
      } else {
         switch (colorTheme) {
            case 1:
               this.dialogLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.progress_dialog_background));
               this.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.black));
               this.indeterminateText.setTextColor(ContextCompat.getColor(this.context, R.color.black));
               this.determinateText.setTextColor(ContextCompat.getColor(this.context, R.color.black));
               this.progressText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_text));
               this.negativeButton.setTextColor(ContextCompat.getColor(this.context, R.color.black));
               this.colorTheme = colorTheme;
               return true;
            default:
               return false;
         }
      }
   }

   public void show() {
      this.dialog.show();
   }
}
