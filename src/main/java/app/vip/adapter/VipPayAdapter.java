/*
 * Shows each payment option as a row with its name and a price prefixed by the yuan sign, and
 * tracks the chosen option in the selected collection from the base adapter. A click leaves just
 * the clicked item in selected and redraws both the old and new rows, and convert reads selected
 * to choose the badge and background.
 */
package app.vip.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.vip.datemodel.PayConfigClient;

import app.base.BaseListAdapter;

import java.util.List;

public class VipPayAdapter extends BaseListAdapter<PayConfigClient.VipBenefit.PayList, BaseViewHolder> {
    public VipPayAdapter(@Nullable List<PayConfigClient.VipBenefit.PayList> data) {
        super(R.layout.item_pay, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayConfigClient.VipBenefit.PayList item) {
        // Membership in selected drives both the badge visibility and the background below, so the
        // two always agree.
        boolean isSelected = selected.contains(item);
        View itemView = helper.itemView;
        helper.setText(R.id.item_pay_title, item.getName())
                .setText(R.id.item_pay_money, "¥" + item.getPayPrice());
        helper.setVisible(R.id.item_pay_vip, isSelected);
        if (isSelected) {
            itemView.setBackgroundResource(R.mipmap.icon_pay_bg);
        } else {
            itemView.setBackgroundResource(R.mipmap.icon_pay_unselect_bg);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The previous choice is looked up by value in the current data, and if indexOf gives -1
        // no row is refreshed for it.
        if (!selected.isEmpty()) {
            PayConfigClient.VipBenefit.PayList next = selected.first();
            int i = getData().indexOf(next);
            if (i != -1) {
                notifyItemChanged(i);
            }
        }
        // Clearing before adding keeps a single selection, and the new row is redrawn after the
        // change so convert sees it as selected. Clicking the row that is already chosen refreshes
        // it twice and leaves it chosen.
        selected.clear();
        selected.add(getItem(position));
        notifyItemChanged(position);
        super.onItemClick(v, position);

    }
}
