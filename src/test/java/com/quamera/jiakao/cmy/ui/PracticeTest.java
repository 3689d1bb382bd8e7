/*
 * Drives the practice screens. ExamineListActivity is opened by mode and category id, or from the
 * home's entries for wrong questions, sequence, random, collection, chapters and special items,
 * and the question report dialog is exercised too. Answers are tapped on laid-out rows, so each
 * step idles the main looper. Database writes run on the user session's executor, and flush waits
 * for them before a test reads the tables. The VipTests rule supplies the toast, type, click and
 * waitFor helpers and the server that receives reports. Later steps use data written by earlier
 * steps of the same test, so the steps must run in order.
 */
package com.quamera.jiakao.cmy.ui;

import static app.vip.VipTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DbManager;
import app.vip.VipTests;

import com.blankj.utilcode.util.SPUtils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.greendao.DaoSession;

import exam.ui.ExamineDetailFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Rule
    public VipTests vip = new VipTests();
    private DaoSession user;

    @Before
    public void setUp() {
        SPUtils.getInstance().put("TIPPRIVACYDIALOG", true);
        user = DbManager.getInstance().getUserSession();
    }

    /** The intent that a home entry starts. */
    private static Intent fromHome(int entry) {
        // The home only records the intent it would start; callers build the target screen from
        // that intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void flush() throws Exception {
        // Waits for an empty task submitted after the writes, so writes queued earlier on the same
        // executor have run before the tables are read.
        user.getExecutor().submit(() -> { }).get();
    }

    private static ExamineListActivity open(int mode, long cid) {
        // The mode and cid choose the question list; the pages only exist after the idle that
        // follows.
        Intent intent = ExamineListActivity.newIntent(RuntimeEnvironment.getApplication(), mode, cid, "练习");
        ExamineListActivity activity = Robolectric.buildActivity(ExamineListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ExamineDetailFragment page(ExamineListActivity activity, int position) {
        // Same lookup as in the exam: page to the question, idle, then find its fragment by the
        // tag "f" plus the question's qid.
        activity.binding.vpExame.setCurrentItem(position, false);
        idle();
        return (ExamineDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("f" + activity.questions.get(position).qid);
    }

    /** Taps the options, then the confirm button of a multiple choice. */
    private static TextView answer(ExamineDetailFragment page, int... options) {
        RecyclerView rows = page.binding.recyAnswer;
        for (int option : options) {
            // Taps go through the row views, so the rows must be laid out; idling after each tap
            // lets its effect land before the next one.
            rows.getChildAt(option).performClick();
            idle();
        }
        // A single choice is answered by its tap, a multiple choice only when confirmed.
        if (page.optionAdapter.multiSelect) {
            page.optionAdapter.confirmButton.performClick();
        }
        return page.binding.tvExamResult;
    }

    private static void assertResult(String text, int color, TextView result) {
        assertEquals(text, result.getText().toString());
        assertEquals(ContextCompat.getColor(result.getContext(), color), result.getCurrentTextColor());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void answersShowTheResultAndSaveTheStates() throws Exception {
        ExamineListActivity activity = open(4, 0);
        assertEquals("(1/10)", activity.binding.pageDesc.getText().toString());
        ExamineDetailFragment trueFalse = page(activity, 0);
        assertEquals("判断", trueFalse.binding.tvQType.getText().toString());
        assertEquals(View.GONE, trueFalse.binding.tvExamResult.getVisibility());
        // Option 1 on a question whose answer is A gives the red wrong-answer text naming A.
        assertResult("回答错误，正确答案：A", R.color.colorRed, answer(trueFalse, 1));
        // the rows are locked once answered
        answer(trueFalse, 0);
        assertResult("回答错误，正确答案：A", R.color.colorRed, trueFalse.binding.tvExamResult);
        // Question 2 answered with option 0 is right and shows in the answer_window colour.
        assertResult("回答正确", R.color.answer_window, answer(page(activity, 1), 0));
        ExamineDetailFragment multi = page(activity, 2);
        // Confirming with nothing picked only shows a toast and leaves the result hidden.
        multi.optionAdapter.confirmButton.performClick();
        assertEquals("请选择答案", toast());
        assertEquals(View.GONE, multi.binding.tvExamResult.getVisibility());
        // Options 2 then 0 give the right answer, so the order of the taps doesn't matter.
        assertResult("回答正确", R.color.answer_window, answer(multi, 2, 0));
        // Page 5 (qid 6) expects ABC, so picking only A and B is wrong.
        assertResult("回答错误，正确答案：ABC", R.color.colorRed, answer(page(activity, 5), 0, 1));
        // The sheet states follow from these answers: 2 for a wrong answer, 1 for a right one.
        assertEquals("[qid:1,state:2, qid:2,state:1]", activity.sheet.subList(0, 2).toString());
        // Without the flush, the rows written by the answers may not be in the tables yet.
        flush();
        List<DoneQuestion> done = user.getDoneQuestionDao().loadAll();
        // Each answered question leaves one row with its state, and the two wrong ones (qid 1 and
        // 6) also leave an error record each.
        assertEquals("[qid:1,state:2, qid:2,state:1, qid:3,state:1, qid:6,state:2]", done.toString());
        assertEquals(2, user.getErrQuestionRecordDao().count());

        // the wrong answers make the wrong-question list, which can remove them
        ExamineListActivity wrong = Robolectric.buildActivity(ExamineListActivity.class,
                fromHome(R.id.tvErrQues)).setup().get();
        idle();
        assertEquals("(1/2)", wrong.binding.pageDesc.getText().toString());
        // The list keeps qid order, 1 then 6.
        assertEquals(Long.valueOf(6), wrong.questions.get(1).qid);
        assertEquals(View.VISIBLE, wrong.binding.removeButton.getVisibility());
        // Removing drops the current question from the list and its error record from the table.
        wrong.binding.removeButton.performClick();
        assertEquals("(1/1)", wrong.binding.pageDesc.getText().toString());
        assertEquals(1, user.getErrQuestionRecordDao().count());
    }

    @Test
    public void pictureGifAndVideo() throws Exception {
        ExamineListActivity chapter = open(6, 2);
        ExamineDetailFragment picture = page(chapter, 0);
        assertEquals(View.GONE, picture.binding.gifView.getVisibility());
        picture.binding.ivExamPic.performClick();
        idle();
        assertTrue(picture.imageDialog.isAdded());
        // the preview fills the screen
        View preview = picture.imageDialog.getDialog().getWindow().getDecorView();
        View screen = chapter.getWindow().getDecorView();
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), preview.getWidth() + "x" + preview.getHeight());

        ExamineListActivity activity = open(7, 101);
        ExamineDetailFragment gif = page(activity, 0);
        assertEquals(View.VISIBLE, gif.binding.gifView.getVisibility());
        assertEquals(View.GONE, gif.binding.ivExamPic.getVisibility());

        ExamineDetailFragment video = page(activity, 1);
        assertEquals(View.VISIBLE, video.binding.videoView.getVisibility());
        assertEquals(View.GONE, video.binding.ivExamPic.getVisibility());
        // the clip that the page plays ships in res/raw
        Uri clip = Uri.parse(shadowOf(video.binding.videoView).getVideoURIString());
        int raw = activity.getResources().getIdentifier(clip.getLastPathSegment(), "raw", activity.getPackageName());
        assertNotEquals(-1, activity.getResources().openRawResource(raw).read());
    }

    @Test
    public void sequenceProgressIsRestoredAndCollectionListed() {
        ExamineListActivity activity = Robolectric.buildActivity(ExamineListActivity.class,
                fromHome(R.id.tvSequenceTest)).setup().get();
        assertEquals("顺序练习", activity.binding.title.getText().toString());
        // The sequence list hides the remove button, which the wrong-question and collection lists
        // show.
        assertEquals(View.GONE, activity.binding.removeButton.getVisibility());
        page(activity, 3);
        // Collects qid 4 at position 3 here, and qid 8 at position 7 below.
        activity.binding.collectCheckBox.performClick();
        page(activity, 7);
        activity.binding.collectCheckBox.performClick();
        // Finishing leaves position 7 as the saved progress.
        activity.finish();
        // reopened, and after a rotation, which restores the pages
        activity = Robolectric.buildActivity(ExamineListActivity.class,
                fromHome(R.id.tvSequenceTest)).setup().recreate().get();
        // Both the reopen and the recreate keep position 7, shown as (8/10), with the collect box
        // checked for that question.
        assertEquals(7, activity.binding.vpExame.getCurrentItem());
        assertEquals("(8/10)", activity.binding.pageDesc.getText().toString());
        assertTrue(activity.binding.collectCheckBox.isChecked());
        assertEquals(Long.valueOf(8), page(activity, 7).question.qid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home shows the same saved progress.
        assertEquals("(8/10)", home.binding.tvSequenceTestTip.getText().toString());
        ExamineListActivity random = Robolectric.buildActivity(ExamineListActivity.class,
                fromHome(R.id.tvRandomTest)).setup().get();
        assertEquals("随机练习", random.binding.title.getText().toString());
        // The random list draws all ten sample questions.
        assertEquals(10, random.questions.size());

        ExamineListActivity collection = Robolectric.buildActivity(ExamineListActivity.class,
                fromHome(R.id.tvCollection)).setup().get();
        idle();
        // The collection opens at its own start, not at the saved sequence position, and holds the
        // two collected questions in qid order.
        assertEquals(0, collection.binding.vpExame.getCurrentItem());
        assertEquals("(1/2)", collection.binding.pageDesc.getText().toString());
        assertEquals(Long.valueOf(4), collection.currentQuestion().qid);
        assertTrue(collection.binding.collectCheckBox.isChecked());
        // Removing the current question moves to the next one; removing the last one finishes the
        // screen and leaves the table empty.
        collection.binding.removeButton.performClick();
        assertEquals(Long.valueOf(8), collection.currentQuestion().qid);
        collection.binding.removeButton.performClick();
        assertTrue(collection.isFinishing());
        assertEquals(0, user.getCollectQuestionDao().count());
    }

    @Test
    public void answerSheetJumpsAndClears() throws Exception {
        // Answers question 2 wrong in one screen, so that a fresh screen has to restore that state
        // from the database.
        answer(page(open(4, 0), 1), 1);
        flush();
        ExamineListActivity activity = open(4, 0);
        activity.binding.pageDesc.performClick();
        idle();
        RecyclerView cells = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyQuestions);
        // State 0 marks an unanswered question; qid 2 keeps the state 2 of its wrong answer.
        assertEquals("[qid:1,state:0, qid:2,state:2, qid:3,state:0]", activity.sheet.subList(0, 3).toString());
        // A cell tap jumps the pager to that index and closes the sheet.
        cells.getChildAt(5).performClick();
        idle();
        assertEquals(5, activity.binding.vpExame.getCurrentItem());
        assertFalse(activity.sheetDialog.isShowing());

        activity.binding.pageDesc.performClick();
        // Clear deletes every done row and resets the sheet to unanswered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClear).performClick();
        flush();
        assertEquals(0, user.getDoneQuestionDao().count());
        assertEquals("[qid:1,state:0, qid:2,state:0]", activity.sheet.subList(0, 2).toString());
    }

    @Test
    public void reportIsSentAndAnEmptyOneRefused() throws Exception {
        page(open(4, 0), 1).binding.tvQuestionFeedback.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty description is refused with a toast before anything is sent.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请描述题目的问题", toast());
        // rbnt3 gives type 3, which the server receives together with the page's qid 2 and the
        // typed text.
        dialog.findViewById(R.id.rbnt3).performClick();
        type(dialog.findViewById(R.id.quesreport), "解析与答案不符");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The submit completes asynchronously, so the test waits for the dialog to close before
        // reading the toast.
        waitFor(() -> !dialog.isShowing());
        assertEquals("提交成功，感谢反馈", toast());
        assertEquals("[{qid=2, subject=1, type=3, content=解析与答案不符}]", vip.server.reports().toString());
    }

    @Test
    public void chapterAndSpecialItemRowsOpenTheirQuestions() {
        CategoryActivity chapters = Robolectric.buildActivity(CategoryActivity.class,
                fromHome(R.id.tvChapterTest)).setup().get();
        assertEquals("章节练习", chapters.binding.title.getText().toString());
        RecyclerView rows = chapters.binding.categoryList;
        // Two chapters are listed; the second holds 3 questions, qids 4 to 6, and opens them under
        // its own name.
        assertEquals(2, rows.getChildCount());
        assertEquals("3题", ((TextView) rows.getChildAt(1).findViewById(R.id.tvCategoryCount)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(chapters).getNextStartedActivity();
        ExamineListActivity questions = Robolectric.buildActivity(ExamineListActivity.class, next).setup().get();
        assertEquals("道路交通信号", questions.binding.title.getText().toString());
        assertEquals("[4, 5, 6]", qids(questions));

        CategoryActivity special = Robolectric.buildActivity(CategoryActivity.class,
                fromHome(R.id.tvSpecialItemTest)).setup().get();
        // The first special item holds qids 7 and 8.
        special.binding.categoryList.getChildAt(0).performClick();
        next = shadowOf(special).getNextStartedActivity();
        assertEquals("[7, 8]", qids(Robolectric.buildActivity(ExamineListActivity.class, next).setup().get()));
    }

    /**
     * Lists the screen's qids in page order, e.g. "[4, 5, 6]", for a one-line comparison.
     */
    private static String qids(ExamineListActivity activity) {
        List<Long> qids = new ArrayList<>();
        for (ExamineQuestion question : activity.questions) {
            qids.add(question.qid);
        }
        return qids.toString();
    }
}
