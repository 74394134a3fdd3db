/*
 * Binds the views of ExamBeginAcitivity to its fields and sends clicks on eight of those views to
 * its single onViewClicked method. The two-argument constructor searches under the given root for
 * each view, casts it to the field's widget type and, for click targets, keeps a reference and
 * installs a debouncing listener. unbind may run only once. It clears every bound field on the
 * activity and detaches each listener, so neither the activity nor the views stay referenced. A
 * second call throws.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamBeginAcitivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. It becomes null in unbind, which also marks this binder
     * as already cleared.
     */
    private ExamBeginAcitivity target;

    /**
     * The views that were given click listeners, kept so unbind can remove those listeners. Back,
     * question card, put-question and collection have no field on the activity, so these
     * references are the only way back to them.
     */
    private View view2131297273;
    private View view2131297176;
    private View view2131297296;
    private View view2131297183;
    private View view2131297178;
    private View view2131297243;
    private View view2131297242;
    private View view2131297244;

    public ExamBeginAcitivity_ViewBinding(ExamBeginAcitivity target) {
        // Searches from the window's decor view, so this must run after the activity's content
        // view is set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ExamBeginAcitivity_ViewBinding(final ExamBeginAcitivity target, View source) {
        this.target = target;

        View view;
        // Finds the view and casts it in one step. The quoted text is used only in the exception
        // message when the view is missing or has the wrong type.
        target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
        // A view that is both a field and a click target is looked up once. The same instance is
        // then cast into the field, stored and given the listener.
        view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
        target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
        view2131297273 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself
        // on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener calls the same activity method, which tells the views apart by
                // the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.exam_question_collection_icon, "field 'collectionIcon'", ImageView.class);
        target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
        target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
        view2131297176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
        target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
        target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The video player widgets are bound as plain fields; this class gives them no listeners.
        target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
        target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
        target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
        target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
        target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
        target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
        target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
        target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
        target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
        // These four views are click targets only; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
        view2131297242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_question_collection, "method 'onViewClicked'");
        view2131297244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of unbind can still reach the
        // activity's fields.
        ExamBeginAcitivity target = this.target;
        // Makes unbind one-shot; calling it again after the bindings are cleared is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the activity's references to the view hierarchy.
        target.examTitleName = null;
        target.examSetting = null;
        target.collectionIcon = null;
        target.examViewpager = null;
        target.examAnswerTime = null;
        target.examTrueAnswerTime = null;
        target.bottomBtn = null;
        target.examChangeAnswer = null;
        target.examSurfaceView = null;
        target.examVideoPlay = null;
        target.examVideoPosition = null;
        target.examVideoDuration = null;
        target.examVideoSeekBar = null;
        target.examVideoFull = null;
        target.examVideoContent = null;
        target.examVideoProgress = null;
        target.controllerContent = null;

        // Each listener captured the final target, so a listener left attached would keep the
        // activity reachable through its view.
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297176.setOnClickListener(null);
        view2131297176 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131297243.setOnClickListener(null);
        view2131297243 = null;
        view2131297242.setOnClickListener(null);
        view2131297242 = null;
        view2131297244.setOnClickListener(null);
        view2131297244 = null;
    }
}
