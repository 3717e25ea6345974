/*
 * Reacts to the training music switch. Without storage read permission, it turns the switch back
 * off and may ask the system for permission. With permission, it stores and saves the new on or
 * off state, shows or hides the folder text, and when turned on opens the same album picker as
 * MusicFolderClickListener, whose picks go to TrainingMusicAlbumCallback. A tracking event is sent
 * only on the path where permission is held. The callback reads this listener's public activity,
 * service and folder view fields.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.activity.adapters.ValueListAdapter;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

import java.util.List;

public class TrainingMusicSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity settingsActivity;
    /**
     * The switch this listener is attached to, kept so it can be forced back off when permission
     * is missing.
     */
    public final SwitchCompat compat;
    public final AppService service;
    public final TextView folderView;

    public TrainingMusicSwitchListener(final SettingsActivity settingsActivity,
                                       final SwitchCompat compat,
                                       final AppService service,
                                       final TextView folderView) {
        this.settingsActivity = settingsActivity;
        this.compat = compat;
        this.service = service;
        this.folderView = folderView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Permission is checked on every change, whether the switch is turned on or off.
        if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            // The switch is put back off, and the stored music flag is not changed in this branch.
            compat.setChecked(false);
            // The permission request is made only when no rationale is due. When a rationale
            // should be shown, nothing further happens and the switch simply stays off.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(settingsActivity,
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(settingsActivity,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        SettingsActivity.PERMISSION_REQUEST_CODE);
            }
        } else {
            // The flag is saved before the albums are fetched, so music stays on even if no album
            // is found.
            settingsActivity.settings.setTrainingMusicOn(isChecked);
            service.save(settingsActivity.settings);
            // Uses the same visibility rule as SettingsActivity applies on load.
            folderView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if(isChecked) {
                final List<String> albums = AudioService.getInstance().getAlbums();
                // A null list is treated like an empty one, so the user gets a toast instead of an
                // empty dialog.
                if(albums == null || albums.isEmpty()) {
                    final String text = settingsActivity.getString(R.string.settings_training_music_no_album_found);
                    Toast.makeText(settingsActivity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                } else {
                    final TrainingMusicAlbumCallback callback = new TrainingMusicAlbumCallback(this);
                    // Album picker dialog
                    final Dialog dialog = new Dialog(settingsActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.value_list_dialog);
                    dialog.setCancelable(true);
                    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    final Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Colour 0 is fully transparent, so only the dialog layout's content is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setAttributes(params);
                    final ListView listView = (ListView) dialog.findViewById(R.id.value_list_dialog_content);
                    final String currentAlbum = settingsActivity.settings.getTrainingMusicAlbum();
                    final ValueListAdapter adapter = new ValueListAdapter(dialog, callback, albums, currentAlbum);
                    listView.setAdapter(adapter);
                    // Scrolls to the stored album. indexOf gives -1 when that album is null or not
                    // in the list.
                    listView.setSelection(adapter.values.indexOf(currentAlbum));
                    dialog.show();
                    // The list is resized to its content after show(), and requestLayout makes the
                    // shown dialog measure it again.
                    final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    listView.setLayoutParams(layoutParams);
                    listView.requestLayout();
                }
            }
            // The event is tracked whether or not an album was found.
            TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                    isChecked ? "setting_training_music_on" : "setting_training_music_off");
        }
    }
}
