/*
 * Sign-in reward box showing an amount and an optional banner image. The caller binds a SignBoxP,
 * whose amount is shown as text and whose banner image loads into a rounded view. A banner tap
 * hands the box's watch URL to the registered SignBoxListener and then closes the dialog.
 */
package com.selrovan.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.SignBoxP;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.app.dialog.BaseDialog;
import com.cyrino.app.oledu.R;

public class SignBoxDialog extends BaseDialog implements View.OnClickListener {

    private CircleImageView bannerView;
    private ImageView closeButton;
    private TextView amountText;
    private SignBoxP signBox;
    private Activity activity;
    private SignBoxListener listener;

    public void setListener(SignBoxListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.img_close);
        bannerView = findViewById(R.id.img_banner);
        amountText = findViewById(R.id.tv_amount);
        bannerView.setRadius(4,4);
        // The close button has its own listener, so its taps do not go through this class's
        // onClick; the banner's taps do.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bannerView.setOnClickListener(this);
    }

    public SignBoxDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    public void bindSignBox(SignBoxP signBox) {
        this.signBox = signBox;
        // Appending "" turns the amount into its string form for display.
        amountText.setText( signBox.getAmount() + "");
        // A missing banner or an empty image URL hides the banner view entirely, so no tap target
        // remains.
        if (signBox.getBanner() != null && !TextUtils.isEmpty(signBox.getBanner().getImage_url())) {
            ImageLoader imageLoader = new ImageLoader(-1);
            imageLoader.displayImage(signBox.getBanner().getImage_url(), bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.img_banner) {
            // With no listener the tap just closes the dialog. bindSignBox must have run first,
            // because its watch URL is read here.
            if (listener != null) {
                listener.onWatchUrl(signBox.getWatch_url());
            }
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_box;
    }


    /**
     * Implemented by the caller to act on the watch URL passed in from a banner tap.
     */
    public interface SignBoxListener {
        public void onWatchUrl(String url);
    }
}
