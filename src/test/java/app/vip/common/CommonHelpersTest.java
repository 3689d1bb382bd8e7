/*
 * Robolectric tests for small helpers. They cover the MD5 hex output, DoneQuestion's parcel round
 * trip and its equality and ordering by qid, removal from ActivityStack, and the 500 ms fast-click
 * check in AppUtils.
 */
package app.vip.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quamera.jiakao.cmy.datemodel.DoneQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {

    @Test
    public void md5GivesKnownDigestsAndKeepsLeadingZeros() {
        // The known digests of the empty string and abc pin the output as 32 lowercase hex digits.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // The digest of "k441" starts with a zero byte and a byte below 16: both keep two digits.
        assertEquals("000f069c0b32888df986167fb1610f9d", Md5Util.md5("k441"));
    }

    @Test
    public void doneQuestionParcelKeepsNullIdsAndComparesByQid() {
        // The constructor arguments are position, qid and state, as the checks on the copy show. A
        // null qid must come back as null, not 0.
        DoneQuestion original = new DoneQuestion(3, null, 2);
        original.order_type = 1;
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        DoneQuestion copy = DoneQuestion.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(null, copy.id);
        assertEquals(null, copy.qid);
        assertEquals(2, copy.state);
        assertEquals(1, copy.order_type);
        assertEquals(3, copy.position);

        DoneQuestion a = new DoneQuestion(0, 5L, 1);
        DoneQuestion b = new DoneQuestion(1, 5L, 2);
        DoneQuestion c = new DoneQuestion(2, 3L, 0);
        // a and b differ in position and state but share qid 5, so equals and compareTo treat them
        // as the same question.
        assertEquals(a, b);
        assertEquals(0, a.compareTo(b));
        List<DoneQuestion> list = new ArrayList<>();
        list.add(a);
        list.add(c);
        // Sorting puts qid 3 before qid 5. indexOf(b) then finds a at index 1, because equality
        // goes by qid.
        Collections.sort(list);
        assertEquals(Long.valueOf(3L), list.get(0).qid);
        assertEquals(1, list.indexOf(b));
    }

    @Test
    public void activityStackRemovesByIdentity() {
        ActivityStack stack = new ActivityStack();
        // Both activities are of the same class, so only their identity tells them apart when one
        // is removed.
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        stack.pushActivity(first);
        stack.pushActivity(second);
        stack.removeActivity(first);
        assertEquals(1, stack.getActivityCount());
        assertTrue(stack.activities.peek() == second);
    }

    @Test
    public void fastClickWithin500msIsRefused() {
        // With lastClickTime at 0, the first call is not fast and records now. The second call,
        // made at once, falls within 500 ms. Moving the last click 600 ms back puts it outside the
        // window again.
        AppUtils.lastClickTime = 0;
        assertFalse(AppUtils.isFastClick());
        assertTrue(AppUtils.isFastClick());
        AppUtils.lastClickTime -= 600;
        assertFalse(AppUtils.isFastClick());
    }
}
