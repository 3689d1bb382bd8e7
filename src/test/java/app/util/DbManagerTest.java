/*
 * Robolectric tests for DbManager. They cover copying a bundled database out of the assets and the
 * main and user sessions for each subject. setUp initialises the blankj Utils and clears SPUtils,
 * so each test starts from the default subject. The first test tracks the callback outcomes over
 * four copy calls. The second switches the subject through PrefKeys and checks the question data
 * and user tables of the sessions DbManager returns.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.Callback;
import app.data.PrefKeys;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.datemodel.CategoryBean;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.greendao.DaoSession;
import com.quamera.jiakao.cmy.greendao.ExamineQuestionDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
    }

    @Test
    public void copyDatabaseCopiesOnceAndKeepsAnExistingFileUnlessOverwrite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Object> results = new ArrayList<>();
        // Each onResult stores its data and each onCancel stores the marker cancel, so results
        // keeps the outcomes in call order.
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void onResult(Object data) {
                results.add(data);
            }

            @Override
            public void onCancel(Object data) {
                results.add("cancel");
            }
        };
        File file = context.getDatabasePath("kmy_question.db");
        // available() on the asset stream is taken as the asset's full size, which is the length a
        // complete copy must have.
        int size = context.getAssets().open("kmy_question.db").available();
        DbManager.copyDatabase(context, "kmy_question.db", false, callback);
        assertEquals(size, file.length());

        // Cutting the copied file to one byte tells a kept file apart from a fresh copy.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write('x');
        }
        // Without overwrite the existing file stays at one byte. The four entries for four calls
        // show that this call still reports onResult.
        DbManager.copyDatabase(context, "kmy_question.db", false, callback);
        assertEquals(1, file.length());
        DbManager.copyDatabase(context, "kmy_question.db", true, callback);
        assertEquals(size, file.length());

        // An asset that does not exist leaves no file behind and ends in onCancel, which is the
        // fourth entry.
        DbManager.copyDatabase(context, "missing.db", false, callback);
        assertFalse(context.getDatabasePath("missing.db").exists());
        assertEquals(4, results.size());
        // The third entry comes from the overwriting call and is the database File itself.
        assertEquals(file, results.get(2));
        assertEquals("cancel", results.get(3));
    }

    @Test
    public void sessionsFollowTheSubjectAndSampleCountsMatchTheirQuestions() {
        Set<String> topics = new HashSet<>();
        // Each pass selects a subject before calling getMainSession, so the session returned must
        // follow the subject set by setSubject.
        for (int subject : new int[]{PrefKeys.SUBJECT_ONE, PrefKeys.SUBJECT_FOUR}) {
            PrefKeys.setSubject(subject);
            DaoSession main = DbManager.getInstance().getMainSession();
            List<ExamineQuestion> questions = main.getExamineQuestionDao().loadAll();
            Set<Integer> types = new HashSet<>();
            for (ExamineQuestion q : questions) {
                types.add(q.q_type);
                if (!q.pic_name.isEmpty()) {
                    // pictures and GIFs in res/mipmap, videos in res/raw
                    String name = q.pic_name.replaceAll("\\..*", "");
                    Context context = RuntimeEnvironment.getApplication();
                    // A resource id of 0 means no resource has that name. mp4 files are looked up
                    // as raw resources, and all others through AppUtils.getMipmapId.
                    assertNotEquals(q.pic_name, 0, q.pic_name.endsWith(".mp4")
                            ? context.getResources().getIdentifier(name, "raw", context.getPackageName())
                            : AppUtils.getMipmapId(name));
                }
            }
            // Each subject's questions must span exactly three distinct q_type values.
            assertEquals(3, types.size());
            // Set.add returns false on a repeat, so the first question's topic must differ between
            // the two subjects. This shows the two sessions read different files.
            assertTrue(topics.add(questions.get(0).topic));

            List<CategoryBean> beans = new ArrayList<>();
            beans.addAll(main.getPortalChapterDao().loadAll());
            beans.addAll(main.getPortalCategoryDao().loadAll());
            int total = 0;
            for (CategoryBean bean : beans) {
                long count = main.getExamineQuestionDao().queryBuilder()
                        .where(ExamineQuestionDao.Properties.Cid.eq(bean.getCid())).count();
                // The count stored on each chapter or category must equal the number of questions
                // carrying its cid.
                assertEquals(bean.getName(), bean.getCount(), count);
                total += count;
            }
            assertEquals(4, beans.size());
            // If the four cids differ, counts that add up to the question total mean every
            // question belongs to exactly one of them.
            assertEquals(questions.size(), total);

            DaoSession user = DbManager.getInstance().getUserSession();
            // A freshly created user database holds no done, collected, error or exam records.
            assertEquals(0, user.getDoneQuestionDao().count() + user.getCollectQuestionDao().count()
                    + user.getErrQuestionRecordDao().count() + user.getExamRecordDao().count());
            // Opening the user session must create the user database file named for the current
            // subject.
            assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(PrefKeys.getUserDbName()).exists());
        }
    }
}
