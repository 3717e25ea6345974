/*
 * Reacts to a tap on the training music row. When training music is on, it fetches the album list
 * from AudioService. If there are no albums it shows a toast; otherwise it opens a full-width,
 * untitled dialog whose list starts at the stored album. A pick in that list reaches
 * MusicFolderAlbumCallback, which reads this listener's public activity, folder view and service
 * fields to update the text, the settings and the saved copy.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.activity.adapters.ValueListAdapter;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;

import java.util.List;

public class MusicFolderClickListener implements View.OnClickListener {

    public final SettingsActivity settingsActivity;
    public final TextView folderView;
    public final AppService service;

    public MusicFolderClickListener(final SettingsActivity settingsActivity,
                                    final TextView folderView,
                                    final AppService service) {
        this.settingsActivity = settingsActivity;
        this.folderView = folderView;
        this.service = service;
    }

    @Override
    public void onClick(final View v) {
        // Taps do nothing while training music is off, which is also when the activity and the
        // switch listener hide the folder text.
        if(! settingsActivity.settings.isTrainingMusicOn()) {
            return;
        }
        final List<String> albums = AudioService.getInstance().getAlbums();
        // A null list is treated like an empty one, so the user gets a toast instead of a dialog
        // with no rows.
        if(albums == null || albums.isEmpty()) {
            final String text = settingsActivity.getString(R.string.settings_training_music_no_album_found);
            Toast.makeText(settingsActivity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        } else {
            final MusicFolderAlbumCallback callback = new MusicFolderAlbumCallback(this);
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
            // Colour 0 is fully transparent, so only the dialog layout's own content is drawn, not
            // the window's default background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(params);
            final ListView listView = (ListView) dialog.findViewById(R.id.value_list_dialog_content);
            final String currentAlbum = settingsActivity.settings.getTrainingMusicAlbum();
            final ValueListAdapter adapter = new ValueListAdapter(dialog, callback, albums, currentAlbum);
            listView.setAdapter(adapter);
            // The list scrolls to the stored album. indexOf gives -1 when that album is null or no
            // longer among the adapter's values.
            listView.setSelection(adapter.values.indexOf(currentAlbum));
            dialog.show();
            // The list is resized to its content only after show(), and requestLayout then makes
            // the shown dialog measure it again.
            final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }
}
