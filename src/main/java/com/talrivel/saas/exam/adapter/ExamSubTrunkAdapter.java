/*
 * Binds a sectioned exam list for a composite question. Each sub-question appears as a header row
 * with its stem and optional audio or video, followed by a content row whose answer widget depends
 * on the sub-question type. Content rows hold nested option lists, blank lists or a text box, and
 * every answer is posted on the default EventBus as an ExamSubAnswerMessage carrying the outer
 * question's ids and the sub-question number. When answers are revealed, content rows also show
 * the correct answer, rich-text analysis, a photo grid and analysis media. All playback goes
 * through the two ExamMediaManager instances of the hosting ExamBeginAcitivity, which mContext
 * must be, while adapter-wide flags (fromUser, initAudio, initParseAudio, isShow) coordinate seek
 * bars, controller auto-hide and surface binding across rows.
 */
package com.talrivel.saas.exam.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSubTrunkSection;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The position arithmetic throughout assumes header and content rows alternate, header first:
 * convertHead draws a stem, and convert draws the answer area for the same sub-question.
 * Implementing OnImageClickListener lets every RichText block built here send image taps to
 * imageClicked.
 */
public class ExamSubTrunkAdapter extends BaseSectionQuickAdapter<ExamSubTrunkSection, BaseViewHolder> implements OnImageClickListener {
    /**
     * 音频初始化标识
     */
    private boolean initAudio = true, initParseAudio = true;
    /**
     * Seek bar of the audio clip last loaded into the shared audio player.
     */
    private SeekBar loadedAudioBar;
    /**
     * When true, convert adds correct-answer, analysis and media widgets to each content row. It
     * is changed only through setIsShowAnswer, which also rebinds every row so the change shows at
     * once.
     */
    private boolean isShowAnswer;
    /**
     * The same list that was handed to the base adapter in the constructor.
     */
    private final List<ExamSubTrunkSection> dataList;
    /**
     * Position of the enclosing composite question, as given by the caller. Answer messages send
     * index - 1, so an index of 3 is posted as position 2. ExamFillInAdapter receives the value
     * unchanged.
     */
    private final int index;
    /**
     * Time in milliseconds at which a video controller bar was last switched from GONE to visible.
     * One value is shared by every row, so showing a controller on any row pushes back the hide
     * check of every pending task.
     */
    private long controllerInterval;
    /**
     * Copied into every ExamSubAnswerMessage and passed to ExamFillInAdapter, together with
     * questionId, so receivers can tell which exam record an answer belongs to.
     */
    private int examRecordId;
    private int questionId;
    /**
     * When false, copy and paste are disabled on the type-5 text box. The flag is also forwarded
     * to ExamFillInAdapter for its blanks.
     */
    private boolean canCopy;
    /**
     * True while the user holds any seek bar in this adapter. While it is set, media onProgress
     * callbacks skip updating the bar and time label so the drag isn't overwritten, and the
     * controller hide task leaves the controls up. One flag serves all rows and both players.
     */
    private boolean fromUser;
    /**
     * Read by surfaceCallback. While true, a surface in this adapter that reports a change becomes
     * the display of the activity's video player. showSubSurface sets it.
     */
    private boolean isShow = true;

    /**
     * Image size callback passed to every RichText build in this adapter. It is created once in
     * the constructor and shared.
     */
    private ImageFixCallback imageFixCallback;
    /**
     * Blank list of the fill-in row being bound. Each sub-question's list is built on its first
     * type-4 bind, kept in editNumMap and reused as it is on later binds of that sub-question.
     */
    private ArrayList<FillInEntity> editNum;
    private final Map<Object, ArrayList<FillInEntity>> editNumMap = new IdentityHashMap<>();

