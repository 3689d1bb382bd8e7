/*
 * Robolectric tests of two exam dialogs on a bare AppCompatActivity: an image dialog fragment
 * shown through the support fragment manager, and a countdown dialog built with a click listener.
 * Each test acts as a user would, by showing, updating or tapping the dialog, and then checks the
 * fragment list, the drawable or timer text, and the listener calls.
 */
package exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.quamera.jiakao.cmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ExamDialogsTest {

    @Test
    public void imageDialogShowsTheImageOnceAndClosesOnTap() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        ImageDialogFragment dialog = new ImageDialogFragment();
        dialog.setResId(R.drawable.exam_home_pic);
        // Each show is followed by executePendingTransactions, so the second show meets the first
        // fragment already added; the single fragment counted below proves it added no copy.
        dialog.show(manager, "image");
        manager.executePendingTransactions();
        dialog.show(manager, "image");
        manager.executePendingTransactions();
        assertEquals(1, manager.getFragments().size());
        ImageView image = (ImageView) dialog.getView();
        assertEquals(R.drawable.exam_home_pic, shadowOf(image.getDrawable()).getCreatedFromResId());

        image.performClick();
        // Idling the main looper runs whatever the tap posted there before the fragment list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getFragments().isEmpty());
        assertFalse(dialog.showing);
    }

    @Test
    public void countDownShowsMinutesAndSecondsAndButtonCallsListener() {
        // The time left reads the same in any zone, a half-hour one too.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        try {
            AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
            List<View> clicks = new ArrayList<>();
            CountDownDialog dialog = new CountDownDialog(activity, clicks::add);
            dialog.show();
            // 44 × 60,000 + 7,000 = 2,647,000 ms, which must read 44:07: whole minutes, then the 7
            // leftover seconds, padded to two digits.
            dialog.updateCountDown(44 * 60_000L + 7_000L);
            assertEquals("44:07", ((TextView) dialog.findViewById(R.id.tvTimer)).getText().toString());

            dialog.findViewById(R.id.btnContinueExam).performClick();
            assertEquals(1, clicks.size());
            // The button only calls the listener and leaves the dialog open.
            assertTrue(dialog.isShowing());
        } finally {
            // Restored in finally, so the half-hour zone never leaks into later tests, even after
            // a failed assert.
            TimeZone.setDefault(zone);
        }
    }
}
