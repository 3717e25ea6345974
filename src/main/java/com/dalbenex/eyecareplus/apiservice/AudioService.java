package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the album chosen for training music from the device's music library. Stopping remembers
 * track and position in the usage states, so the next training goes on where the last one ended.
 */
public class AudioService {

    private static AudioService INSTANCE;

    private final Context context;
    private MediaPlayer player;
    private String album;
    private int track;

    private AudioService(Context context) {
        this.context = context;
    }

    /**
     * Binds the service to this context; each Application start makes a new one.
     */
    public static void initialize(Context context) {
        INSTANCE = new AudioService(context);
    }

    public static AudioService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    /**
     * Album names of the music library; empty when it cannot be read.
     */
    public List<String> getAlbums() {
        return query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM, null, null);
    }

    /**
     * Does nothing while training music is off or no album is chosen.
     */
    public void playTrainingMusic() {
        Settings settings = AppService.getInstance().getSettings();
        if (!settings.isTrainingMusicOn() || settings.getTrainingMusicAlbum() == null) {
            return;
        }
        UsageStates states = AppService.getInstance().getUsageStates();
        boolean sameAlbum = settings.getTrainingMusicAlbum().equals(states.getTrainingMusicAlbum());
        album = settings.getTrainingMusicAlbum();
        play(sameAlbum ? states.getTrainingMusicTrack() : 0, sameAlbum ? states.getTrainingMusicTrackPosition() : 0);
    }

    public void stopTrainingMusic() {
        if (player == null) {
            return;
        }
        UsageStates states = AppService.getInstance().getUsageStates();
        states.setTrainingMusicAlbum(album);
        states.setTrainingMusicTrack(track);
        states.setTrainingMusicTrackPosition(player.getCurrentPosition());
        AppService.getInstance().save(states);
        player.release();
        player = null;
    }

    private void play(int trackIndex, int position) {
        List<String> tracks = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM + " = ?", new String[]{album});
        if (tracks.isEmpty()) {
            return;
        }
        if (player != null) {
            player.release();
        }
        track = trackIndex < tracks.size() ? trackIndex : 0;
        player = new MediaPlayer();
        try {
            player.setDataSource(tracks.get(track));
            player.prepare();
        } catch (IOException e) {
            player.release();
            player = null;
            return;
        }
        player.seekTo(trackIndex == track ? position : 0);
        player.setOnCompletionListener(mp -> play(track + 1, 0));
        player.start();
    }

    private List<String> query(android.net.Uri uri, String column, String selection, String[] selectionArgs) {
        List<String> result = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, column);
        if (cursor == null) {
            return result;
        }
        while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
        }
        cursor.close();
        return result;
    }
}
