package unnamed;

import android.media.MediaPlayer;

import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;

public final class WorkoutPreparedListener implements MediaPlayer.OnPreparedListener {
    public final WorkoutActivity activity;

    public WorkoutPreparedListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Set before the call, so playMusicIfReady already sees the player as prepared.
        this.activity.setMusicAllowed(true);
        this.activity.playMusicIfReady();
    }
}
