/*
 * Fills one 考试记录 row per ExamRecord with its score, time spent and date, formatting each through
 * string resources and utility formatters.
 */
package app.ui.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.ExamRecord;
import com.quamera.jiakao.cmy.ui.ScoreActivity;

import java.util.List;

/**
 * 考试记录: one row per exam with its score, time spent and date.
 */
public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecord, BaseViewHolder> {

    public ExamRecordAdapter(List<ExamRecord> data) {
        super(R.layout.item_exam_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamRecord item) {
        // The score goes into the mock_score format string as its argument.
        holder.setText(R.id.tvScore, getContext().getString(R.string.mock_score, item.score));
        // spend_time is turned into text by ScoreActivity.formatTime before it is placed in
        // mock_spend_time.
        holder.setText(R.id.tvSpendTime, getContext().getString(R.string.mock_spend_time,
                ScoreActivity.formatTime(item.spend_time)));
        // exam_time is read as epoch milliseconds and shown to the minute in the device's default
        // time zone.
        holder.setText(R.id.tvExamTime, TimeUtils.millis2String(item.exam_time, "yyyy-MM-dd HH:mm"));
    }
}
