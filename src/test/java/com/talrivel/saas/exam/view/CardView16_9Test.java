/*
 * The 16:9 card that frames exam videos, built from the app's own themed context: shows that R, the
 * resource APK and Robolectric's test_config work together, and that the card keeps its ratio.
 */
package com.talrivel.saas.exam.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View.MeasureSpec;

import com.talrivel.saas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardView16_9Test {
    @Test
    public void heightFollowsWidthAtSixteenToNine() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals(0xFF1E88E5, context.getResources().getColor(R.color.colorPrimary));
        CardView16_9 card = new CardView16_9(context);
        card.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(1080, card.getMeasuredWidth());
        assertEquals(607, card.getMeasuredHeight());
    }
}
