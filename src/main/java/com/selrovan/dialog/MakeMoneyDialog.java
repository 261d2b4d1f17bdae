/*
 * Reward dialog filled from the query parameters of a URL: title, description, reward and button
 * texts, plus an optional banner ad and a target link. loadFromUrl binds the texts, loads the ad
 * and arms the button, relying on initViews having bound the views. Both the close image and the
 * button destroy any loaded ad and close the dialog.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.a.control.BannerAdController;
import com.ads.express.util.ExpressUtil;
import com.app.controller.AppController;
import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.util.DensityUtil;
import com.cyrino.app.oledu.R;

public class MakeMoneyDialog extends BaseDialog implements View.OnClickListener{

    private ImageView closeImage;
    private FrameLayout adContainer;
    private TextView makeMoneyText,subtitleText,rewardText,titleText;
    private BannerAdController adHelper;
    private Context context;
    public MakeMoneyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        closeImage = findViewById(R.id.img_close);
        adContainer = findViewById(R.id.ad_container);
        makeMoneyText = findViewById(R.id.tv_make_money);
        subtitleText = findViewById(R.id.tv_sutitle);
        rewardText = findViewById(R.id.tv_reword);
        titleText = findViewById(R.id.tv_title);
        closeImage.setOnClickListener(this);
    }

    public void loadFromUrl(String url){
        // Ad width is the width ExpressUtil derives from the screen width, less 120 pixels; a
        // derived width of 1080 gives 960.
        int width = ExpressUtil.getAdWidth(getContext(),DensityUtil.getScreenWidth(getContext()))-120;

        Uri uri = Uri.parse(url);
        String title = uri.getQueryParameter("title");
        String desc = uri.getQueryParameter("desc");
        String reward = uri.getQueryParameter("reward");
        String button = uri.getQueryParameter("button");
        String adId = uri.getQueryParameter("ad_id");
        String sdkType = uri.getQueryParameter("sdk_type");
        uri.getQueryParameter("currency");
        final String targetUrl = uri.getQueryParameter("url");

        // Texts are set before the ad check, so they show even without an ad, and missing
        // parameters leave their views empty.
        subtitleText.setText(desc);
        makeMoneyText.setText(button);
        rewardText.setText(reward);
        titleText.setText(title);

        // Without ad_id the method stops here: no ad is loaded and the button gets no click
        // handler.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        adHelper = new BannerAdController(RuntimeData.getInstance().getCurrentActivity(),adContainer);
        // sdk_type defaults to 1 when absent; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        adHelper.loadAd(TextUtils.isEmpty(sdkType)? 1 : Integer.parseInt(sdkType),adId,width);
        makeMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes first, then releases the ad before opening the target link. An empty url
                // only closes.
                dismiss();
                adHelper.destroy();
                if(!TextUtils.isEmpty(targetUrl)){
                    AppController.getRouter().openUrl(targetUrl);
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_make_money;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                // adHelper is null when no ad was loaded, so the guard lets close work either way.
                if (adHelper!=null){
                    adHelper.destroy();
                }
                dismiss();
                break;
        }

    }
}
