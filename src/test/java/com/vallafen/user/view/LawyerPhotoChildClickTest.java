/*
 * Builds a FindLawyerDetailFooterView in a bare Robolectric activity and gives it a lawyer whose
 * personalImg is a string holding a JSON array of two URLs. It then simulates a tap on the photo
 * in the second row of its RecyclerView. Finally it reads the intent the application recorded as
 * started and checks that it targets BigImagePagerActivity with position 1 and both URLs under
 * imgurls.
 */
package com.vallafen.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.imagepager.BigImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a lawyer photo (a child registered by LawyerPhotoAdapter) reaches the footer's listener with its index. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LawyerPhotoChildClickTest {

    @Test
    public void tappingTheSecondPhotoOpensThePagerAtIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FindLawyerDetailFooterView footer = new FindLawyerDetailFooterView(activity);
        footer.setLawyerBean(GsonTools.changeGsonToBean(
                "{\"personalImg\":\"[\\\"http://img.example/a.jpg\\\",\\\"http://img.example/b.jpg\\\"]\"}",
                LawyerInfo.DataBean.class));
        activity.setContentView(footer);
        footer.initData();
        // Idling the main looper lets queued layout work run, so the RecyclerView has its rows
        // before getChildAt(1) is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = footer.findViewById(R.id.recycler);
        View photo = recycler.getChildAt(1).findViewById(R.id.iv_pic);
        android.graphics.Rect rect = new android.graphics.Rect();
        photo.getDrawingRect(rect);
        // The photo's own bounds are moved into the RecyclerView's coordinates, so the touch lands
        // at the photo's centre as the recycler sees it.
        recycler.offsetDescendantRectToMyCoords(photo, rect);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 10 ms apart, make a tap. They are sent to the
        // recycler rather than the photo, so the tap goes through the recycler's own touch
        // handling.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, started.getStringArrayListExtra("imgurls").size());
    }
}
