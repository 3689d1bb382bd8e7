/*
 * Converts between answer letters and option indices, looks up mipmap resources by name and shows
 * short toasts.
 */
package app.util;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class AppUtils {
    /** 答案字母转选项下标: 'A' -> 0 ... 'D' -> 3 */
    public static int charToIndex(char letter) {
        // There is no range check: 'E' gives 4, and a lowercase 'a' gives 32.
        return letter - 'A';
    }

    /** 选项下标转答案字母: 0 -> 'A' ... 3 -> 'D' */
    public static char indexToLetter(int index) {
        // There is no range check: index 4 gives 'E', and a negative index gives a character
        // before 'A'.
        return (char) ('A' + index);
    }

    /** The mipmap resource of a name without extension, 0 when there is none. */
    public static int getMipmapId(String name) {
        return Utils.getApp().getResources().getIdentifier(name, "mipmap", Utils.getApp().getPackageName());
    }

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
