/*
 * Stores the current subject in SPUtils and derives from it the two database file names and four
 * progress keys that belong to that subject. Every getter reads the subject again, so a change
 * made with setSubject shows up in the next call.
 */
package app.data;

import com.blankj.utilcode.util.SPUtils;

/**
 * The current subject (科目一 or 科目四), kept in SPUtils, and the database files and progress keys
 * that belong to it.
 */
public class PrefKeys {
    public static final int SUBJECT_ONE = 1;
    public static final int SUBJECT_FOUR = 4;

    private static final String KEY_SUBJECT = "KEY_SUBJECT";

    public static int getSubject() {
        // Before any subject has been saved, the default is 科目一.
        return SPUtils.getInstance().getInt(KEY_SUBJECT, SUBJECT_ONE);
    }

    public static void setSubject(int subject) {
        SPUtils.getInstance().put(KEY_SUBJECT, subject);
    }

    /** "kmy" for 科目一, "kms" for 科目四, as the picture names. */
    private static String prefix() {
        // Any value other than 4 maps to "kmy". For example, subject 4 gives "kms_question.db" and
        // "kms_random_progress", and subject 1 or 7 gives "kmy_question.db".
        return getSubject() == SUBJECT_FOUR ? "kms" : "kmy";
    }

    public static String getMainDbName() {
        return prefix() + "_question.db";
    }

    public static String getUserDbName() {
        return prefix() + "_user.db";
    }

    public static String sequencePositionKey() {
        return prefix() + "_sequence_position";
    }

    public static String sequenceProgressKey() {
        return prefix() + "_sequence_progress";
    }

    public static String randomPositionKey() {
        return prefix() + "_random_position";
    }

    public static String randomProgressKey() {
        return prefix() + "_random_progress";
    }
}
