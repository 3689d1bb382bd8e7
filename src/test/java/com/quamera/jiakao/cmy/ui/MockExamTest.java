/*
 * Drives the mock exam through its screens as a user would, under Robolectric. A home entry opens
 * the exam home, its start button opens ExamineListActivity, and finishing the exam stores an
 * ExamRecord in the user database and starts ScoreActivity. The helpers all follow the intent each
 * click starts: answer pages the ViewPager to a question and taps its options, and idle advances
 * the main looper's clock so the exam timer ticks. Every test starts from cleared preferences.
 * scoreScreen may only run after the exam has finished, because it reads the intent that the
 * finish started.
 */
package com.quamera.jiakao.cmy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PrefKeys;
import app.util.DbManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;
import com.quamera.jiakao.cmy.greendao.ExamRecordDao;

import exam.ui.CountDownDialog;
import exam.ui.ExamineDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MockExamTest {
    @Before
    public void setUp() {
        // Utils.init gives SPUtils its application context, so it must run before the preference
        // calls below.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing drops the subject and any other values an earlier test saved; the flag is put
        // after the clear so that the clear can't remove it.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("TIPPRIVACYDIALOG", true);
    }

    /** Opens a screen from the home's entry, as a user does. */
    private static <T extends Activity> T fromHome(int entry, Class<T> screen) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(entry).performClick();
        // Robolectric only records the started intent; the screen is then built from that same
        // intent, so it receives the intent's extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The current subject's exam records (each test starts with an empty user database). */
    private static ExamRecordDao dao() {
        return DbManager.getInstance().getUserSession().getExamRecordDao();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves the looper's clock forward and runs every task due within that span, so
     * idle(65) lets the exam timer see 65 seconds pass, while idle(0) runs only what is already
     * due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Kept so the rotation test can send a configuration change to this same controller and read
     * the recreated activity back from it.
     */
    private ActivityController<ExamineListActivity> examScreen;

    /** Opens the exam from the exam home, as a user does. */
    private ExamineListActivity startExam() {
        ExamHomeActivity home = fromHome(R.id.tvMockExam, ExamHomeActivity.class);
        home.binding.btnStartExam.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        examScreen = Robolectric.buildActivity(ExamineListActivity.class, intent).setup();
        // Runs the tasks that setup posted, so the question pages exist before the first answer.
        idle(0);
        return examScreen.get();
    }

    /** Answers the page at position right or wrong (the answer's letters, or one other letter). */
    private static void answer(ExamineListActivity exam, int position, boolean right) {
        // Paging without a smooth scroll and then idling creates the page's fragment; the lookup
        // below relies on its tag being "f" followed by the question's qid.
        exam.binding.vpExame.setCurrentItem(position, false);
        idle(0);
        ExamineDetailFragment page = (ExamineDetailFragment) exam.getSupportFragmentManager()
                .findFragmentByTag("f" + exam.questions.get(position).qid);
        String answer = page.question.answer;
        // rows below a picture may lie outside the laid-out list: tap through the adapter
        for (char letter : (right ? answer : String.valueOf((char) ((answer.charAt(0) - 'A' + 1) % 2 + 'A'))).toCharArray()) {
            page.optionAdapter.onOptionClick(letter - 'A');
        }
        // A multiple choice only counts once it is confirmed; a single choice is complete with its
        // tap.
        if (page.optionAdapter.multiSelect) page.optionAdapter.confirmButton.performClick();
        // During an exam the result line stays hidden after each answer, so rightness is only
        // revealed on the score screen.
        assertEquals(View.GONE, page.binding.tvExamResult.getVisibility());
    }

    private ScoreActivity scoreScreen(ExamineListActivity exam) {
        // The finish must already have closed the exam; the score screen is then built from the
        // intent that the exam started.
        assertTrue(exam.isFinishing());
        Intent intent = shadowOf(exam).getNextStartedActivity();
        return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
    }

    @Test
    public void examHomeShowsTheSubjectsRulesAndBackCloses() {
        PrefKeys.setSubject(PrefKeys.SUBJECT_FOUR);
        ExamHomeActivity home = Robolectric.setupActivity(ExamHomeActivity.class);
        // Subject four draws 50 questions with a 30 minute limit and a pass mark of 90, and the
        // two rule lines state exactly that.
        assertEquals("出题规则：从科目四题库随机抽取50题", home.binding.tvExamRule.getText().toString());
        assertEquals("考试标准：30分钟，50题，90分及格", home.binding.tvExamStandard.getText().toString());
        home.binding.ivBack.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void finishedExamSavesItsRecordAndTheScoreScreenShowsIt() {
        ExamineListActivity exam = startExam();
        // 科目一 asks 100 questions; the sample has 10, all drawn
        assertEquals(10, new HashSet<>(exam.questions).size());
        // The countdown is shown in exam mode.
        assertEquals(View.VISIBLE, exam.binding.timer.getVisibility());
        answer(exam, 0, true);
        answer(exam, 1, false);
        answer(exam, 2, true);
        idle(65);
        // This shows subject one starts at 45:00: 45:00 minus the 65 seconds idled leaves 43:55.
        assertEquals("43:55", exam.binding.timer.getText().toString());
        exam.binding.finishButton.performClick();

        ExamRecord record = dao().loadAll().get(0);
        // Two right answers give 20, so each of the ten questions counts 10. err_count 8 is the
        // one wrong answer plus the seven unanswered questions. spend_time is stored in
        // milliseconds, 65 000 here, so it is divided by 1000 for the check.
        assertEquals("[20, 8, 65]", Arrays.asList(record.score, record.err_count, record.spend_time / 1000).toString());
        ScoreActivity score = scoreScreen(exam);
        assertEquals("20分", score.binding.score.getText().toString());
        // 20 is below the pass mark, so the fail text shows.
        assertEquals("很遗憾，考试不合格", score.binding.scoreDesc.getText().toString());
        assertEquals("错题：8", score.binding.errCount.getText().toString());
        assertEquals("用时：01:05", score.binding.spendTime.getText().toString());
        // The count includes the record that was just saved.
        assertEquals("考试次数：1", score.binding.historyCount.getText().toString());
        score.binding.viewErrQues.performClick();
        Intent wrong = shadowOf(score).getNextStartedActivity();
        // The wrong-question button passes mode 9. The list it opens holds one question, the one
        // answered wrong, not all eight counted errors.
        assertEquals(9, wrong.getIntExtra(ExamineListActivity.EXTRA_MODE, 0));
        assertEquals(1, Robolectric.buildActivity(ExamineListActivity.class, wrong).setup().get().questions.size());
    }

    @Test
    public void answerSheetShowsWhatIsAnsweredNotWhetherItIsRight() {
        ExamineListActivity exam = startExam();
        answer(exam, 0, true);
        answer(exam, 1, false);
        exam.binding.pageDesc.performClick();
        idle(0);
        RecyclerView cells = ShadowDialog.getLatestDialog().findViewById(R.id.recyQuestions);
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            // Cells 0 and 1 were answered, one right and one wrong, and cell 2 was not. Equal
            // colours for the first two show that the sheet only marks answered versus unanswered.
            colors[i] = ((ColorDrawable) cells.getChildAt(i).getBackground()).getColor();
        }
        assertEquals(colors[0], colors[1]);
        assertNotEquals(colors[0], colors[2]);
    }

    @Test
    public void aRotationKeepsTheQuestionsTheAnswersAndTheTimeLeft() {
        ExamineListActivity exam = startExam();
        List<Long> qids = exam.questions.stream().map(q -> q.qid).collect(Collectors.toList());
        answer(exam, 0, true);
        idle(65);
        Configuration before = exam.getResources().getConfiguration();
        // The copy swaps width and height and sets landscape, so the controller applies it as a
        // real rotation.
        Configuration turned = new Configuration(before);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = before.screenHeightDp;
        turned.screenHeightDp = before.screenWidthDp;
        examScreen.configurationChange(turned);
        // One more second after the 65 gives 43:54, which shows the timer resumed from the time
        // left instead of restarting.
        idle(1);
        exam = examScreen.get();
        assertEquals(qids, exam.questions.stream().map(q -> q.qid).collect(Collectors.toList()));
        assertEquals("43:54", exam.binding.timer.getText().toString());
        exam.binding.finishButton.performClick();
        // The one right answer made before the rotation still counts: 1 × 10 = 10.
        assertEquals(10, dao().loadAll().get(0).score);
    }

    @Test
    public void backShowsTheContinueDialogAndTheTimeRunningOutEndsTheExam() {
        // Subject four has a 30 minute limit, so one second after the start the dialog reads
        // 29:59.
        PrefKeys.setSubject(PrefKeys.SUBJECT_FOUR);
        ExamineListActivity exam = startExam();
        // Back opens the continue dialog instead of leaving the exam.
        exam.binding.back.performClick();
        CountDownDialog dialog = exam.countDownDialog;
        assertTrue(dialog.isShowing());
        idle(1);
        TextView left = dialog.findViewById(R.id.tvTimer);
        assertEquals(TimeUtils.millis2String(29 * 60_000L + 59_000L, "mm:ss"), left.getText().toString());
        dialog.findViewById(R.id.btnContinueExam).performClick();
        assertFalse(dialog.isShowing());
        // The system back behaves the same way and does not finish the exam.
        exam.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(exam.isFinishing());

        // Idling the full 30 minutes runs the timer out, and that ends the exam without a tap.
        // With no answers the score is 0 with 10 errors. spend_time is 1 800 000 ms, the whole
        // limit, although 1801 seconds of looper time have passed in total.
        idle(30 * 60);
        ExamRecord record = dao().loadAll().get(0);
        assertEquals("[0, 10, 1800000]", Arrays.asList(record.score, record.err_count, record.spend_time).toString());
        // Ending the exam also closes the dialog that was left open.
        assertFalse(dialog.isShowing());
        assertEquals("用时：30:00", scoreScreen(exam).binding.spendTime.getText().toString());
    }

    @Test
    public void recordsScreenListsSavedRecordsNewestFirst() {
        // 754 000 ms is 12 min 34 s, shown as 12:34 below. The second record, inserted later and
        // with the larger last argument, is expected at the top.
        dao().insert(new ExamRecord(80, 2, 754_000L, 1_000L));
        dao().insert(new ExamRecord(96, 0, 60_000L, 3_000L));
        ExamRecordActivity activity = fromHome(R.id.tvExamRecord, ExamRecordActivity.class);
        RecyclerView list = activity.binding.examRecordList;
        // Rows only become children after a layout pass, so the list is measured and laid out by
        // hand before they are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("96分", text(list.getChildAt(0), R.id.tvScore));
        assertEquals("80分", text(list.getChildAt(1), R.id.tvScore));
        assertEquals("用时：12:34", text(list.getChildAt(1), R.id.tvSpendTime));
    }

    @Test
    public void scoreScreenCountsExamsAndRoundsThePassRate() {
        // 90 passes and 89 fails, so two of the three records pass: 66.7 %, shown rounded as 67 %.
        dao().insert(new ExamRecord(90, 10, 1_000L, 1L));
        dao().insert(new ExamRecord(89, 11, 1_000L, 2L));
        ExamRecord last = new ExamRecord(100, 0, 61_000L, 3L);
        dao().insert(last);
        // The screen takes the shown record from the intent extra, while the exam count and the
        // pass rate cover all three records in the database.
        Intent intent = new Intent().putExtra(ScoreActivity.EXTRA_EXAM_RECORD, last);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        assertEquals("考试次数：3", score.binding.historyCount.getText().toString());
        assertEquals("及格率：67%", score.binding.passRate.getText().toString());
        assertEquals("恭喜，考试合格", score.binding.scoreDesc.getText().toString());
    }
}
