/*
 * Turns a Button into a countdown. start() schedules a daemon Timer that decrements
 * remainingSeconds once a second and posts a message to a Handler. On the UI thread, the Handler
 * disables the button and shows the seconds left, or, once the count reaches zero, cancels the
 * timer and restores the idle text. stop() cancels the timer and task and zeroes the count.
 */
package com.cj.mobile.fitnessforall.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class CountdownButton {

	private Button button;
	private String idleText;
	/**
	 * Counts down in place, so a second start() continues from the current value; with the
	 * one-argument constructor it begins at 60.
	 */
	public int remainingSeconds = 60;
	private Timer timer;
	TimerTask task;

	public CountdownButton(Button button) {
		this.button = button;
	}

	public CountdownButton(Button button, String idleText,
			int remainingSeconds) {
		this.button = button;
		this.idleText = idleText;
		this.remainingSeconds = remainingSeconds;
	}

	public void start() {
		// Daemon timer, so it does not keep the process alive; ticks run on the timer thread,
		// hence the hop through the Handler before touching the Button.
		timer = new Timer(true);
		task = new TimerTask() { // 任务
			@Override
			public void run() {
				remainingSeconds--;
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		};

		// First tick after 100 ms, then every 1000 ms; starting from 3 the button shows 2s, then
		// 1s, then the idle text.
		timer.schedule(task, 100, 1000);
	}

	public void stop() {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		// stop() only halts the ticks; it does not restore the button's text or enabled state
		// itself.
		remainingSeconds = 0;
	}

	private final Handler handler = new Handler() {
		private int[] buffer;
		private int  count;
		
		@Override
		public void handleMessage(Message msg) { // 消息
			switch (msg.what) {
			case 1:
				// Zero or below takes the restore branch.
				if (remainingSeconds > 0) {
					button.setEnabled(false);
					buffer=new int[2];
					button.setText(remainingSeconds + "s");
					button.setTextSize(14);
					
				} else { // 重设(计时)控件

					timer.cancel(); // 关闭任务调度
					button.setEnabled(true);
					button.setText(idleText); // 恢复初值
					button.setTextSize(14);
				}
				break;
			}
		}
	};
}