    /**
     * layoutResId is the content row layout and sectionHeadResId the header layout. Both go to
     * BaseSectionQuickAdapter with the data list. The ids and flags stored here are later written
     * into every answer message and nested adapter.
     */
    public ExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<ExamSubTrunkSection> data, int index, int examRecordId, int questionId, boolean canCopy) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.index = index;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
        this.canCopy = canCopy;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Before loading, every image's size is set to 300 by 300, whatever dimensions the
                // image reports here.
                sizeHolder.setSize(300, 300);
            }


            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // Once the image has loaded, the holder takes its decoded width and height, so the
                // final image shows at its own size rather than the 300 by 300 set during loading.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
    }


    /**
     * Binds a header row. It draws the numbered stem as rich text and then, if the sub-question
     * has media, sets up either a video player (media type "1") or an audio bar (any other
     * non-empty type). The listeners capture this row's views, so the shared players report to
     * whichever row last started them.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ExamSubTrunkSection item) {
        // Header rows are never recycled. The listeners and player bindings attached below
        // therefore stay tied to these exact views while the list scrolls.
        helper.setIsRecyclable(false);
        TextView optionContent = helper.getView(R.id.exam_option_content);
        // The header container itself takes no taps. Image taps inside the stem are handled by
        // RichText through imageClick.
        helper.getView(R.id.option_head).setOnClickListener(null);
        // With headers at even adapter positions, position / 2 + 1 gives the sub-question number:
        // positions 0, 2 and 4 become 1, 2 and 3. Broken images show the placeholder drawable, and
        // image taps go to imageClicked.
        RichText.from("问题(" + (helper.getAdapterPosition() / 2 + 1) + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(ExamSubTrunkAdapter.this)
                .singleLoad(true)
                .into(optionContent);
        // item.t holds the sub-question entity. It carries the media type and URL used below, as
        // well as the answer data used in convert.
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // No media type means a text-only stem. In that case the audio and video containers keep
        // their layout state and no player listeners are attached.
        if (TextUtils.isEmpty(subTrunksBean.getMediaType())) return;
        ImageView examAudioPlay = helper.getView(R.id.examAudioPlay);
        TextView examAudioPosition = helper.getView(R.id.examAudioPosition);
        SeekBar examAudioSeekBar = helper.getView(R.id.examAudioSeekBar);
        TextView examAudioDuration = helper.getView(R.id.examAudioDuration);
        LinearLayout examAudioContent = helper.getView(R.id.examAudioContent);
        FrameLayout examVideoContent = helper.getView(R.id.examVideoContent);
        SurfaceView examSurfaceView = helper.getView(R.id.examSurfaceView);
        ImageView examVideoPlay = helper.getView(R.id.examVideoPlay);
        TextView examVideoPosition = helper.getView(R.id.examVideoPosition);
        TextView examVideoDuration = helper.getView(R.id.examVideoDuration);
        SeekBar examVideoSeekBar = helper.getView(R.id.examVideoSeekBar);
        ImageView examVideoFull = helper.getView(R.id.examVideoFull);
        LinearLayout controllerContent = helper.getView(R.id.controllerContent);
        ProgressBar examVideoProgress = helper.getView(R.id.examVideoProgress);
        View examVideoProgressView = helper.getView(R.id.examVideoProgressView);
        ImageView videoInitFrame = helper.getView(R.id.videoInitFrame);
        ProgressBar examAudioProgress = helper.getView(R.id.examAudioProgress);

        /**
         * 初始化视频高度
         */
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        // The video box height comes from DensityUtil's 16:9 helper. It is set before any media
        // branch, so the box already has that height whenever it is made visible.
        layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
        examVideoContent.setLayoutParams(layoutParams);
        // Media type "1" selects the video player. Any other non-empty type is treated as audio.
        if (subTrunksBean.getMediaType().equals("1")) {
            examVideoContent.setVisibility(View.VISIBLE);
            // Both players belong to the activity and are shared by every row. Each handler here
            // therefore first decides whether this row is the one currently bound to the player.
            ExamMediaManager videoManager = ((ExamBeginAcitivity) mContext).videoManager;
            // Attaches the shared surfaceCallback so that a change of this surface can rebind the
            // player's display while isShow is true.
            examSurfaceView.getHolder().addCallback(surfaceCallback);
            // The play button only pauses or resumes whatever the shared player has loaded, and it
            // schedules the controller's hide check. Loading this row's clip happens only through
            // the cover frame.
            examVideoPlay.setOnClickListener(view -> {
                toggleController(false, controllerContent);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });
            // Tapping the cover frame pauses when the player is playing and this row's bar has
            // moved past 0. Otherwise it loads this row's clip from scratch. A bar still at 0
            // while the player is busy means the playback belongs elsewhere, so that playback is
            // dropped.
            videoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress test ties ownership to this row: progress moves only through
                    // this row's listener, so a busy player with this bar at 0 is playing another
                    // clip.
                    if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                        videoManager.pause(true);
                    } else {
                        ((ExamBeginAcitivity) mContext).audioManager.reset();
                        // Together with the audio reset just above, this stops both players so
                        // audio and video never play at once, and it clears the video player's
                        // previous source.
                        videoManager.reset();
                        // The surface replaces the cover image before loading, so frames have a
                        // visible target.
                        examSurfaceView.setVisibility(View.VISIBLE);
                        videoInitFrame.setVisibility(View.GONE);
                        // Clearing first drops the listener of whichever row used the player
                        // before. Only this row's views then receive the new clip's prepare,
                        // progress and completion callbacks.
                        videoManager.clearOnMediaListener();
                        // The new listener captures this row's controls, spinner, cover and
                        // surface, so every state change of the clip is drawn here.
                        videoManager.addOnMediaListener(addVideoListener(examVideoPlay, examVideoDuration, examVideoSeekBar, examVideoProgress, examVideoPosition,
                                controllerContent, examVideoContent, examSurfaceView, videoInitFrame, examVideoProgressView));
                        // The display and listener are set before the data source, so the surface
                        // and callbacks are in place when the clip loads.
                        videoManager.setDisplay(examSurfaceView.getHolder());
                        videoManager.setDataSource(subTrunksBean.getMediaUrl());
                    }
                }
            });
            // Full screen is handled by the activity, which changes orientation.
            // onToggleFullScreen in addVideoListener then hides or shows this surface.
            examVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamBeginAcitivity) mContext).changeScreenOrientation();
                }
            });
            // Tapping the video area passes show=true. A visible controller is therefore hidden at
            // once, while a hidden one appears with a new 5-second hide check.
            examVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleController(true, controllerContent);
                }
            });
            // Seek bar values are milliseconds, matching the max set from the duration in
            // onPrepared, so the dragged value can go straight to seekTo.
            examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last dragged position, kept per seek bar. It is 0 before any drag, and it keeps
                // the previous drag's value if the bar is touched and released without moving.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags update the time label here. Progress driven by the player updates
                    // the label in onProgress instead.
                    if (fromUser) {
                        userSelectedPosition = progress;
                        examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Raising the shared flag stops onProgress from moving the bar under the
                    // finger, and it keeps the controller from auto-hiding during the drag.
                    ExamSubTrunkAdapter.this.fromUser = true;
                    // The spinner stays visible until the listener's onSeekComplete hides it.
                    examVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The flag is cleared before seeking, so progress updates resume straight
                    // away, and the controller gets a fresh hide check.
                    ExamSubTrunkAdapter.this.fromUser = false;
                    toggleController(false, controllerContent);
                    // The seek happens only on release, so dragging alone never moves playback.
                    videoManager.seekTo(userSelectedPosition);
                }
            });
        } else {
            // Audio branch. The play button and seek bar work through the activity's audioManager.
            examAudioContent.setVisibility(View.VISIBLE);
            ExamMediaManager audioManager = ((ExamBeginAcitivity) mContext).audioManager;
            examAudioPlay.setOnClickListener(view -> {
                // Uses the same ownership check as video: it pauses only when the player is
                // playing and this row's bar has advanced. Otherwise it either loads or resumes.
                if (audioManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else {
                    // initAudio is true before the first load and again after any audio completes,
                    // so a tap then loads this row's source. After onPrepared clears it, taps only
                    // resume this row's clip. When another bar's clip was loaded last, this tap
                    // loads this row's source.
                    if (initAudio || loadedAudioBar != examAudioSeekBar) {
                        loadedAudioBar = examAudioSeekBar;
                        ((ExamBeginAcitivity) mContext).videoManager.reset();
                        // Together with the video reset above, this stops both players so only
                        // this audio clip will play.
                        audioManager.reset();
                        // The spinner takes the play button's place until onPrepared swaps them
                        // back.
                        examAudioProgress.setVisibility(View.VISIBLE);
                        examAudioPlay.setVisibility(View.INVISIBLE);
                        // Drops the previous row's listener so only this row's views receive audio
                        // callbacks.
                        audioManager.clearOnMediaListener();
                        audioManager.addOnMediaListener(addAudioListener(examAudioPlay, examAudioDuration, examAudioSeekBar,
                                examAudioProgress, examAudioPosition));
                        // Loads this sub-question's media URL. The listener registered just before
                        // handles the prepare and progress callbacks.
                        audioManager.setDataSource(subTrunksBean.getMediaUrl());
                    } else {
                        // Resumes the clip already loaded, without resetting it.
                        audioManager.start();
                    }
                }
            });
            // Audio seeking works like video seeking: the drag updates only the label, and release
            // seeks to the dragged millisecond position.
            examAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        userSelectedPosition = progress;
                        examAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Unlike the video bar, no spinner is shown while seeking audio.
                    ExamSubTrunkAdapter.this.fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ExamSubTrunkAdapter.this.fromUser = false;
                    // The audio player seeks to the last dragged position once the flag is
                    // cleared, and the next onProgress moves the bar from there.
                    audioManager.seekTo(userSelectedPosition);
                }
            });
        }
    }

    /**
     * Builds a player listener bound to one set of audio views, used for both stem audio and
     * analysis audio. It drives the play icon, the time labels and the seek bar from the player.
     * It also sets initAudio and initParseAudio together, so preparing or finishing either kind of
     * clip changes both flags.
     */
    private ExamMediaManager.OnMediaListener addAudioListener(ImageView examAudioPlay, TextView examAudioDuration, SeekBar examAudioSeekBar,
                                                              ProgressBar examAudioProgress, TextView examAudioPosition) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                // Each callback checks its views for null first. If they are null, the callback
                // does nothing.
                if (examAudioPlay != null && examAudioDuration != null && examAudioSeekBar != null) {
                    examAudioPlay.setImageResource(R.drawable.exam_play);
                    examAudioDuration.setText(TimeUtils.convertMillis(duration));
                    // The bar's max becomes the duration in milliseconds, matching the onProgress
                    // values. For example, a 95000 ms clip gets a max of 95000.
                    examAudioSeekBar.setMax(duration);
                    examAudioProgress.setVisibility(View.GONE);
                    examAudioPlay.setVisibility(View.VISIBLE);
                    // Both load flags are cleared, so the next tap on either a stem or an analysis
                    // play button resumes instead of reloading.
                    initAudio = false;
                    initParseAudio = false;
                }
            }

            @Override
            public void onProgress(int currentPosition) {
                // Skipped during a drag so the thumb stays where the user holds it.
                if (fromUser) {
                    return;
                }
                if (examAudioPosition != null && examAudioSeekBar != null) {
                    examAudioPosition.setText(TimeUtils.convertMillis(currentPosition));
                    // Moves the bar to the player's current millisecond position. The label shows
                    // the same value through TimeUtils.convertMillis.
                    examAudioSeekBar.setProgress(currentPosition);
                }
            }

            @Override
            public void onCompletion() {
                // On completion the row returns to its unloaded look, with both labels at 0:00 and
                // an empty bar.
                if (examAudioPlay != null && examAudioPosition != null && examAudioSeekBar != null) {
                    examAudioPlay.setImageResource(R.drawable.exam_play);
                    examAudioProgress.setVisibility(View.GONE);
                    examAudioPlay.setVisibility(View.VISIBLE);
                    examAudioPosition.setText("0:00");
                    examAudioDuration.setText("0:00");
                    examAudioSeekBar.setProgress(0);
                    // Both flags go back to true, so the next tap on any audio play button loads
                    // its source again from the start.
                    initAudio = true;
                    initParseAudio = true;
                }
            }

            @Override
            public void onStart() {
                if (examAudioPlay == null) return;
                // onStart and onPause only swap the play button between the pause and play
                // drawables.
                examAudioPlay.setImageResource(R.drawable.exam_pause);
            }

            @Override
            public void onPause() {
                if (examAudioPlay == null) return;
                examAudioPlay.setImageResource(R.drawable.exam_play);
            }
        };
    }

    /**
     * Video counterpart of addAudioListener, bound to one row's player views. Besides the icon,
     * labels and seek bar, it hides the spinners and cover on prepare, restores the cover on
     * completion, scales the surface when the video size changes, and hides the surface while the
     * activity is in full screen.
     */
    private ExamMediaManager.OnMediaListener addVideoListener(ImageView examVideoPlay, TextView examVideoDuration, SeekBar examVideoSeekBar,
                                                              ProgressBar examVideoProgress, TextView examVideoPosition, LinearLayout controllerContent, FrameLayout examVideoContent,
                                                              SurfaceView examSurfaceView, ImageView videoInitFrame, View examVideoProgressView) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                if (examVideoPlay != null && examVideoDuration != null && examVideoSeekBar != null) {
                    examVideoPlay.setImageResource(R.drawable.exam_play);
                    examVideoDuration.setText(TimeUtils.convertMillis(duration));
                    examVideoSeekBar.setMax(duration);
                    // Hides the loading spinner and the dimming view that cover the video while it
                    // loads.
                    examVideoProgress.setVisibility(View.GONE);
                    examVideoProgressView.setVisibility(View.GONE);
                    // The controller is forced visible first, so toggleController(false, ...)
                    // takes the already-visible path and only schedules a hide check against the
                    // last recorded controllerInterval.
                    controllerContent.setVisibility(View.VISIBLE);
                    videoInitFrame.setVisibility(View.GONE);
                    toggleController(false, controllerContent);
                }
            }

            @Override
            public void onSeekComplete() {
                // Clears the spinner shown in onStartTrackingTouch once the player has reached the
                // new position.
                examVideoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
                // Scales the surface to the video's aspect ratio inside this row's box. See
                // resizePlayer.
                resizePlayer(mVideoWidth, mVideoHeight, examVideoContent, examSurfaceView);
            }

            @Override
            public void onProgress(int currentPosition) {
                // Skipped during a drag, as in the audio listener.
                if (fromUser) {
                    return;
                }
                if (examVideoPosition != null && examVideoSeekBar != null) {
                    examVideoPosition.setText(TimeUtils.convertMillis(currentPosition));
                    examVideoSeekBar.setProgress(currentPosition);
                }
            }

            @Override
            public void onCompletion() {
                // Completion needs the cover view as well, because the cover is what the user taps
                // to start playback again.
                if (examVideoPlay != null && examVideoPosition != null && examVideoSeekBar != null && videoInitFrame != null) {
                    examVideoPlay.setImageResource(R.drawable.exam_play);
                    examVideoPosition.setText("0:00");
                    examVideoDuration.setText("0:00");
                    examVideoSeekBar.setProgress(0);
                    // Completion swaps back to the cover, spinner and dimming view, and hides the
                    // controller and surface. The next tap on the cover therefore goes through the
                    // full load path again.
                    videoInitFrame.setVisibility(View.VISIBLE);
                    examVideoProgress.setVisibility(View.VISIBLE);
                    examVideoProgressView.setVisibility(View.VISIBLE);
                    controllerContent.setVisibility(View.GONE);
                    examSurfaceView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                if (examVideoPlay == null) return;
                // onStart and onPause only swap the video play icon.
                examVideoPlay.setImageResource(R.drawable.exam_pause);
            }

            @Override
            public void onPause() {
                if (examVideoPlay == null) return;
                examVideoPlay.setImageResource(R.drawable.exam_play);
            }

            @Override
            public void onToggleFullScreen(boolean isFullScreen) {
                // While the activity is in full screen, this row's surface is hidden. Leaving full
                // screen shows it again.
                if (isFullScreen) {
                    examSurfaceView.setVisibility(View.GONE);
                } else {
                    examSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * One callback instance attached to every stem and analysis surface in this adapter. While
     * isShow is true, whichever surface reports a change last becomes the player's display.
     * Creation and destruction are only logged.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The isShow guard lets showSubSurface(false) stop these surfaces from taking the
            // player's display.
            if (isShow) {
                Log.i("ExamMediaManager", "surfaceChanged sub");
                ((ExamBeginAcitivity) mContext).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated sub");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed sub");
        }
    };


    /**
     * Binds the answer area of a content row by sub-question type. Types 1 and 3 post one option
     * key per tap, type 2 posts every marked key, type 4 shows a list of blanks and type 5 a free
     * text box. In answer mode each branch adds the correct answer, the analysis, the photo grid
     * and the analysis media. Any other type leaves the row as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamSubTrunkSection item) {
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // Content rows are kept out of recycling too, so their nested adapters, touch listeners
        // and text watchers stay with these views.
        helper.setIsRecyclable(false);
        // The type is read once and captured by the tap handlers, so each message reports the type
        // this row was bound with.
        int type = item.t.getType();
        switch (type) {
            case 1:
                // Option types show the nested list and hide the text box. Type 5 does the
                // reverse.
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView subRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                // The nested list never scrolls itself. It lays out at full height inside the
                // outer list, which does the scrolling.
                subRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextList = subTrunksBean.getOptionContextList();
                // Restores saved answers by marking every option whose key matches any saved key.
                // For saved ["B"] and options A to D, only B is marked. The flags are set on the
                // entity's own option objects, so they survive later binds.
                for (String s : subTrunksBean.getUserAnswerJson().getAnswerOptList()) {
                    int size = optionContextList.size();
                    for (int i = 0; i < size; i++) {
                        if (s.equals(optionContextList.get(i).getKey())) {
                            optionContextList.get(i).setClick(true);
                        }
                    }
                }

                // A new option adapter is made on every bind. It is stored as the RecyclerView's
                // tag, so the tap handler below reads the adapter current at tap time rather than
                // the one captured here.
                ExamOptionAdapter examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, optionContextList, mContext);
                subRecyclerView.setTag(examOptionAdapter);
                // Taps are caught with BaseQuickAdapter's item touch listener on the nested
                // RecyclerView.
                subRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examOptionAdapter = (ExamOptionAdapter) subRecyclerView.getTag();
                        // Marks the tapped option as the one selection before the message is
                        // built, so the UI and the posted key agree.
                        examOptionAdapter.setCheckPosition(position);
                        ExamSubAnswerMessage examSubAnswerMessage = new ExamSubAnswerMessage();
                        // The outer index is sent zero-based, so index 3 becomes position 2. The
                        // answer is the tapped option's key.
                        examSubAnswerMessage.position = index - 1;
                        examSubAnswerMessage.answer = examOptionAdapter.getItem(position).getKey();
                        examSubAnswerMessage.type = type;
                        examSubAnswerMessage.questionId = questionId;
                        examSubAnswerMessage.examRecordId = examRecordId;
                        // Content rows sit at odd layout positions, so (position + 1) / 2 gives
                        // the sub-question number: 1 becomes 1, 3 becomes 2 and 5 becomes 3,
                        // matching the header numbering.
                        examSubAnswerMessage.index = (helper.getLayoutPosition() + 1) / 2;
                        EventBus.getDefault().post(examSubAnswerMessage);
                    }
                });
                // Answer mode builds a footer with the correct answer, the analysis text and the
                // analysis media. Otherwise any existing footer is removed.
                if (isShowAnswer) {
                    // The footer is inflated against the nested list's parent for layout
                    // parameters but not attached. The option adapter attaches it as its footer
                    // further down.
                    View footView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subRecyclerView.getParent(), false);
                    LinearLayout examRightAnswerLl = footView.findViewById(R.id.exam_right_answer_ll);
                    TextView tvMyRightAnswer = footView.findViewById(R.id.exam_right_answer);
                    ImageView ivRightAnswer = footView.findViewById(R.id.exam_is_right);
                    LinearLayout examYourAnswerLl = footView.findViewById(R.id.exam_your_answer_ll);
                    TextView examYourAnswer = footView.findViewById(R.id.exam_your_answer);
                    ImageView yourAnswerIsRight = footView.findViewById(R.id.exam_your_is_right);
                    TextView tvAnalysis = footView.findViewById(R.id.analysis_content);
                    TextView examPointContent = footView.findViewById(R.id.exam_point_content);
                    TextView examPointTitle = footView.findViewById(R.id.exam_point_title);
                    TextView answerContent = footView.findViewById(R.id.answer_content);
                    LinearLayout answerContentLayout = footView.findViewById(R.id.answer_content_layout);
                    LinearLayout parseAudioContent = footView.findViewById(R.id.parseAudioContent);
                    ProgressBar parseAudioProgress = footView.findViewById(R.id.parseAudioProgress);
                    ImageView parseAudioPlay = footView.findViewById(R.id.parseAudioPlay);
                    TextView parseAudioPosition = footView.findViewById(R.id.parseAudioPosition);
                    TextView parseAudioDuration = footView.findViewById(R.id.parseAudioDuration);
                    SeekBar parseAudioSeekBar = footView.findViewById(R.id.parseAudioSeekBar);
                    FrameLayout parseVideoContent = footView.findViewById(R.id.parseVideoContent);
                    SurfaceView parseSurfaceView = footView.findViewById(R.id.parseSurfaceView);
                    LinearLayout parseControllerContent = footView.findViewById(R.id.parseControllerContent);
                    ImageView parseVideoPlay = footView.findViewById(R.id.parseVideoPlay);
                    TextView parseVideoPosition = footView.findViewById(R.id.parseVideoPosition);
                    TextView parseVideoDuration = footView.findViewById(R.id.parseVideoDuration);
                    SeekBar parseVideoSeekBar = footView.findViewById(R.id.parseVideoSeekBar);
                    ImageView parseVideoFull = footView.findViewById(R.id.parseVideoFull);
                    View parseVideoProgressView = footView.findViewById(R.id.parseVideoProgressView);
                    ProgressBar parseVideoProgress = footView.findViewById(R.id.parseVideoProgress);
                    ImageView parseVideoInitFrame = footView.findViewById(R.id.parseVideoInitFrame);
                    /**
                     * 初始化视频高度
                     */
                    ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
                    // The analysis video box uses the same 16:9 height as the stem video.
                    layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                    parseVideoContent.setLayoutParams(layoutParams);
                    //音视频解析图片
                    BGASortableNinePhotoLayout exam_parseImages = footView.findViewById(R.id.parseImages);
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                    // Nested scrolling and focus are turned off so the photo grid neither scrolls
                    // by itself inside the footer nor takes focus.
                    exam_parseImages.setNestedScrollingEnabled(false);
                    exam_parseImages.setFocusable(false);
                    // Only a photo tap does anything: it opens the preview through
                    // photoPreviewWrapper. Add and delete taps are ignored.
                    exam_parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                            photoPreviewWrapper(exam_parseImages, s, position);
                        }

                        @Override
                        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, ArrayList<String> m) {
                        }

                        @Override
                        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                        }
                    });
                    exam_parseImages.setData(mData);
                    // Analysis media follows the stem rule: type "1" is video and any other
                    // non-empty type is audio. With no type, neither player is set up and both
                    // containers stay hidden.
                    if (!TextUtils.isEmpty(subTrunksBean.getMediaType_analyze())) {
                        if ("1".equals(subTrunksBean.getMediaType_analyze())) {
                            setParseVideo(subTrunksBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress,
                                    parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull, parseVideoProgressView);
                        } else {
                            setParseAudio(subTrunksBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                                    parseAudioProgress, parseAudioPosition, parseAudioContent);
                        }
                    }
                    // The footer is attached only when the option adapter has none, so each
                    // adapter gets at most one footer.
                    if (examOptionAdapter.getFooterLayoutCount() == 1) {
                    } else if (examOptionAdapter.getFooterLayoutCount() == 0) {
                        examOptionAdapter.addFooterView(footView);
                        // The user's answer line is hidden. Only the first key of the
                        // correct-answer list is shown, and it is written into both answer fields.
                        examYourAnswerLl.setVisibility(View.GONE);
                        tvMyRightAnswer.setText(subTrunksBean.getAnswerOptList().get(0));
                        answerContent.setText(subTrunksBean.getAnswerOptList().get(0));
                        answerContentLayout.setVisibility(View.VISIBLE);
                        // The analysis text goes through setRichTextContent, which shows a fixed
                        // fallback when the text is null or fails to render.
                        setRichTextContent(subTrunksBean.getAnalyzeContext(), tvAnalysis);
                        // The exam-point title and content are hidden in every answer footer.
                        examPointTitle.setVisibility(View.GONE);
                        examPointContent.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving answer mode removes an attached footer so the analysis no longer
                    // shows.
                    if (examOptionAdapter.getFooterLayoutCount() == 1) {
                        examOptionAdapter.removeAllFooterView();
                    }
                }
                // The adapter is set last, after the footer decision, so the list first lays out
                // with or without the footer as decided.
                subRecyclerView.setAdapter(examOptionAdapter);
                break;
            // Multi-answer type. The setup is the same as case 1, but a tap toggles the option and
            // the message carries every marked key.
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView subMulRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                subMulRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> mulOption = subTrunksBean.getOptionContextList();
                // Every saved key marks its matching option, so several options can start out
                // marked.
                for (String s : subTrunksBean.getUserAnswerJson().getAnswerOptList()) {
                    int size = mulOption.size();
                    for (int i = 0; i < size; i++) {
                        if (s.equals(mulOption.get(i).getKey())) {
                            mulOption.get(i).setClick(true);
                        }
                    }
                }
                ExamOptionAdapter examMulOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, mulOption, mContext);
                // Stored in the tag for the same reason as in case 1.
                subMulRecyclerView.setTag(examMulOptionAdapter);
                subMulRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examMulOptionAdapter = (ExamOptionAdapter) subMulRecyclerView.getTag();
                        // setMultiCheckPosition(true, position) updates the click flags. The list
                        // is then re-read so the message holds the whole current selection, not
                        // only the tapped key.
                        examMulOptionAdapter.setMultiCheckPosition(true, position);
                        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> tempData = examMulOptionAdapter.getData();
                        List<String> strings = new ArrayList<>();
                        int size = tempData.size();
                        // Collects keys in option order. With A and C marked, multi is ["A","C"]
                        // whatever order they were tapped in. If nothing is marked, an empty list
                        // is sent.
                        for (int i2 = 0; i2 < size; i2++) {
                            if (tempData.get(i2).isClick()) {
                                strings.add(tempData.get(i2).getKey());
                            }
                        }
                        ExamSubAnswerMessage examSubAnswerMessage = new ExamSubAnswerMessage();
                        examSubAnswerMessage.position = index - 1;
                        examSubAnswerMessage.type = type;
                        examSubAnswerMessage.questionId = questionId;
                        examSubAnswerMessage.examRecordId = examRecordId;
                        examSubAnswerMessage.index = (helper.getLayoutPosition() + 1) / 2;
                        // multi carries the answer for this type, and answer is left unset.
                        examSubAnswerMessage.multi = strings;
                        EventBus.getDefault().post(examSubAnswerMessage);
                    }
                });
                // The answer-mode footer has the same structure as in case 1. Only the
                // correct-answer text differs.
                if (isShowAnswer) {
                    View footView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subMulRecyclerView.getParent(), false);
                    LinearLayout examRightAnswerLl = footView.findViewById(R.id.exam_right_answer_ll);
                    TextView tvMyRightAnswer = footView.findViewById(R.id.exam_right_answer);
                    ImageView ivRightAnswer = footView.findViewById(R.id.exam_is_right);
                    LinearLayout examYourAnswerLl = footView.findViewById(R.id.exam_your_answer_ll);
                    TextView examYourAnswer = footView.findViewById(R.id.exam_your_answer);
                    ImageView yourAnswerIsRight = footView.findViewById(R.id.exam_your_is_right);
                    TextView tvAnalysis = footView.findViewById(R.id.analysis_content);
                    TextView examPointContent = footView.findViewById(R.id.exam_point_content);
                    TextView examPointTitle = footView.findViewById(R.id.exam_point_title);
                    TextView answerContent = footView.findViewById(R.id.answer_content);
                    LinearLayout answerContentLayout = footView.findViewById(R.id.answer_content_layout);
                    LinearLayout parseAudioContent = footView.findViewById(R.id.parseAudioContent);
                    ProgressBar parseAudioProgress = footView.findViewById(R.id.parseAudioProgress);
                    ImageView parseAudioPlay = footView.findViewById(R.id.parseAudioPlay);
                    TextView parseAudioPosition = footView.findViewById(R.id.parseAudioPosition);
                    TextView parseAudioDuration = footView.findViewById(R.id.parseAudioDuration);
                    SeekBar parseAudioSeekBar = footView.findViewById(R.id.parseAudioSeekBar);
                    FrameLayout parseVideoContent = footView.findViewById(R.id.parseVideoContent);
                    SurfaceView parseSurfaceView = footView.findViewById(R.id.parseSurfaceView);
                    LinearLayout parseControllerContent = footView.findViewById(R.id.parseControllerContent);
                    ImageView parseVideoPlay = footView.findViewById(R.id.parseVideoPlay);
                    TextView parseVideoPosition = footView.findViewById(R.id.parseVideoPosition);
                    TextView parseVideoDuration = footView.findViewById(R.id.parseVideoDuration);
                    SeekBar parseVideoSeekBar = footView.findViewById(R.id.parseVideoSeekBar);
                    ImageView parseVideoFull = footView.findViewById(R.id.parseVideoFull);
                    View parseVideoProgressView = footView.findViewById(R.id.parseVideoProgressView);
                    ProgressBar parseVideoProgress = footView.findViewById(R.id.parseVideoProgress);
                    ImageView parseVideoInitFrame = footView.findViewById(R.id.parseVideoInitFrame);
                    /**
                     * 初始化视频高度
                     */
                    ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
                    layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                    parseVideoContent.setLayoutParams(layoutParams);
                    //音视频解析图片
                    BGASortableNinePhotoLayout exam_parseImages = footView.findViewById(R.id.parseImages);
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                    exam_parseImages.setNestedScrollingEnabled(false);
                    exam_parseImages.setFocusable(false);
                    exam_parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                            photoPreviewWrapper(exam_parseImages, s, position);
                        }

                        @Override
                        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, ArrayList<String> m) {
                        }

                        @Override
                        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                        }
                    });
                    exam_parseImages.setData(mData);
                    if (!TextUtils.isEmpty(subTrunksBean.getMediaType_analyze())) {
                        if ("1".equals(subTrunksBean.getMediaType_analyze())) {
                            setParseVideo(subTrunksBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress,
                                    parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull, parseVideoProgressView);
                        } else {
                            setParseAudio(subTrunksBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                                    parseAudioProgress, parseAudioPosition, parseAudioContent);
                        }
                    }
                    // As in case 1, the footer is attached only to an adapter that has none.
                    if (examMulOptionAdapter.getFooterLayoutCount() == 1) {
                    } else if (examMulOptionAdapter.getFooterLayoutCount() == 0) {
                        examMulOptionAdapter.addFooterView(footView);
                        examYourAnswerLl.setVisibility(View.GONE);
                        // Joins all correct keys with commas, so ["A","C","D"] becomes "A,C,D".
                        // The first key is appended without a comma because the builder is still
                        // empty.
                        StringBuilder answerList = new StringBuilder();
                        for (String s : subTrunksBean.getAnswerOptList()) {
                            if (!TextUtils.isEmpty(answerList)) {
                                answerList.append(",");
                                answerList.append(s);
                            } else {
                                answerList.append(s);
                            }
                        }
                        // The joined string goes into both the correct-answer field and the answer
                        // content line.
                        tvMyRightAnswer.setText(answerList.toString());
                        answerContent.setText(answerList.toString());
                        answerContentLayout.setVisibility(View.VISIBLE);
                        setRichTextContent(subTrunksBean.getAnalyzeContext(), tvAnalysis);
                        examPointTitle.setVisibility(View.GONE);
                        examPointContent.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving answer mode removes the footer.
                    if (examMulOptionAdapter.getFooterLayoutCount() == 1) {
                        examMulOptionAdapter.removeAllFooterView();
                    }
                }
                subMulRecyclerView.setAdapter(examMulOptionAdapter);
                break;
            // Case 3 follows case 1: one key per tap, the first correct key in the footer, and the
            // same footer rules.
            case 3:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView subJudRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                subJudRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionJudList = subTrunksBean.getOptionContextList();
                // Restores the saved key by marking the matching option.
                for (String s : subTrunksBean.getUserAnswerJson().getAnswerOptList()) {
                    int size = optionJudList.size();
                    for (int i = 0; i < size; i++) {
                        if (s.equals(optionJudList.get(i).getKey())) {
                            optionJudList.get(i).setClick(true);
                        }
                    }
                }
                ExamOptionAdapter examJudOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, optionJudList, mContext);
                subJudRecyclerView.setTag(examJudOptionAdapter);
                subJudRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examJudOptionAdapter = (ExamOptionAdapter) subJudRecyclerView.getTag();
                        examJudOptionAdapter.setCheckPosition(position);
                        ExamSubAnswerMessage examSubAnswerMessage = new ExamSubAnswerMessage();
                        // Same zero-based outer position and odd-row numbering as case 1.
                        examSubAnswerMessage.position = index - 1;
                        examSubAnswerMessage.answer = examJudOptionAdapter.getItem(position).getKey();
                        examSubAnswerMessage.type = type;
                        examSubAnswerMessage.questionId = questionId;
                        examSubAnswerMessage.examRecordId = examRecordId;
                        examSubAnswerMessage.index = (helper.getLayoutPosition() + 1) / 2;
                        EventBus.getDefault().post(examSubAnswerMessage);
                    }
                });
                examJudOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
                });
                // Answer-mode footer, built as in case 1.
                if (isShowAnswer) {
                    View footView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subJudRecyclerView.getParent(), false);
                    LinearLayout examRightAnswerLl = footView.findViewById(R.id.exam_right_answer_ll);
                    TextView tvMyRightAnswer = footView.findViewById(R.id.exam_right_answer);
                    ImageView ivRightAnswer = footView.findViewById(R.id.exam_is_right);
                    LinearLayout examYourAnswerLl = footView.findViewById(R.id.exam_your_answer_ll);
                    TextView examYourAnswer = footView.findViewById(R.id.exam_your_answer);
                    ImageView yourAnswerIsRight = footView.findViewById(R.id.exam_your_is_right);
                    TextView tvAnalysis = footView.findViewById(R.id.analysis_content);
                    TextView examPointContent = footView.findViewById(R.id.exam_point_content);
                    TextView examPointTitle = footView.findViewById(R.id.exam_point_title);
                    TextView answerContent = footView.findViewById(R.id.answer_content);
                    LinearLayout answerContentLayout = footView.findViewById(R.id.answer_content_layout);
                    LinearLayout parseAudioContent = footView.findViewById(R.id.parseAudioContent);
                    ProgressBar parseAudioProgress = footView.findViewById(R.id.parseAudioProgress);
                    ImageView parseAudioPlay = footView.findViewById(R.id.parseAudioPlay);
                    TextView parseAudioPosition = footView.findViewById(R.id.parseAudioPosition);
                    TextView parseAudioDuration = footView.findViewById(R.id.parseAudioDuration);
                    SeekBar parseAudioSeekBar = footView.findViewById(R.id.parseAudioSeekBar);
                    FrameLayout parseVideoContent = footView.findViewById(R.id.parseVideoContent);
                    SurfaceView parseSurfaceView = footView.findViewById(R.id.parseSurfaceView);
                    LinearLayout parseControllerContent = footView.findViewById(R.id.parseControllerContent);
                    ImageView parseVideoPlay = footView.findViewById(R.id.parseVideoPlay);
                    TextView parseVideoPosition = footView.findViewById(R.id.parseVideoPosition);
                    TextView parseVideoDuration = footView.findViewById(R.id.parseVideoDuration);
                    SeekBar parseVideoSeekBar = footView.findViewById(R.id.parseVideoSeekBar);
                    ImageView parseVideoFull = footView.findViewById(R.id.parseVideoFull);
                    View parseVideoProgressView = footView.findViewById(R.id.parseVideoProgressView);
                    ProgressBar parseVideoProgress = footView.findViewById(R.id.parseVideoProgress);
                    ImageView parseVideoInitFrame = footView.findViewById(R.id.parseVideoInitFrame);
                    /**
                     * 初始化视频高度
                     */
                    ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
                    layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                    parseVideoContent.setLayoutParams(layoutParams);
                    //音视频解析图片
                    BGASortableNinePhotoLayout exam_parseImages = footView.findViewById(R.id.parseImages);
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                    exam_parseImages.setNestedScrollingEnabled(false);
                    exam_parseImages.setFocusable(false);
                    exam_parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                            photoPreviewWrapper(exam_parseImages, s, position);
                        }

                        @Override
                        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, ArrayList<String> m) {
                        }

                        @Override
                        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                        }
                    });
                    exam_parseImages.setData(mData);
                    if (!TextUtils.isEmpty(subTrunksBean.getMediaType_analyze())) {
                        if ("1".equals(subTrunksBean.getMediaType_analyze())) {
                            setParseVideo(subTrunksBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress,
                                    parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull, parseVideoProgressView);
                        } else {
                            setParseAudio(subTrunksBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                                    parseAudioProgress, parseAudioPosition, parseAudioContent);
                        }
                    }
                    if (examJudOptionAdapter.getFooterLayoutCount() == 1) {
                    } else if (examJudOptionAdapter.getFooterLayoutCount() == 0) {
                        examJudOptionAdapter.addFooterView(footView);
                        examYourAnswerLl.setVisibility(View.GONE);
                        // Only the first entry of the correct-answer list is shown.
                        tvMyRightAnswer.setText(subTrunksBean.getAnswerOptList().get(0));
                        answerContent.setText(subTrunksBean.getAnswerOptList().get(0));
                        answerContentLayout.setVisibility(View.VISIBLE);
                        setRichTextContent(subTrunksBean.getAnalyzeContext(), tvAnalysis);
                        examPointTitle.setVisibility(View.GONE);
                        examPointContent.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving answer mode removes the footer.
                    if (examJudOptionAdapter.getFooterLayoutCount() == 1) {
                        examJudOptionAdapter.removeAllFooterView();
                    }
                }
                subJudRecyclerView.setAdapter(examJudOptionAdapter);
                break;
            // Fill-in type. The nested list shows one row per blank through ExamFillInAdapter,
            // which gets its numbering and ids from here.
            case 4:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView sub_fill_recyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean.UserAnswerJsonBean.BlankAnswerMapListBean> blankAnswerMapList = subTrunksBean.getUserAnswerJson().getBlankAnswerMapList();
                // editNum is built only while it is null. With saved blank answers, each entry
                // gets a label "n," and the saved text, so two saved answers give "1," and "2,".
                editNum = editNumMap.get(subTrunksBean);
                if (blankAnswerMapList != null && blankAnswerMapList.size() > 0 && editNum == null) {
                    editNum = new ArrayList<>();
                    for (int i = 0; i < blankAnswerMapList.size(); i++) {
                        editNum.add(new FillInEntity((i + 1) + ",", blankAnswerMapList.get(i).getUserAnswer()));
                    }
                } else if (editNum == null) {
                    editNum = new ArrayList<>();
                    // Reached when the saved list is null or empty. One empty entry is added per
                    // blank of the correct answer.
                    for (int i = 0; i < subTrunksBean.getAnswerBlankList().size(); i++) {
                        editNum.add(new FillInEntity((i + 1) + ",", ""));
                    }
                }
                editNumMap.put(subTrunksBean, editNum);
                // As for options, the list of blanks does not scroll by itself.
                sub_fill_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // dataPosition is adapter position / 2 + 1. For content rows at 1, 3 and 5 this
                // gives 1, 2 and 3, the same number as the last argument, which comes from the
                // layout position.
                int dataPosition = helper.getAdapterPosition() / 2 + 1;
                // The fill-in adapter receives the outer index, this sub-question's number twice,
                // both ids and canCopy, and it edits this sub-question's editNum entries.
                ExamFillInAdapter examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, editNum, index, dataPosition, examRecordId, questionId, (helper.getLayoutPosition() + 1) / 2, canCopy);
                // Tells the fill-in adapter it is used inside a sub-question.
                examFillInAdapter.setIsSub(true);
                // Answer mode adds the same footer as the option types.
                if (isShowAnswer) {
                    View footView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) sub_fill_recyclerView.getParent(), false);
                    LinearLayout examRightAnswerLl = footView.findViewById(R.id.exam_right_answer_ll);
                    TextView examRightAnswer = footView.findViewById(R.id.exam_right_answer);
                    ImageView examRightIsRight = footView.findViewById(R.id.exam_is_right);
                    LinearLayout examYourAnswerLl = footView.findViewById(R.id.exam_your_answer_ll);
                    TextView examYourAnswer = footView.findViewById(R.id.exam_your_answer);
                    ImageView tv_my_right_answer = footView.findViewById(R.id.exam_your_is_right);
                    TextView tvAnalysis = footView.findViewById(R.id.analysis_content);
                    TextView examPointContent = footView.findViewById(R.id.exam_point_content);
                    TextView examPointTitle = footView.findViewById(R.id.exam_point_title);
                    TextView answerContent = footView.findViewById(R.id.answer_content);
                    LinearLayout answerContentLayout = footView.findViewById(R.id.answer_content_layout);
                    LinearLayout parseAudioContent = footView.findViewById(R.id.parseAudioContent);
                    ProgressBar parseAudioProgress = footView.findViewById(R.id.parseAudioProgress);
                    ImageView parseAudioPlay = footView.findViewById(R.id.parseAudioPlay);
                    TextView parseAudioPosition = footView.findViewById(R.id.parseAudioPosition);
                    TextView parseAudioDuration = footView.findViewById(R.id.parseAudioDuration);
                    SeekBar parseAudioSeekBar = footView.findViewById(R.id.parseAudioSeekBar);
                    FrameLayout parseVideoContent = footView.findViewById(R.id.parseVideoContent);
                    SurfaceView parseSurfaceView = footView.findViewById(R.id.parseSurfaceView);
                    LinearLayout parseControllerContent = footView.findViewById(R.id.parseControllerContent);
                    ImageView parseVideoPlay = footView.findViewById(R.id.parseVideoPlay);
                    TextView parseVideoPosition = footView.findViewById(R.id.parseVideoPosition);
                    TextView parseVideoDuration = footView.findViewById(R.id.parseVideoDuration);
                    SeekBar parseVideoSeekBar = footView.findViewById(R.id.parseVideoSeekBar);
                    ImageView parseVideoFull = footView.findViewById(R.id.parseVideoFull);
                    View parseVideoProgressView = footView.findViewById(R.id.parseVideoProgressView);
                    ProgressBar parseVideoProgress = footView.findViewById(R.id.parseVideoProgress);
                    ImageView parseVideoInitFrame = footView.findViewById(R.id.parseVideoInitFrame);
                    /**
                     * 初始化视频高度
                     */
                    ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
                    layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                    parseVideoContent.setLayoutParams(layoutParams);
                    //音视频解析图片
                    BGASortableNinePhotoLayout exam_parseImages = footView.findViewById(R.id.parseImages);
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                    exam_parseImages.setNestedScrollingEnabled(false);
                    exam_parseImages.setFocusable(false);
                    exam_parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                            photoPreviewWrapper(exam_parseImages, s, position);
                        }

                        @Override
                        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, ArrayList<String> m) {
                        }

                        @Override
                        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                        }
                    });
                    exam_parseImages.setData(mData);
                    if (!TextUtils.isEmpty(subTrunksBean.getMediaType_analyze())) {
                        if ("1".equals(subTrunksBean.getMediaType_analyze())) {
                            setParseVideo(subTrunksBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress,
                                    parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull, parseVideoProgressView);
                        } else {
                            setParseAudio(subTrunksBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                                    parseAudioProgress, parseAudioPosition, parseAudioContent);
                        }
                    }
                    if (examFillInAdapter.getFooterLayoutCount() == 1) {
                    } else if (examFillInAdapter.getFooterLayoutCount() == 0) {
                        // The footer is attached only when the fill-in adapter has none.
                        examFillInAdapter.addFooterView(footView);
                        examYourAnswerLl.setVisibility(View.GONE);
                        // For blanks, the correct-answer mark icon is hidden as well as the user's
                        // answer line.
                        examRightIsRight.setVisibility(View.GONE);
                        // The correct blanks come from getAnswerBlankList and are joined with
                        // commas, so ["x","y"] becomes "x,y".
                        StringBuilder sb = new StringBuilder();
                        for (String s : subTrunksBean.getAnswerBlankList()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                                sb.append(s);
                            } else {
                                sb.append(s);
                            }
                        }
                        examRightAnswer.setText(sb.toString());
                        answerContent.setText(sb.toString());
                        answerContentLayout.setVisibility(View.VISIBLE);
                        setRichTextContent(subTrunksBean.getAnalyzeContext(), tvAnalysis);
                        examPointTitle.setVisibility(View.GONE);
                        examPointContent.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving answer mode removes the footer.
                    if (examFillInAdapter.getFooterLayoutCount() == 1) {
                        examFillInAdapter.removeAllFooterView();
                    }
                }
                // Setting the adapter after the footer decision lays the blanks out with or
                // without the footer as decided.
                sub_fill_recyclerView.setAdapter(examFillInAdapter);
                break;
            // Free-text type. The row's own EditText replaces the nested list, and answer mode
            // uses views inside the row instead of a footer.
            case 5:
                helper.setVisible(R.id.sub_trunk_answer_edit, true)
                        .setVisible(R.id.sub_trunk_recyclerView, false);
                EditText editText = helper.getView(R.id.sub_trunk_answer_edit);
                Object oldWatcher = editText.getTag(R.id.sub_trunk_answer_edit);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Saved text is restored only when isOptAnswer is true. Otherwise the box is
                // cleared so no text from an earlier bind remains.
                if (subTrunksBean.getUserAnswerJson().isOptAnswer()) {
                    helper.setText(R.id.sub_trunk_answer_edit, subTrunksBean.getUserAnswerJson().getSpecialAnswer());
                } else {
                    helper.setText(R.id.sub_trunk_answer_edit, "");
                }
                // Without canCopy, copy and paste are disabled on the box.
                if (!canCopy) {
                    StringUtils.disableCopyAndPaste(editText);
                }
                // The view's tag records the adapter position at bind time. The watcher compares
                // it with the current position before saving.
                editText.setTag(helper.getAdapterPosition());
                TextWatcher fillWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only while the tag still equals the row's position is the text stored
                        // back into the entity and posted. Every keystroke sends a message with
                        // the whole current text.
                        if ((int) editText.getTag() == helper.getAdapterPosition()) {
                            // Marking isOptAnswer true makes the next bind restore this text
                            // instead of clearing the box.
                            subTrunksBean.getUserAnswerJson().setOptAnswer(true);
                            subTrunksBean.getUserAnswerJson().setSpecialAnswer(s.toString());
                            ExamSubAnswerMessage examFillInAnswerMessage = new ExamSubAnswerMessage();
                            examFillInAnswerMessage.position = index - 1;
                            examFillInAnswerMessage.answer = s.toString();
                            examFillInAnswerMessage.type = type;
                            examFillInAnswerMessage.questionId = questionId;
                            examFillInAnswerMessage.examRecordId = examRecordId;
                            // Same sub-question numbering as the option types: content row layout
                            // position 3 becomes 2.
                            examFillInAnswerMessage.index = (helper.getLayoutPosition() + 1) / 2;
                            EventBus.getDefault().post(examFillInAnswerMessage);
                        }
                    }
                };
                // The watcher is attached after the saved text has been written, so restoring the
                // text does not go through this watcher.
                editText.addTextChangedListener(fillWatcher);
                editText.setTag(R.id.sub_trunk_answer_edit, fillWatcher);
                if (isShowAnswer) {
                    // Shows the analysis block and the answer line, and hides the exam-point
                    // parts, the user's answer line and the correctness mark.
                    helper.setVisible(R.id.item_exam_answer_layout, true)//题目解析
                            .setVisible(R.id.exam_point_title, false)//考点
                            .setVisible(R.id.exam_point_content, false)
                            .setVisible(R.id.exam_your_answer_ll, false)//我的答案
                            .setGone(R.id.answer_content_layout, true)//答案显示
                            .setVisible(R.id.exam_is_right, false);//正确

                    // The expected text answer is rich text, rendered into both answer fields. A
                    // null value shows the fallback text.
                    setRichTextContent(subTrunksBean.getSpecialAnswer(), helper.getView(R.id.exam_right_answer));
                    setRichTextContent(subTrunksBean.getSpecialAnswer(), helper.getView(R.id.answer_content));
                    setRichTextContent(subTrunksBean.getAnalyzeContext(), helper.getView(R.id.analysis_content));
                    // The analysis media views live inside the row itself, so the same
                    // setParseVideo and setParseAudio helpers are given views from the holder.
                    LinearLayout parseAudioContent = helper.getView(R.id.parseAudioContent);
                    ProgressBar parseAudioProgress = helper.getView(R.id.parseAudioProgress);
                    ImageView parseAudioPlay = helper.getView(R.id.parseAudioPlay);
                    TextView parseAudioPosition = helper.getView(R.id.parseAudioPosition);
                    TextView parseAudioDuration = helper.getView(R.id.parseAudioDuration);
                    SeekBar parseAudioSeekBar = helper.getView(R.id.parseAudioSeekBar);
                    FrameLayout parseVideoContent = helper.getView(R.id.parseVideoContent);
                    SurfaceView parseSurfaceView = helper.getView(R.id.parseSurfaceView);
                    LinearLayout parseControllerContent = helper.getView(R.id.parseControllerContent);
                    ImageView parseVideoPlay = helper.getView(R.id.parseVideoPlay);
                    TextView parseVideoPosition = helper.getView(R.id.parseVideoPosition);
                    TextView parseVideoDuration = helper.getView(R.id.parseVideoDuration);
                    SeekBar parseVideoSeekBar = helper.getView(R.id.parseVideoSeekBar);
                    ImageView parseVideoFull = helper.getView(R.id.parseVideoFull);
                    View parseVideoProgressView = helper.getView(R.id.parseVideoProgressView);
                    ProgressBar parseVideoProgress = helper.getView(R.id.parseVideoProgress);
                    ImageView parseVideoInitFrame = helper.getView(R.id.parseVideoInitFrame);
                    /**
                     * 初始化视频高度
                     */
                    ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
                    layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                    parseVideoContent.setLayoutParams(layoutParams);

                    //音视频解析图片
                    BGASortableNinePhotoLayout exam_parseImages = helper.getView(R.id.parseImages);
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                    mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                    exam_parseImages.setNestedScrollingEnabled(false);
                    exam_parseImages.setFocusable(false);
                    exam_parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                        @Override
                        public void onClickNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                            photoPreviewWrapper(exam_parseImages, s, position);
                        }

                        @Override
                        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, ArrayList<String> m) {
                        }

                        @Override
                        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout exam_parseImages, View view, int position, String s, ArrayList<String> m) {
                        }
                    });
                    exam_parseImages.setData(mData);
                    // Same analysis media rule as the footers: "1" is video, and any other
                    // non-empty type is audio.
                    if (!TextUtils.isEmpty(subTrunksBean.getMediaType_analyze())) {
                        if ("1".equals(subTrunksBean.getMediaType_analyze())) {
                            setParseVideo(subTrunksBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress,
                                    parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull, parseVideoProgressView);
                        } else {
                            setParseAudio(subTrunksBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                                    parseAudioProgress, parseAudioPosition, parseAudioContent);
                        }
                    }
                } else {
                    // Outside answer mode the whole analysis block is hidden.
                    helper.setVisible(R.id.item_exam_answer_layout, false);
                }
                break;
        }
    }

    /**
     * Wires an analysis audio bar, in a footer or a type-5 row, to the shared audioManager. It
     * works like the stem audio handling but gates loading with initParseAudio. It returns before
     * showing anything when the URL is empty.
     */
    private void setParseAudio(String mediaUrl_analyze, ImageView parseAudioPlay, TextView parseAudioDuration, SeekBar parseAudioSeekBar,
                               ProgressBar parseAudioProgress, TextView parseAudioPosition, View parseAudioContent) {
        Log.i("ExamMediaManager", "setParseAudio");
        // An empty URL leaves the audio container hidden and attaches no listeners.
        if (TextUtils.isEmpty(mediaUrl_analyze)) return;
        parseAudioContent.setVisibility(View.VISIBLE);
        ExamMediaManager audioManager = ((ExamBeginAcitivity) mContext).audioManager;
        parseAudioPlay.setOnClickListener(view -> {
            // Pauses only when the player is playing and this bar has advanced, which shows the
            // clip playing is this one.
            if (audioManager.isPlaying() && parseAudioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                // initParseAudio starts true and is changed by the same listener as initAudio.
                // After this bar's clip has been prepared this tap resumes rather than loads,
                // until a completion sets both flags back to true.
                if (initParseAudio || loadedAudioBar != parseAudioSeekBar) {
                    loadedAudioBar = parseAudioSeekBar;
                    ((ExamBeginAcitivity) mContext).videoManager.reset();
                    // Together with the video reset above, this stops both players before the
                    // analysis clip loads.
                    audioManager.reset();
                    parseAudioProgress.setVisibility(View.VISIBLE);
                    parseAudioPlay.setVisibility(View.INVISIBLE);
                    // Drops the previous listener so callbacks reach only this analysis bar.
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(addAudioListener(parseAudioPlay, parseAudioDuration, parseAudioSeekBar,
                            parseAudioProgress, parseAudioPosition));
                    audioManager.setDataSource(mediaUrl_analyze);
                } else {
                    audioManager.start();
                }
            }
        });
        // Seek handling matches the stem audio bar: the drag updates the label, and release seeks.
        parseAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    parseAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ExamSubTrunkAdapter.this.fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamSubTrunkAdapter.this.fromUser = false;
                // The flag is cleared before seeking, so progress updates resume right away.
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Analysis version of the stem video setup, using the same shared videoManager,
     * surfaceCallback and listener builder. It returns early with an empty URL. Like the stem
     * cover tap, this one makes the surface visible before loading.
     */
    private void setParseVideo(String mediaUrl_analyze, ImageView parseVideoPlay, TextView parseVideoDuration, SeekBar parseVideoSeekBar,
                               ProgressBar parseVideoProgress, TextView parseVideoPosition, LinearLayout parseControllerContent,
                               FrameLayout parseVideoContent, SurfaceView parseSurfaceView, ImageView parseVideoInitFrame, ImageView parseVideoFull, View parseVideoProgressView) {
        Log.i("ExamMediaManager", "setParseVideo");
        // An empty URL leaves the video box hidden.
        if (TextUtils.isEmpty(mediaUrl_analyze)) return;
        parseVideoContent.setVisibility(View.VISIBLE);
        ExamMediaManager videoManager = ((ExamBeginAcitivity) mContext).videoManager;
        // The analysis surface also uses the shared callback, so its changes can take the player's
        // display while isShow is true.
        parseSurfaceView.getHolder().addCallback(surfaceCallback);
        // The play button only pauses or resumes. Loading happens through the cover frame.
        parseVideoPlay.setOnClickListener(view -> {
            toggleController(false, parseControllerContent);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });
        parseVideoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses only when the player is playing and this bar has advanced. Otherwise it
                // resets both players and loads the analysis clip.
                if (videoManager.isPlaying() && parseVideoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {
                    ((ExamBeginAcitivity) mContext).audioManager.reset();
                    videoManager.reset();
                    parseSurfaceView.setVisibility(View.VISIBLE);
                    parseVideoInitFrame.setVisibility(View.GONE);
                    // Clears the listener of whichever row used the player before, so only these
                    // views receive this clip's callbacks.
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(addVideoListener(parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress, parseVideoPosition,
                            parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoProgressView));
                    // The display and listener are set before the data source, as in the stem
                    // video.
                    videoManager.setDisplay(parseSurfaceView.getHolder());
                    videoManager.setDataSource(mediaUrl_analyze);
                }
            }
        });
        // Full screen is left to the activity's orientation change.
        parseVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamBeginAcitivity) mContext).changeScreenOrientation();
            }
        });
        // A tap on the video area hides a visible controller at once, or shows a hidden one.
        parseVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleController(true, parseControllerContent);
            }
        });
        // Seek handling matches the stem video bar: a spinner while dragging, and a seek on
        // release.
        parseVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    parseVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ExamSubTrunkAdapter.this.fromUser = true;
                parseVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamSubTrunkAdapter.this.fromUser = false;
                toggleController(false, parseControllerContent);
                // Seeks to the last dragged millisecond position. The listener's onSeekComplete
                // hides the spinner.
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Renders possibly null rich text into a TextView using the adapter's image size callback, the
     * placeholder for broken images and imageClicked for taps. Null text renders the fallback
     * string, and if building throws, the same fallback is set as plain text.
     */
    private void setRichTextContent(String text, TextView textView) {
        try {
            RichText.from(text == null ? "无" : text)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage((holder, config, textView1) -> mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                    .imageClick(ExamSubTrunkAdapter.this)
                    .into(textView);
        } catch (Exception e) {
            // If RichText throws, the view still shows the fallback string instead of stale
            // content.
            textView.setText("无");
        }
    }

    /**
     * Called by RichText on an image tap. It rebinds all rows, then opens ExamPhotoActivity with
     * the tapped image's URL under Constant.EXAM_PHOTOS. Only the single URL at position is
     * passed, not the whole list.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Switches answer mode and rebinds every row, which adds or removes footers, analysis text and
     * analysis media.
     */
    public void setIsShowAnswer(boolean b) {
        isShowAnswer = b;
        notifyDataSetChanged();
    }

    /**
     * Sets whether surfaces in this adapter may take the video player's display when
     * surfaceCallback reports a change. Rows are not rebound; turning it off, as the page is
     * left, also makes the next audio tap load its clip again.
     */
    public void showSubSurface(boolean isShow) {
        this.isShow = isShow;
        if (!isShow) loadedAudioBar = null;
    }

    /**
     * 视频控制器控制
     *
     * @param show              点击立即隐藏
     */
    private void toggleController(boolean show, final View parseControllerContent) {
        // A GONE controller is shown and its time recorded. A visible one is hidden at once when
        // show is true. With show false it stays, and only a new hide check is scheduled.
        if (parseControllerContent.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            parseControllerContent.setVisibility(View.VISIBLE);
        } else {
            // Hiding returns early, so no hide check is posted for a controller that is already
            // gone.
            if (show) {
                parseControllerContent.setVisibility(View.GONE);
                return;
            }
        }
        // Each call posts a hide check 5000 ms later on the calling thread's looper. The check
        // hides the controller only if more than 5000 ms have passed since controllerInterval. For
        // example, if the controller is shown at 0 ms, hidden by a tap at 2000 and shown again at
        // 3000, the check from 0 runs near 5000, sees a 2000 ms gap and does nothing. The check
        // from 3000 runs just after 8000 and hides it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // While a seek bar is held the controls stay, and this check posts no new one.
                // They then stay up until a later toggle schedules another check.
                if (fromUser) return;
                if ((System.currentTimeMillis() - controllerInterval) > 5000) {
                    parseControllerContent.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Fits the surface to the container height, keeping the video's aspect ratio, and centres it.
     * For example, a 1280×720 video in a 540 px high box gets width 540 × 1280 / 720 = 960.
     * Multiplying before dividing keeps integer precision.
     */
    private void resizePlayer(int width, int height, View examVideoContent, View examSurfaceView) {
        // A zero dimension means the size is not known yet. Returning early avoids dividing by
        // zero.
        if (width == 0 || height == 0) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) examSurfaceView.getLayoutParams();
        params.height = examVideoContent.getHeight();
        params.width = examVideoContent.getHeight() * width / height;
        params.gravity = Gravity.CENTER;
        examSurfaceView.setLayoutParams(params);
    }

    /**
     * Request code used both for the permission request and for the AfterPermissionGranted
     * annotation on photoPreviewWrapper.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    /**
     * Opens the photo grid's preview screen. A grid with one item previews that image, and a
     * larger grid previews the whole list starting at the tapped position, with downloadDir passed
     * as the save directory. Write access to external storage is needed and is requested under
     * REQUEST_CODE_PERMISSION_PHOTO_PREVIEW when missing. A null or empty grid does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout exam_images, String s, int position) {
        if (exam_images == null) {
            return;
        }
        // 保存图片的目录
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The preview opens only once the storage permission is held. Otherwise nothing opens and
        // the request below is made.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // With exactly one item, only the tapped path s is passed. With more, the grid's full
            // data and the tapped position are passed. With zero items neither branch runs.
            if (exam_images.getItemCount() == 1) {
                // 预览单张图片
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, s));
            } else if (exam_images.getItemCount() > 1) {
                // 预览多张图片
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, exam_images.getData(), position));
            }
        } else {
            // Asks the hosting activity for the write permission with an explanatory message,
            // tagged with the same request code.
            EasyPermissions.requestPermissions((Activity) mContext, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
