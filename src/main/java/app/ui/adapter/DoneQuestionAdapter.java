/*
 * Draws one 答题卡 cell per DoneQuestion. The cell's number comes from its position, and its
 * background and text colour come from the item's state and the resultsHidden flag. Click handling
 * is the library's, keyed by the cell's position.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;

import java.util.List;

/**
 * 答题卡: one cell per question number, coloured by state (0 not done, 1 right, 2 wrong; with
 * resultsHidden, as in a mock exam, only answered or not). A tap on a cell reaches
 * setOnItemClickListener with the cell's position.
 */
public class DoneQuestionAdapter extends BaseQuickAdapter<DoneQuestion, BaseViewHolder> {

    /**
     * Read only while a cell is bound, so after a change the visible cells keep their old colours
     * until the adapter is notified.
     */
    public boolean resultsHidden;

    public DoneQuestionAdapter(List<DoneQuestion> data) {
        super(R.layout.item_done_question, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoneQuestion item) {
        TextView cell = (TextView) holder.itemView;
        // The number shown starts at 1, so position 0 shows "1".
        cell.setText(String.valueOf(holder.getLayoutPosition() + 1));
        int background = item.state == 0 ? R.color.done_cell_todo : resultsHidden ? R.color.done_cell_answered
                : item.state == 1 ? R.color.done_cell_right : R.color.done_cell_wrong;
        cell.setBackgroundColor(ContextCompat.getColor(cell.getContext(), background));
        // The text colour depends only on whether the question has been done, not on right or
        // wrong.
        cell.setTextColor(ContextCompat.getColor(cell.getContext(),
                item.state == 0 ? R.color.done_cell_text_todo : R.color.done_cell_text_done));
    }
}
