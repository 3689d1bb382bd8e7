/*
 * Shows a question's options and collects the taps that answer it. onOptionClick toggles indices
 * in chosen and redraws the row. In single choice it calls answer at once, and in multiple choice
 * the footer button calls it. answer sets locked, turns the chosen indices into letters in option
 * order and hands them to callback. convert colours each row from chosen, so chosen and locked are
 * state shared by the tap path and the drawing path.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.data.Callback;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a question, one row each (letter and text). In single choice a tap answers; in
 * multiple choice taps select and the confirm button below the rows answers. The chosen letters
 * go to the callback, then the rows are locked.
 */
public class MultiSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Only changes when answer runs. It is set through setMultiSelect, which also builds the
     * confirm button.
     */
    public boolean multiSelect;
    /**
     * Once true, every later tap is ignored. Nothing in this class sets it back to false.
     */
    public boolean locked;
    /** 选中的选项下标, in tap order */
    public final List<Integer> chosen = new ArrayList<>();
    /**
     * May be null, in which case answer locks the rows but reports nothing.
     */
    public Callback<List<Character>> callback;
    /**
     * Null until setMultiSelect(true, ...) is called, and then kept even if multiple choice is
     * later switched off.
     */
    public TextView confirmButton;

    public MultiSelectAdapter(List<String> options) {
        super(R.layout.item_option, options);
        // Every row tap is routed to onOptionClick with the row's position.
        setOnItemClickListener((adapter, view, position) -> onOptionClick(position));
    }

    public void setCallback(Callback<List<Character>> callback) {
        this.callback = callback;
    }

    /** In multiple choice, a confirm button (made with context) is added below the rows. */
    public void setMultiSelect(boolean multiSelect, Context context) {
        this.multiSelect = multiSelect;
        // The null check means repeated calls add only one footer.
        if (multiSelect && confirmButton == null) {
            // The throwaway LinearLayout only supplies layout params for inflation. attachToRoot
            // is false, so the view is attached by addFooterView instead.
            confirmButton = (TextView) LayoutInflater.from(context).inflate(R.layout.item_option_confirm, new LinearLayout(context), false);
            confirmButton.setOnClickListener(v -> {
                // Confirm with nothing chosen shows a toast and leaves the question open.
                if (chosen.isEmpty()) {
                    AppUtils.showToast(context.getString(R.string.examine_choose));
                } else {
                    answer();
                }
            });
            addFooterView(confirmButton);
        }
    }

    public void onOptionClick(int position) {
        if (locked) return;
        // Toggles the option. remove(Integer.valueOf) removes by value; remove(int) would remove
        // by list index, so with chosen = [2], tapping option 2 would look for index 2 and fail.
        if (chosen.contains(position)) {
            chosen.remove(Integer.valueOf(position));
        } else {
            chosen.add(position);
        }
        notifyItemChanged(position);
        // In single choice the first tap answers at once, with exactly one letter.
        if (!multiSelect) {
            answer();
        }
    }

    /** Reports the chosen letters in option order and locks the rows. */
    public void answer() {
        // Locks before reporting, so taps that arrive while the callback runs are already ignored.
        locked = true;
        if (confirmButton != null) confirmButton.setEnabled(false);
        List<Character> letters = new ArrayList<>();
        // Walks the options in index order, so the letters come out sorted whatever the tap order
        // was. For example, chosen [3, 0] gives ['A', 'D'].
        for (int i = 0; i < getData().size(); i++) {
            if (chosen.contains(i)) letters.add(AppUtils.indexToLetter(i));
        }
        if (callback != null) callback.onResult(letters);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Subtracts headers so the option index matches the indices kept in chosen.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        boolean isChosen = chosen.contains(position);
        TextView letter = holder.getView(R.id.tvOptionLetter);
        letter.setText(String.valueOf(AppUtils.indexToLetter(position)));
        letter.setBackgroundColor(ContextCompat.getColor(letter.getContext(),
                isChosen ? R.color.option_letter_chosen : R.color.option_letter));
        letter.setTextColor(ContextCompat.getColor(letter.getContext(),
                isChosen ? R.color.exam_text_on_color : R.color.exam_text));
        holder.setText(R.id.tvOptionText, item);
    }
}
