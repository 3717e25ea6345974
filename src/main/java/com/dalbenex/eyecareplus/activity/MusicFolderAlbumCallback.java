/*
 * Handles a pick in the album dialog that MusicFolderClickListener opens. It formats the chosen
 * album into that listener's folder text, stores the album in the activity's shared settings and
 * saves them through the listener's service.
 */
package com.dalbenex.eyecareplus.activity;

import com.dalbenex.eyecareplus.activity.adapters.ValueSelectedListener;

import com.dalbenex.eyecareplus.R;

public class MusicFolderAlbumCallback implements ValueSelectedListener {

    public final MusicFolderClickListener clickListener;

    public MusicFolderAlbumCallback(final MusicFolderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onValueSelected(String key) {
        clickListener.folderView.setText(clickListener.settingsActivity.getString(R.string.settings_training_music_album, key));
        clickListener.settingsActivity.settings.setTrainingMusicAlbum(key);
        clickListener.service.save(clickListener.settingsActivity.settings);
    }
}
