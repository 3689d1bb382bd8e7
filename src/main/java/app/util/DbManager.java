/*
 * Copies the subject's database files out of assets and keeps one greenDAO session each for the
 * question database and the user database. Each getter rebuilds the file path from PrefKeys on
 * every call. When the path differs from the one its session was opened on, it closes that
 * database and opens the current one. So a subject change takes effect on the next getter call.
 * Both getters lock on the single instance, so a switch and an open never interleave.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.Callback;
import app.data.PrefKeys;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.greendao.CollectQuestionDao;
import com.quamera.jiakao.cmy.greendao.DaoMaster;
import com.quamera.jiakao.cmy.greendao.DaoSession;
import com.quamera.jiakao.cmy.greendao.DoneQuestionDao;
import com.quamera.jiakao.cmy.greendao.ErrQuestionRecordDao;
import com.quamera.jiakao.cmy.greendao.ExamRecordDao;

import org.greenrobot.greendao.database.Database;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sessions over the current subject's question database and user database. When the subject (and
 * so the file) changes, the old database is closed and the current one opened.
 */
public class DbManager {
    /**
     * Created lazily by the synchronized getInstance, so only one instance exists.
     */
    private static DbManager instance;

    /**
     * mainPath and userPath record the file each session was opened on, and the getters compare
     * against them.
     */
    private DaoSession mainSession;
    private String mainPath;
    private DaoSession userSession;
    private String userPath;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * Copies assets/name to the app's database path when the file is absent or overwrite is set,
     * then reports the file through the callback (onCancel with the error when the copy fails).
     */
    public static void copyDatabase(Context context, String name, boolean overwrite, Callback<Object> callback) {
        File file = context.getDatabasePath(name);
        // An existing file is kept unless overwrite is set. This keeps a user database's records
        // across launches.
        if (overwrite || !file.exists()) {
            // Creates the databases folder, which may not exist on first run.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams before the callback runs, so the file is
            // complete when it is reported.
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                LogUtils.e("DbManager", "copy " + name, e);
                // Removes a partly written file, so that a later call copies again rather than
                // leaving a truncated file in place.
                file.delete();
                if (callback != null) callback.onCancel(e);
                return;
            }
        }
        // Also reached when no copy was needed, so onResult always means the file is there.
        if (callback != null) callback.onResult(file);
    }

    /** 题库 of the current subject */
    public synchronized DaoSession getMainSession() {
        // For example, after a switch from subject 1 to 4 this path ends in kms_question.db
        // instead of kmy_question.db. That mismatch closes the old session and opens a new one.
        String path = Utils.getApp().getDatabasePath(PrefKeys.getMainDbName()).getPath();
        if (mainSession == null || !path.equals(mainPath)) {
            // Closing the old database leaves DAOs taken from the old session unusable, so callers
            // must fetch DAOs through this getter after a subject switch.
            if (mainSession != null) mainSession.getDatabase().close();
            mainSession = open(PrefKeys.getMainDbName()).newSession();
            mainPath = path;
        }
        return mainSession;
    }

    /** 做题记录、错题、收藏和考试记录 of the current subject; its tables are created when absent */
    public synchronized DaoSession getUserSession() {
        String path = Utils.getApp().getDatabasePath(PrefKeys.getUserDbName()).getPath();
        if (userSession == null || !path.equals(userPath)) {
            if (userSession != null) userSession.getDatabase().close();
            DaoMaster master = open(PrefKeys.getUserDbName());
            Database db = master.getDatabase();
            // ifNotExists is true, so reopening an existing user database keeps its rows.
            CollectQuestionDao.createTable(db, true);
            DoneQuestionDao.createTable(db, true);
            ErrQuestionRecordDao.createTable(db, true);
            ExamRecordDao.createTable(db, true);
            userSession = master.newSession();
            userPath = path;
        }
        return userSession;
    }

    private static DaoMaster open(String name) {
        Context context = Utils.getApp();
        // A missing asset makes the copy fail here without a callback. openOrCreateDatabase then
        // makes an empty file, whose tables getUserSession adds.
        copyDatabase(context, name, false, null);
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        return new DaoMaster(db);
    }
}
