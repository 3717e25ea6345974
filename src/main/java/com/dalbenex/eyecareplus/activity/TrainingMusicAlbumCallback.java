/*
 * Handles a pick in the album dialog that TrainingMusicSwitchListener opens. It formats the album
 * into that listener's folder text, stores the album in the activity's shared settings and saves
 * them through the listener's service.
 */
package com.dalbenex.eyecareplus.activity;

import com.dalbenex.eyecareplus.activity.adapters.ValueSelectedListener;

import com.dalbenex.eyecareplus.R;

public class TrainingMusicAlbumCallback implements ValueSelectedListener {

    public final TrainingMusicSwitchListener listener;

    public TrainingMusicAlbumCallback(final TrainingMusicSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueSelected(String key) {
        listener.folderView.setText(listener.settingsActivity
                .getString(R.string.settings_training_music_album, key));
        listener.settingsActivity.settings.setTrainingMusicAlbum(key);
        listener.service.save(listener.settingsActivity.settings);
    }
}
