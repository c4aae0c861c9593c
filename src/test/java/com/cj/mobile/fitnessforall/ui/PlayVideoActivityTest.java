/*
 * Tests the video player page against Robolectric's ShadowMediaPlayer, which takes the place of a
 * real decoder. preparePlayer registers a three-second media info for the URL and records every
 * MediaPlayer the page creates, so a test can check that a new player is made after the surface is
 * made again. The page is started with the URL extra, and the tests call its surface callbacks
 * themselves to control when playback starts and stops.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayVideoActivityTest extends AppTestSupport {

    /** Plays the video of the server whose URL it is given; Robolectric's player stands for the decoder. */
    static List<MediaPlayer> preparePlayer(String url) {
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, which the page
        // shows as 00:00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener sees every player created after this point, in creation order: index 0 is
        // the first surface's player, and index 1 is the one made after the surface comes back.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    @Test
    public void playsPausesAndGoesOnAfterTheSurfaceIsMadeAgain() {
        String url = server.url() + "/files/video_run.mp4";
        List<MediaPlayer> players = preparePlayer(url);
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("URL", url)).setup();
        PlayVideoActivity activity = screen.get();
        SurfaceView surface = activity.findViewById(R.id.suvi_news_play);
        activity.surfaceCreated(surface.getHolder());
        TextView duration = activity.findViewById(R.id.txtvi_news_play_duration);
        // Waiting for the duration label to read three seconds also waits for the player to be
        // prepared.
        waitFor(() -> duration.getText().toString().equals("00:00:03"));
        assertTrue(players.get(0).isPlaying());

        ImageView play = activity.findViewById(R.id.imgvi_news_video_play);
        play.performClick();
        assertFalse(players.get(0).isPlaying());
        // While playback is paused the button shows the play drawable; the shadow reports which
        // resource the drawable was loaded from.
        assertEquals(R.drawable.layvi_news_music_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(players.get(0).isPlaying());

        // leaving the screen destroys the surface, coming back makes it again
        activity.surfaceDestroyed(surface.getHolder());
        activity.surfaceCreated(surface.getHolder());
        // A second player that is playing shows that the page builds a fresh player for the new
        // surface and resumes.
        waitFor(() -> players.size() == 2 && players.get(1).isPlaying());

        // closing the screen ends the progress updates
        click(activity, R.id.imgvi_news_vedio_back);
        // Driving the controller through pause, stop and destroy ends the activity's life, after
        // which progressThread must end; the test reads that field straight from the activity.
        screen.pause().stop().destroy();
        waitFor(() -> !activity.progressThread.isAlive());
    }

    @Test
    public void aVideoThatCannotBeLoadedSaysSoInsteadOfBuffering() {
        String url = server.url() + "/files/missing.mp4";
        // addException makes setDataSource for this URL throw the IOException, which sends the
        // page down its load-failure path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new IOException("not found"));
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("URL", url)).setup().get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.suvi_news_play)).getHolder());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A toast alone is not enough: the waiting dialog must also be closed, so a failed load
        // does not leave the buffering indicator up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
