/*
 * Presents an action mode backed by an ActionBarContextView. Title, subtitle, custom view and the
 * title-optional flag are read from and written to that bar view. Finishing, invalidation and menu
 * clicks are passed to the owner. The finished flag ensures the owner is asked to finish at most
 * once per instance.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements ActionModeCallback {
   public ActionBarContextView actionBarView;
   public Context context;
   /**
    * Held weakly so this wrapper does not keep the custom view alive; null until setCustomView is
    * given a view.
    */
   public WeakReference customViewRef;
   public boolean finished;
   public MenuBuilder menu;
   public ActionModeOwner owner;

   @Override
   public final void finish() {
      // Calls after the first are ignored, so owner.finishMode runs once.
      if (!this.finished) {
         this.finished = true;
         this.owner.finishMode(this);
      }

   }

   @Override
   public final boolean onMenuItemClicked(MenuBuilder menu, MenuItem item) {
      // Answers with whatever the owner's handler returns for this mode and item; the menu
      // argument is not passed on.
      return ((ActionHandler) this.owner.handler).onActionItemClicked(this, item);
   }

   @Override
   public final View getCustomView() {
      Reference ref = this.customViewRef;
      if (ref != null) {
         // Can be null even after a view was set, once that view has been garbage-collected.
         return (View) ref.get();
      }

      return null;
   }

   @Override
   public final MenuBuilder getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A new inflater is built on every call, from the bar view's context rather than the stored
      // context.
      return new SupportMenuInflater(this.actionBarView.getContext());
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.actionBarView.getSubtitle();
   }

   @Override
   public final CharSequence getTitle() {
      return this.actionBarView.getTitle();
   }

   @Override
   public final void invalidate() {
      this.owner.invalidateMode(this, this.menu);
   }

   @Override
   public final boolean isTitleOptional() {
      return this.actionBarView.mTitleOptional;
   }

   @Override
   public final void setCustomView(View view) {
      this.actionBarView.setCustomView(view);
      this.customViewRef = view != null ? new WeakReference<>(view) : null;
   }

   @Override
   public final void setSubtitleRes(int resId) {
      this.setSubtitle(this.context.getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.actionBarView.setSubtitle(subtitle);
   }

   @Override
   public final void onMenuRefresh(MenuBuilder menuBuilder) {
      // Invalidates first, then asks the bar's menu presenter, when there is one, to hide its
      // popups.
      this.invalidate();
      PopupHelper popupHelper = this.actionBarView.mActionMenuPresenter;
      if (popupHelper != null) {
         popupHelper.hidePopups();
      }
   }

   @Override
   public final void setTitleRes(int resId) {
      this.setTitle(this.context.getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.actionBarView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean titleOptional) {
      // Kept in the inherited field and also pushed to the bar view, though isTitleOptional reads
      // the bar view's own flag.
      this.titleOptionalHint = titleOptional;
      this.actionBarView.setTitleOptional(titleOptional);
   }
}
