/*
 * Builds a paged question screen. loadQuestions picks the list for the mode in the intent, a
 * ViewPager2 shows one ExamineDetailFragment per question, and a parallel sheet of DoneQuestion
 * cells backs the answer-card dialog. Pages report answers through onAnswerResult, which saves
 * state through QuestionViewModel and updates the matching cell. Modes 9 and 10 can remove the
 * shown question, which shrinks questions and sheet at the same index. Mode 8 adds a timed exam:
 * startExam starts a one-second tick on the main looper, and finishExam, reached by the button,
 * the tick or the clock running out, scores the answers, stores an ExamRecord and opens
 * ScoreActivity.
 */
package com.quamera.jiakao.cmy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.data.Callback;
import app.data.PrefKeys;
import app.exam.ui.binding.ExamBinding;
import app.exam.ui.binding.QuestionListDialogBinding;
import app.exam.ui.binding.ReportDialogBinding;
import app.ui.adapter.DoneQuestionAdapter;
import app.util.AppUtils;
import app.util.DbManager;
import app.vip.common.HttpClient;
import app.vip.common.JsonUtils;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.datemodel.CollectQuestion;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ErrQuestionRecord;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.greendao.DoneQuestionDao;
import com.quamera.jiakao.cmy.greendao.ExamineQuestionDao;
import com.quamera.jiakao.cmy.util.AppConfig;

import exam.ui.CountDownDialog;
import exam.ui.ExamineDetailFragment;
import exam.ui.QuestionViewModel;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions of one mode, a page each: 4 sequence, 5 random, 9 wrong-question records,
 * 10 collection; any other mode shows the questions of one chapter or category (EXTRA_CID).
 */
public class ExamineListActivity extends BaseActivity {
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_CID = "EXTRA_CID";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public ExamBinding binding;
    public QuestionViewModel viewModel;
    public int mode;
    public long cid;
    public List<ExamineQuestion> questions;
    /** 答题卡: one cell per question, in page order */
    public List<DoneQuestion> sheet;
    public DoneQuestionAdapter sheetAdapter;
    public Dialog sheetDialog;
    public Dialog reportDialog;

    /**
     * Builds the launch intent; the home and score screens pass 0 as cid for the modes that do not
     * filter by chapter.
     */
    public static Intent newIntent(Context context, int mode, long cid, String title) {
        Intent intent = new Intent(context, ExamineListActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_CID, cid);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        // Without extras the screen falls back to mode 4 and cid 0.
        mode = getIntent().getIntExtra(EXTRA_MODE, 4);
        cid = getIntent().getLongExtra(EXTRA_CID, 0);
        binding.title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        viewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        viewModel.setMode(mode);

        // An empty list ends the screen at once with a toast, so the code below may assume at
        // least one question, e.g. when it uses questions.size() - 1.
        questions = loadQuestions();
        if (questions.isEmpty()) {
            AppUtils.showToast(getString(R.string.examine_empty));
            finish();
            return;
        }
        // Cell i starts in state 0 with question i's qid, so sheet position i always matches page
        // i; removeCurrent keeps the two lists aligned.
        sheet = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            sheet.add(new DoneQuestion(i, questions.get(i).qid, 0));
        }

        binding.removeButton.setVisibility(mode == 9 || mode == 10 ? View.VISIBLE : View.GONE);
        binding.removeButton.setOnClickListener(v -> removeCurrent());
        binding.collectCheckBox.setOnClickListener(v -> viewModel.toggleCollection(this,
                binding.collectCheckBox.isChecked(), currentQuestion()));
        binding.pageDesc.setOnClickListener(v -> showAnswerSheet());

