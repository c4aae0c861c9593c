/*
 * Plays a video from an intent URL full screen in landscape, with a seek bar, elapsed and total
 * time, a play/pause button and control bars that hide themselves. The first surfaceCreated starts
 * startThread, which waits one second and posts message 0 to playHandler; that calls
 * startPlayback, which prepares the player, seeks to the optional start time and starts it. When
 * the player reports it is prepared, progressThread begins posting a tick every second to
 * progressHandler, which copies the player position into currentPosition, the seek bar and the
 * time text. It also finishes the screen once an optional end time is reached. HideControlsThread
 * counts seconds and posts message 1 to hide the bars; stopPlayer releases the player and nulls
 * it, and the handlers check for null before use.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.util.AppUtils;
import com.cj.mobile.fitnessforall.util.SimicoLogger;

public class PlayVideoActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Created in initPlayer and again in surfaceCreated on a later surface; stopPlayer sets it to
     * null.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SeekBar seekBar;
    private TextView playTimeView;
    private TextView durationView;
    private ImageView playButton;
    private ImageView backButton;
    private RelativeLayout topLayout;
    private LinearLayout bottomLayout;
    private ProgressDialog progressDialog;

    /**
     * Filled from the intent extras; startTime and endTime may be null or empty, and each use
     * checks for that.
     */
    private String videoUrl = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Last known playback position in milliseconds: set from the start time, refreshed by each
     * progress tick, and sought to in onPrepared.
     */
    private int currentPosition = 0;

    /**
     * stop() runs only while playing; in both branches the player is then reset, released and
     * nulled, so repeated calls (back button, then surfaceDestroyed) do nothing the second time.
     */
    private void stopPlayer() {
        SimicoLogger.infoTagged("PlayVideoActivity", "播放器停止");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //横屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for the whole time this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.vedio_activity);

        // Order matters: the views must exist before initPlayer attaches listeners to surfaceView
        // and seekBar.
        readIntentExtras();

        initViews();

        initPlayer();
    }

    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // getExtras() must not be null here; "Starting" and "End" are optional and only used after
        // a null/empty check.
        videoUrl = bundle.getString("URL");
        startTime = bundle.getString("Starting");
        endTime = bundle.getString("End");
    }

    private void initViews() {
        topLayout = (RelativeLayout) this.findViewById(R.id.rel_news_firstlayout);
        bottomLayout = (LinearLayout) this.findViewById(R.id.linear_news_play_bottom);

        surfaceView = (SurfaceView) this.findViewById(R.id.suvi_news_play);
        seekBar = (SeekBar) this.findViewById(R.id.sk_news_play_seekbar);
        playTimeView = (TextView) this.findViewById(R.id.txtvi_news_play_playtime);
        durationView = (TextView) this.findViewById(R.id.txtvi_news_play_duration);
        playButton = (ImageView) this.findViewById(R.id.imgvi_news_video_play);
        backButton = (ImageView) this.findViewById(R.id.imgvi_news_vedio_back);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在缓冲中...");
        progressDialog.setTitle("请稍等");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown at once and dismissed in onPrepared, or when preparing fails. The
        // back key can close it, but a touch outside cannot.
        progressDialog.cancel();
        progressDialog.show();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        surfaceView.setMinimumWidth(mediaPlayer.getVideoWidth());
        surfaceView.setMinimumHeight(mediaPlayer.getVideoHeight());
        // Push-buffer type is needed by old platform versions for MediaPlayer output and ignored
        // by newer ones.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The holder callbacks drive startup: playback begins only once the surface exists.
        surfaceView.getHolder().addCallback(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the bar's max is the duration in milliseconds, so progress
                // goes straight to seekTo.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                System.out.println("Update vedio buffer: " + Integer.toString(percent) + "%");
            }
        });

        surfaceView.setOnClickListener(this);
    }

    private void startPlayback() {

        try {
            Uri uri = Uri.parse(videoUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 将视频窗口与mediaPlayer进行绑定
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setDataSource(this, uri);
            // 准备播放
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("播放时错误信息：" + e.getMessage());
            // An unprepared player cannot start: the buffering dialog goes and the user is told.
            progressDialog.dismiss();
            Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    playTimeView.setText(AppUtils.formatDuration(mp.getCurrentPosition()));
                    durationView.setText(AppUtils.formatDuration(mp.getDuration()));
                    seekBar.setMax(mp.getDuration());
                    System.out.println("时间：" + durationView.getText() + "   " + playTimeView.getText() + "   " + currentPosition);
                    // Resumes at currentPosition: the parsed start time, the position saved before
                    // the surface was destroyed, or 0.
                    mp.seekTo(currentPosition);
                    progressDialog.dismiss();
                    // A Thread can be started only once; the state check keeps a second onPrepared
                    // (after the surface is recreated) from throwing IllegalThreadStateException.
                    if (progressThread.getState() == Thread.State.NEW) {
                        progressThread.start();
                    }
                }
            }
        });

        // AppUtils.parseDuration turns the start time into the millisecond value used for seekTo,
        // and currentPosition keeps it for onPrepared.
        if (startTime != null && startTime.length() > 0) {
            int position = AppUtils.parseDuration(startTime);
            mediaPlayer.seekTo(position);
            currentPosition = position;
            System.out.println(startTime + " = " + position);
        }

        // 开始播放
        mediaPlayer.start();

        // 重置隐藏控制条的定时器
        restartHideTimer();
    }

    /**
     * 开启隐藏控制条的定时器
     */
    private void restartHideTimer() {

        // The old thread is ended by cancelHideTimer; the new one counts from 0 and posts the hide
        // message after five seconds.
        cancelHideTimer();

        hideControlsThread = new HideControlsThread();
        hideControlsThread.setSeconds(0);

        hideControlsThread.start();
    }

    /**
     * 取消隐藏的定时器
     */
    private void cancelHideTimer() {
        try {
            if (hideControlsThread != null) {
                // Setting 5 makes the thread's next increment reach 6, so it exits without posting
                // the hide message.
                hideControlsThread.setSeconds(5);
            }
            hideControlsThread = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the video shows both bars and restarts the five-second hide countdown.
        if (v.getId() == R.id.suvi_news_play) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            restartHideTimer();
        }

        if (v.getId() == R.id.imgvi_news_video_play) {
            if (mediaPlayer != null) {
                // The button shows the pause icon while playing and the play icon while paused.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.layvi_news_music_play);
                } else {
                    playButton.setImageResource(R.drawable.layvi_news_music_pause);
                    mediaPlayer.start();

                }
            }
        }

        if (v.getId() == R.id.imgvi_news_vedio_back) {
            // The player is released before finishing so it stops at once.
            stopPlayer();
            this.finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SimicoLogger.infoTagged("PlayVideoActivity", "开始播放器");
        // startThread can run only once, so the first surface uses it and later ones take the else
        // branch.
        if (startThread.getState() == Thread.State.NEW) {
            startThread.start();
        } else {
            // Back on the page the surface is made again; surfaceDestroyed released the player, so a
            // new one resumes from the saved position.
            mediaPlayer = new MediaPlayer();
            playHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player's display surface is gone, so the player is released; the last position stays
        // in currentPosition.
        stopPlayer();
    }

    @Override
    public void onBackPressed() {

        stopPlayer();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelHideTimer();
        // Ends the progress updates, which otherwise run on when no end time is given.
        progressThread.interrupt();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Sleeps on a background thread, then posts message 0 so startPlayback runs on the main
     * thread.
     */
    Thread startThread = new Thread(new Runnable() {

        @Override
        public void run() {
            try {
                // 暂停以使界面能够显示出来
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playHandler.sendEmptyMessage(0);
        }
    });

    /**
     * Created on the main thread, so messages run there: 0 starts playback, 1 hides both control
     * bars.
     */
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (mediaPlayer == null) break; // the user left before the start came
                    playButton.setImageResource(R.drawable.layvi_news_music_pause);
                    startPlayback();
                    break;
                }
                case 1: {
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The running hide timer, or null; each restart replaces it.
     */
    private HideControlsThread hideControlsThread = null;

    // 5秒后执行隐藏控制视图的线程
    public class HideControlsThread extends Thread {
        private int seconds = 0;

        public void setSeconds(int v) {
            synchronized (this) {
                seconds = v;
            }
        }

        @Override
        public void run() {
            // Counts 1 to 5 at one-second steps, posts message 1 exactly when it reaches 5, then
            // runs one more step to 6 and ends.
            while (seconds <= 5) {
                try {
                    sleep(1000);
                    seconds++;
                    if (seconds == 5) {
                        playHandler.sendEmptyMessage(1);
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }

        } catch (Exception e) {

        }
    }

    /**
     * Posts a progress tick (1) every second; once the position reaches the end time it posts 2
     * first, sets stopped and ends after that tick. interrupt() from onDestroy wakes the sleep and
     * the exception ends the loop.
     */
    Thread progressThread = new Thread(new Runnable() {

        boolean stopped = false;

        @Override
        public void run() {
            try {
                while (!stopped) {
                    if (endTime != null && endTime.length() > 0) {
                        // Example: if the end time parses to 60000 ms, the first tick after
                        // currentPosition reaches 60000 stops playback.
                        if (currentPosition >= AppUtils.parseDuration(endTime)) {
                            progressHandler.sendEmptyMessage(2);
                            stopped = true;
                        }
                    }
                    progressHandler.sendEmptyMessage(1);
                    Thread.sleep(1000);
                }
            } catch (Exception e) {

            }
        }
    });

    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (mediaPlayer != null) {
                        // After release the player is null, so the last position is kept and shown
                        // again.
                        currentPosition = mediaPlayer.getCurrentPosition();
                    }
                    seekBar.setProgress(currentPosition);
                    playTimeView.setText(AppUtils.formatDuration(currentPosition));
                    break;
                case 2:
                    // Case 2 then falls through to default, which only breaks.
                    stopPlayer();
                    PlayVideoActivity.this.finish();
                default:
                    break;
            }
        }
    };

}
