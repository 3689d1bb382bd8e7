/*
 * Shows a fixed price in a dialog and hands that price back to an OnPayListener on submit, or
 * reports cancel. It never dismisses itself.
 */
package app.vip.base.core.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quamera.jiakao.cmy.R;

/**
 * Shows the price of the chosen pay option and asks to pay it.
 */
public class PayDialog extends Dialog {

    public interface OnPayListener {
        void onPay(PayDialog dialog, double price);

        void onCancel(PayDialog dialog);
    }

    private final double price;
    private final OnPayListener listener;

    public PayDialog(@NonNull Context context, double price, OnPayListener listener) {
        super(context);
        this.price = price;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        TextView priceText = findViewById(R.id.tv_pay_price);
        // The double goes into the pay_price format string, which decides how it is rounded.
        priceText.setText(getContext().getString(R.string.pay_price, price));
        // The listener receives the price given at construction, not a value read back from the
        // screen.
        findViewById(R.id.tv_pay_submit).setOnClickListener(v -> listener.onPay(this, price));
        findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> listener.onCancel(this));
    }
}