        binding.vpExame.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ExamineDetailFragment.newInstance(questions.get(position), position, mode);
            }

            @Override
            public int getItemCount() {
                return questions.size();
            }

            // Pages are known by qid, so a removed question's page goes with it.
            @Override
            public long getItemId(int position) {
                return questions.get(position).qid;
            }

            // ViewPager2 calls this to decide whether a kept fragment still belongs to the list;
            // it scans the qids one by one, so its cost grows with the number of questions.
            @Override
            public boolean containsItem(long itemId) {
                for (ExamineQuestion question : questions) {
                    if (question.qid == itemId) return true;
                }
                return false;
            }
        });
        binding.vpExame.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Sequence and random modes resume at the saved position, clamped to the last page: a
        // saved 120 with 100 questions starts at 99. Other modes start at 0. showPage is called
        // directly so the header and checkbox are set for the start page without relying on the
        // page callback.
        int start = mode == 4 || mode == 5 ? Math.min(viewModel.getSavedPosition(), questions.size() - 1) : 0;
        binding.vpExame.setCurrentItem(start, false);
        showPage(start);
        if (mode == 8) startExam();
    }

    /** The questions of this mode from the current subject's databases. */
    public List<ExamineQuestion> loadQuestions() {
        ExamineQuestionDao dao = DbManager.getInstance().getMainSession().getExamineQuestionDao();
        // Every list from the main session is ordered by qid, except mode 5, which shuffles the
        // full list in place, and mode 8, which hands off to loadExamQuestions. Modes 9 and 10
        // first read qids from the user session's records and then fetch those questions.
        switch (mode) {
            case 4:
                return dao.queryBuilder().orderAsc(ExamineQuestionDao.Properties.Qid).list();
            case 5:
                List<ExamineQuestion> all = dao.queryBuilder().orderAsc(ExamineQuestionDao.Properties.Qid).list();
                Collections.shuffle(all);
                return all;
            case 8:
                return loadExamQuestions(dao);
            case 9:
                List<Long> wrong = new ArrayList<>();
                for (ErrQuestionRecord record : DbManager.getInstance().getUserSession().getErrQuestionRecordDao().loadAll()) {
                    wrong.add(record.qid);
                }
                return byQid(dao, wrong);
            case 10:
                List<Long> collected = new ArrayList<>();
                for (CollectQuestion collect : DbManager.getInstance().getUserSession().getCollectQuestionDao().loadAll()) {
                    collected.add(collect.qid);
                }
                return byQid(dao, collected);
            default:
                return dao.queryBuilder().where(ExamineQuestionDao.Properties.Cid.eq(cid))
                        .orderAsc(ExamineQuestionDao.Properties.Qid).list();
        }
    }

    /**
     * An empty qid list returns a new empty list without querying. The IN query returns each
     * matching question once in qid order, so duplicate qids collapse, the records' own order is
     * lost, and a qid with no question in the main database is dropped.
     */
    private static List<ExamineQuestion> byQid(ExamineQuestionDao dao, List<Long> qids) {
        if (qids.isEmpty()) return new ArrayList<>();
        return dao.queryBuilder().where(ExamineQuestionDao.Properties.Qid.in(qids))
                .orderAsc(ExamineQuestionDao.Properties.Qid).list();
    }

    /**
     * Indexes questions by the pager's current item, so it relies on the two staying in step, as
     * removeCurrent keeps them.
     */
    public ExamineQuestion currentQuestion() {
        return questions.get(binding.vpExame.getCurrentItem());
    }

    /**
     * Sets the header, e.g. "(3/50)" for position 2, posts progress only in modes 4 and 5, and
     * sets the collection checkbox from the question's stored state.
     */
    public void showPage(int position) {
        binding.pageDesc.setText("(" + (position + 1) + "/" + questions.size() + ")");
        if (mode == 4 || mode == 5) {
            viewModel.postProgress(position, questions.size());
        }
        binding.collectCheckBox.setChecked(viewModel.isCollected(questions.get(position)));
    }

    /** Called by a page when its question is answered. */
    public void onAnswerResult(boolean correct, DoneQuestion question) {
        // In mode 8 only the latest answer for each qid is kept: answering again overwrites it,
        // and finishExam counts only these entries.
        if (mode == 8) examAnswers.put(question.qid, correct);
        viewModel.saveDoneState(correct, question);
        // saveErrRecord runs only for a wrong answer, and only when touchErrRecord returns false.
        if (!correct && !viewModel.touchErrRecord(question)) {
            viewModel.saveErrRecord(question);
        }
        // indexOf matches through DoneQuestion's equals; a question not on the sheet (-1) changes
        // nothing. sheetAdapter stays null until the sheet dialog has been opened once.
        int index = sheet.indexOf(question);
        if (index != -1) {
            sheet.get(index).setState(correct);
            if (sheetAdapter != null) sheetAdapter.notifyItemChanged(index);
        }
    }

    public void removeCurrent() {
        final int position = binding.vpExame.getCurrentItem();
        viewModel.removeQuestion(this, questions.get(position), new Callback<List<ExamineQuestion>>() {
            @Override
            public void onResult(List<ExamineQuestion> data) {
                // The position captured before the call is used here, so the same index leaves
                // questions and sheet before the pager is told. The view then stays at that index
                // or at the new last page: removing the last of 5 moves to index 3. Removing the
                // only question closes the screen.
                questions.remove(position);
                sheet.remove(position);
                binding.vpExame.getAdapter().notifyItemRemoved(position);
                if (questions.isEmpty()) {
                    finish();
                    return;
                }
                int next = Math.min(position, questions.size() - 1);
                binding.vpExame.setCurrentItem(next, false);
                showPage(next);
            }
        });
    }

    /** 答题卡: a cell jumps to its question; 清空记录 clears this mode's done records. */
    public void showAnswerSheet() {
        QuestionListDialogBinding sheetBinding = QuestionListDialogBinding.inflate(getLayoutInflater());
        // A new adapter and dialog are built on each opening and kept in fields, so answers and
        // clearing can refresh the open grid. In mode 8 resultsHidden is set, so the sheet does
        // not reveal whether exam answers were right before scoring. Grid positions equal page
        // positions, which the click listener uses for the jump.
        sheetAdapter = new DoneQuestionAdapter(sheet);
        sheetAdapter.resultsHidden = mode == 8;
        sheetBinding.recyQuestions.setLayoutManager(new GridLayoutManager(this, 5));
        sheetBinding.recyQuestions.setAdapter(sheetAdapter);
        viewModel.applyDoneStates(sheet, sheetAdapter);
        sheetDialog = bottomDialog(sheetBinding.getRoot());
        sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.vpExame.setCurrentItem(position, false);
            sheetDialog.dismiss();
        });
        sheetBinding.tvClear.setOnClickListener(v -> clearDoneRecords());
        sheetBinding.ivClose.setOnClickListener(v -> sheetDialog.dismiss());
        sheetDialog.show();
    }

    public void clearDoneRecords() {
        // Stored done rows are deleted only for sequence (order type 1) and random (order type 2)
        // practice; other modes only reset the cells shown on the sheet.
        if (mode == 4 || mode == 5) {
            final int order = mode == 4 ? 1 : 2;
            final DoneQuestionDao dao = DbManager.getInstance().getUserSession().getDoneQuestionDao();
            // After any answer still being saved on the same executor.
            DbManager.getInstance().getUserSession().getExecutor().execute(() -> dao.queryBuilder()
                    .where(DoneQuestionDao.Properties.Order_type.eq(order)).buildDelete()
                    .executeDeleteWithoutDetachingEntities());
        }
        for (DoneQuestion question : sheet) {
            question.setState(0);
        }
        // sheetAdapter is non-null here because this is reached only from the open sheet's clear
        // button.
        sheetAdapter.notifyDataSetChanged();
        AppUtils.showToast(getString(R.string.examine_cleared));
    }

    /** Called by a page's 试题纠错 link: the error type and a description go to the report URL. */
    public void onQuestionFeedback(ExamineQuestion question) {
        // The form opens with rbnt1 checked; submitting blank text only shows a toast and sends
        // nothing.
        ReportDialogBinding report = ReportDialogBinding.inflate(getLayoutInflater());
        report.rbType.check(R.id.rbnt1);
        reportDialog = bottomDialog(report.getRoot());
        report.btnSubmit.setOnClickListener(v -> {
            String content = report.quesReport.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                AppUtils.showToast(getString(R.string.examine_report_empty));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("qid", String.valueOf(question.qid));
            params.put("subject", String.valueOf(PrefKeys.getSubject()));
            // The type sent is the checked button's index among rbType's children plus one, so the
            // first child is type 1.
            params.put("type", String.valueOf(report.rbType.indexOfChild(report.rbType.findViewById(report.rbType.getCheckedRadioButtonId())) + 1));
            params.put("content", content);
            HttpClient.getInstance().getWithActivity(this, AppConfig.getQuestionReportUrl(), params, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Success is judged only by status_code 200 in the JSON body; any other code
                    // leaves the form open and shows the failure toast.
                    int status = JsonUtils.parseJson(response.body().string()).getAsJsonObject().get("status_code").getAsInt();
                    if (status == 200) {
                        AppUtils.showToast(getString(R.string.examine_report_sent));
                        reportDialog.dismiss();
                    } else {
                        AppUtils.showToast(getString(R.string.examine_report_failed));
                    }
                }
            });
        });
        reportDialog.show();
    }

    /**
     * Used by the answer sheet and the report form: full width, wrapped height, pinned to the
     * bottom of the screen.
     */
    private Dialog bottomDialog(View content) {
        Dialog dialog = new Dialog(this, R.style.AppDialog);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    // 模拟考试 (mode 8): a timed exam whose answers are kept, not shown, and scored at the end.

    /** 考试开始时刻 (elapsedRealtime) 和考试时长 */
    public long examStart;
    public long examDuration;
    /** qid -> 是否答对 */
    public final Map<Long, Boolean> examAnswers = new HashMap<>();
    public CountDownDialog countDownDialog;
    /**
     * Set once by finishExam; it stops scoring from running twice and lets back leave the screen
     * afterwards.
     */
    public boolean examFinished;
    /**
     * A main-looper handler, so ticks and a finishExam triggered by the clock run on the UI
     * thread.
     */
    public final Handler examHandler = new Handler(Looper.getMainLooper());

    /** Shows the time left every second; when none is left the exam ends. */
    public final Runnable examTick = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes the time left from elapsedRealtime instead of counting ticks,
            // so a late tick does not skew the clock. At zero finishExam runs and no further tick
            // is posted.
            long left = examTimeLeft();
            binding.timer.setText(ScoreActivity.formatTime(left));
            if (countDownDialog != null && countDownDialog.isShowing()) {
                countDownDialog.updateCountDown(left);
            }
            if (left <= 0) {
                finishExam();
                return;
            }
            examHandler.postDelayed(this, 1000);
        }
    };

    /** 考题: the subject's number of questions drawn at random, all of them when there are fewer. */
    public List<ExamineQuestion> loadExamQuestions(ExamineQuestionDao dao) {
        List<ExamineQuestion> all = dao.loadAll();
        Collections.shuffle(all);
        // Shuffles every question and copies the first min(questionCount, total) into a new list,
        // e.g. 20 of 500, or all 15 of 15. The copy detaches the result from the subList view of
        // the shuffled list.
        return new ArrayList<>(all.subList(0, Math.min(ExamHomeActivity.questionCount(), all.size())));
    }

    public void startExam() {
        binding.timer.setVisibility(View.VISIBLE);
        binding.finishButton.setVisibility(View.VISIBLE);
        binding.finishButton.setOnClickListener(v -> finishExam());
        // Replaces the back button's finish listener with the pause dialog, matching
        // onBackPressed.
        binding.back.setOnClickListener(v -> showCountDownDialog());
        examDuration = ExamHomeActivity.examMinutes() * 60_000L;
        examStart = SystemClock.elapsedRealtime();
        // Running the tick directly shows the full time at once and schedules the following ticks
        // one second apart.
        examTick.run();
    }

    public long examTimeLeft() {
        // Clamped at 0: a 2,700,000 ms exam after 2,760,000 ms elapsed gives 0, not a negative
        // value.
        return Math.max(0, examDuration - (SystemClock.elapsedRealtime() - examStart));
    }

    /** 考试暂停: the time goes on; 继续考试 closes the dialog. */
    public void showCountDownDialog() {
        // Built once and reused; its button only dismisses it, and the exam clock keeps running
        // behind it.
        if (countDownDialog == null) {
            countDownDialog = new CountDownDialog(this, v -> countDownDialog.dismiss());
        }
        countDownDialog.updateCountDown(examTimeLeft());
        countDownDialog.show();
    }

    @Override
    public void onBackPressed() {
        // During an unfinished exam, system back opens the pause dialog; after the exam or in
        // other modes it leaves normally.
        if (mode == 8 && !examFinished) {
            showCountDownDialog();
        } else {
            super.onBackPressed();
        }
    }

    /** 交卷: unanswered questions count as errors; the record is saved and the score shown. */
    public void finishExam() {
        // The finish button and the tick can both reach here, so only the first call scores.
        if (examFinished) return;
        examFinished = true;
        examHandler.removeCallbacks(examTick);
        if (countDownDialog != null) countDownDialog.dismiss();
        // Unanswered questions have no entry in examAnswers, so they count as errors: 45 right of
        // 50 gives score round(90.0) = 90 and 5 errors. Time spent is the duration minus the time
        // left, so an exam that runs out records the full duration.
        int correct = 0;
        for (boolean answer : examAnswers.values()) {
            if (answer) correct++;
        }
        ExamRecord record = new ExamRecord(Math.round(correct * 100f / questions.size()),
                questions.size() - correct, examDuration - examTimeLeft(), System.currentTimeMillis());
        // The record is inserted before ScoreActivity opens, so that screen's totals over all
        // stored records include this exam.
        DbManager.getInstance().getUserSession().getExamRecordDao().insert(record);
        startWithTransition(new Intent(this, ScoreActivity.class).putExtra(ScoreActivity.EXTRA_EXAM_RECORD, record));
        finish();
    }

    @Override
    public void onRelease() {
        // Stops the tick, so the handler does not keep posting after the screen is released.
        examHandler.removeCallbacks(examTick);
    }
}
