/*
 * Re-applies a checkable image button's own content description through
 * ViewDescriptions.setDescription. It picks the owner's primary button for position 0 and the
 * secondary button otherwise.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionUpdater implements ContentDescriptionCallback {

   public final int position;

   public final CheckableImageButtonHolder owner;

   public ContentDescriptionUpdater(CheckableImageButtonHolder owner, int position) {
      this.position = position;
      this.owner = owner;
   }

   @Override
   public final void notifyContentDescription() {
      // Any position other than 0, including a negative one, selects the secondary button.
      switch(this.position) {
      case 0:
         CheckableImageButton primary = this.owner.primaryButton;
         ViewDescriptions.setDescription(primary, primary.getContentDescription());
         break;
      default:
         CheckableImageButton secondary = this.owner.secondaryButton;
         ViewDescriptions.setDescription(secondary, secondary.getContentDescription());
      }

   }
}
