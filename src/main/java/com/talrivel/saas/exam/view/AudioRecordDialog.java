/*
 * Records microphone audio into a new file and hands that file to a registered listener once the
 * user confirms. Each click on the start button flips `starting`: start() creates and starts a
 * MediaRecorder and begins a one-second Handler tick, while stop() stops and releases the
 * recorder. setStartButtonState then redraws the buttons from whether the counted `duration`
 * reached `canSaveDuration`. The tick runnable increments `duration` and shows it as mm:ss.
 * onDestroyView removes pending ticks and releases any recorder still held.
 */
package com.talrivel.saas.exam.view;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * describe: 录音弹窗
 */
public class AudioRecordDialog extends BaseDialogFragment {

    TextView recordStart;
    TextView recordCancel;
    TextView recordConfirm;
    TextView recordDuration;
    ProgressBar recordProcess;

    /**
     * Minimum number of counted ticks a recording needs before cancel and confirm are offered; 5
     * means at least five one-second ticks must have fired before stopping.
     */
    private final int canSaveDuration = 5;
    private OnRecordedListener listener;
    private String currentAudioPath;
    private boolean starting = false;
    /**
     * Seconds counted by the tick runnable; reset to 0 only when a new recording begins, so after
     * stop() it still holds the final count.
     */
    private int duration;

    /**
     * Non-null only between start() and stop() or onDestroyView.
     */
    private MediaRecorder recorder = null;

    @Override
    protected int setContentView() {
        return R.layout.dialog_audio_record_layout;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Cancel and confirm appear only after a long enough recording has been stopped (see
        // setStartButtonState).
        recordCancel.setVisibility(View.GONE);
        recordConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are removed so the runnable cannot touch views after they are gone; the
        // recorder is released here when the dialog closes mid-recording.
        timer.removeCallbacks(runnable);
        if (recorder != null) {
            recorder.release();
            recorder = null;
            LogUtils.e("Audio recorder release");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_record_close:
            case R.id.audio_record_cancel:
                cancel();
                break;
            case R.id.audio_record_start:
                // The button state is computed after start()/stop(), using `duration` as it stands
                // at stop time; for example, stopping after 7 ticks gives 7 >= 5, so cancel and
                // confirm are shown.
                starting = !starting;
                if (starting) {
                    start();
                } else {
                    stop();
                }
                setStartButtonState(starting, duration >= canSaveDuration);
                break;
            case R.id.audio_record_confirm:
                if (listener != null) {
                    // The path is the one set by the most recent start(). The listener receives
                    // the File whether or not it exists; existence is only logged afterwards.
                    File file = new File(currentAudioPath);
                    listener.onRecorded(file);
                    if (!file.exists()) {
                        LogUtils.e("录音文件不存在");
                    }
                }
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * When recording, hides cancel and confirm, relabels the button and resets the counter and
     * display. When stopped, `enough` decides between offering save or redo and reverting with a
     * too-short toast.
     */
    private void setStartButtonState(boolean recording, boolean enough) {
        if (recording) {
            recordCancel.setVisibility(View.GONE);
            recordConfirm.setVisibility(View.GONE);
            recordStart.setText("停止");

            // The first tick fires one second after start(), so the display goes 00:00 then 00:01.
            duration = 0;
            recordDuration.setText("00:00");
        } else {
            if (enough) {
                recordCancel.setVisibility(View.VISIBLE);
                recordConfirm.setVisibility(View.VISIBLE);
                recordStart.setText("重录");
            } else {
                recordCancel.setVisibility(View.GONE);
                recordConfirm.setVisibility(View.GONE);
                recordStart.setText("录制");
                Toast.makeText(requireActivity(), "录制时间过短", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void start() {
        // Every recording, including a redo, gets a fresh name built from the current milliseconds
        // under SelectMediaDialog.mediaPath, so earlier files are not overwritten.
        currentAudioPath = SelectMediaDialog.mediaPath + "AOD_" + System.currentTimeMillis() + ".mp3";
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder and output
        // file, all before prepare(); changing this order makes the setters fail.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        recorder.setOutputFile(currentAudioPath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            starting = false;
            duration = 0;
            return;
        }
        recorder.start();
        recordProcess.setIndeterminate(true);
        recordStart.setKeepScreenOn(true);
        // The runnable reposts itself, so this single post starts a tick every second until stop()
        // or onDestroyView removes it.
        timer.postDelayed(runnable, 1000);
    }

    private void stop() {
        // The recorder is set to null after release so onDestroyView does not release it a second
        // time.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            new File(currentAudioPath).delete();
        }
        recorder.release();
        recorder = null;
        recordProcess.setIndeterminate(false);
        recordStart.setKeepScreenOn(false);
        timer.removeCallbacks(runnable);
    }

    public void setOnRecordedListener(OnRecordedListener listener) {
        this.listener = listener;
    }

    public interface OnRecordedListener {
        void onRecorded(File audioFile);
    }

    /**
     * Created with no Looper argument, so it uses the Looper of the thread constructing the
     * dialog; ticks run on that thread and update views there.
     */
    private final Handler timer = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            duration++;
            recordDuration.setText(convertTimeString(duration * 1000L));
            timer.postDelayed(runnable, 1000);
        }
    };

    /**
     * Converts milliseconds to zero-padded mm:ss. For example, 75000 gives dur 75, min 1, second
     * 15, so the result is "01:15". Minutes are not capped at 59, so 3600 seconds shows as
     * "60:00".
     */
    private String convertTimeString(long time) {
        int dur = (int) (time / 1000);
        int min = dur / 60;
        int second = dur - min * 60;
        String result;
        if (min < 10) {
            result = "0" + min + ":";
        } else {
            result = min + ":";
        }
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second;
        }
        return result;
    }

}
