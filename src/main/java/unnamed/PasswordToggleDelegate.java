package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * End-icon behaviour for a password field. The icon's click listener toggles masking, and
 * isEndIconChecked reports the current state from the edit text's transformation method.
 * updateToggle runs both on setup and whenever a new edit text is attached.
 */
public final class PasswordToggleDelegate extends EndIconDelegate {
   /**
    * Null until setEditText is called; each method that uses it checks for null first.
    */
   public EditText editText;
   public int iconRes;
   public final DispatchingClickListener iconClickListener;

   public PasswordToggleDelegate(CheckableImageButtonHolder endIconDelegate, int customEndIcon) {
      super(endIconDelegate);
      this.iconRes = DesignResources.design_password_eye;
      this.iconClickListener = new DispatchingClickListener(this, 10);
      // Zero means no custom icon, so the default eye drawable is kept.
      if (customEndIcon != 0) {
         this.iconRes = customEndIcon;
      }

   }

   @Override
   public final void onSetup() {
      this.updateToggle();
   }

   @Override
   public final int getHintRes() {
      return StringResources.password_toggle_content_description;
   }

   @Override
   public final int getIconRes() {
      return this.iconRes;
   }

   @Override
   public final View.OnClickListener getClickListener() {
      return this.iconClickListener;
   }

   @Override
   public final boolean isIconEnabled() {
      return true;
   }

   @Override
   public final boolean isEndIconChecked() {
      EditText currentEditText = this.editText;
      boolean checked;
      // Checked means unmasked: a password transformation gives false, while any other method, or
      // no edit text at all, gives true.
      if (currentEditText != null && currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
         checked = false;
      } else {
         checked = true;
      }

      return checked;
   }

   @Override
   public final void setEditText(EditText editText) {
      this.editText = editText;
      this.updateToggle();
   }

   @Override
   public final void hidePasswordIfNeeded() {
      EditText currentEditText = this.editText;
      // Only fields with a password input type are masked again.
      if (currentEditText != null && (currentEditText.getInputType() == 16 || currentEditText.getInputType() == 128 || currentEditText.getInputType() == 144 || currentEditText.getInputType() == 224)) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }

   @Override
   public final void hidePassword() {
      // Unlike hidePasswordIfNeeded, masks whatever the input type is, provided an edit text is
      // attached.
      EditText currentEditText = this.editText;
      if (currentEditText != null) {
         currentEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }
}
