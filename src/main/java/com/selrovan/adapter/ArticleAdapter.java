/*
 * Binds one shared list that mixes article beans and express feed ads into a RecyclerView.
 * getItemViewType tells the two apart with instanceof. onCreateViewHolder gives the article layout
 * only to type 0 and the ad layout to every other type, and onBindViewHolder casts the holder and
 * item on the same test. Article rows load a cover and open the article URL when the cover is
 * tapped; ad rows host the ad's own express view. A dislike on an ad removes it from the list and
 * redraws everything.
 */
package com.selrovan.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.express.FeedListAdController;
import com.app.controller.AppController;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.ArticleB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.f.a.dislike.DislikeDialog;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the caller and read by position; holds ArticleB and TTNativeExpressAd objects, and
     * disliked ads are removed from it in place.
     */
    private List<Object> items;
    private ImageLoader imageLoader;
    private FeedListAdController listener;
    /**
     * The article type is 0, like articleViewType, and every ad type from 1 to 6 is non-zero,
     * which is what sends ads to AdViewHolder.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_AD_MODE_4 = 1;
    private static final int TYPE_AD_MODE_2 = 2;
    private static final int TYPE_AD_MODE_3 = 3;
    private static final int TYPE_AD_MODE_5 = 4;
    private static final int TYPE_AD_MODE_16 = 5;
    private static final int TYPE_AD_MODE_15 = 6;

    private final int articleViewType = 0;

    private final int adViewType = 1;


    public ArticleAdapter(List<Object> items) {
        this.items = items;
        this.imageLoader = new ImageLoader(-1);
    }

    public void setListener(FeedListAdController listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the article layout; for example, an ad in image mode 16 has type 5 and
        // gets the ad layout.
        if (viewType == articleViewType) {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false));
        } else {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on type 0 meaning the entry is not an express ad.
        if (getItemViewType(position) == articleViewType) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            ArticleB article = (ArticleB) items.get(position);
            // The title may carry HTML markup, so it is parsed rather than shown raw.
            articleViewHolder.title.setText(Html.fromHtml(article.getTitle()));

            if (!TextUtils.isEmpty(article.getCover_small_url())) {
                imageLoader.displayImage(article.getCover_small_url(), articleViewHolder.cover);
            }
            articleViewHolder.time.setText(article.getCreated_at_text());

            // Set on every bind so the tap opens the URL of the article now in this row; an empty
            // URL does nothing.
            articleViewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(article.getArticle_url())) {
                        AppController.getInstance().openUrl(article.getArticle_url());
                    }
                }
            });

        } else {
            TTNativeExpressAd ad = (TTNativeExpressAd) items.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            //渲染该view
            View adView = ad.getExpressAdView();
            // An express ad view can only have one parent, so one still in another frame is moved
            // here.
            if (adView != null && adView.getParent() != adViewHolder.frame) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Clearing first keeps only this ad in a recycled frame. When the view is already
                // in this frame, or is null, the frame is left as it is.
                adViewHolder.frame.removeAllViews();
                adViewHolder.frame.addView(adView);
            }

            // Always takes the SDK dislike callback path, not the custom dialog.
            setupDislike(ad, false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private Object getItem(int position) {
        return items.get(position);
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cover;
        private TextView title;
        private TextView time;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            cover.setRadius(4, 4);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout frame;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.view_ad);
        }
    }

    /**
     * Ads map to a type by image mode, for example mode 16 gives 5; ads with an unlisted mode
     * take the plain ad type.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = getItem(position);
        // Anything that is not an express ad, a null entry included, is treated as an article.
        if (o instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) o;
            if (o == null) {
                return TYPE_ARTICLE;
            }
            if (ad.getImageMode() == 2) {
                return TYPE_AD_MODE_2;

            } else if (ad.getImageMode() == 3) {
                return TYPE_AD_MODE_3;

            } else if (ad.getImageMode() == 4) {
                return TYPE_AD_MODE_4;

            } else if (ad.getImageMode() == 5) {
                return TYPE_AD_MODE_5;

            } else if (ad.getImageMode() == 16) {
                return TYPE_AD_MODE_16;

            } else if (ad.getImageMode() == 15) {
                return TYPE_AD_MODE_15;
            }
            // adViewType is 1, the same value as TYPE_AD_MODE_4.
            return adViewType;
        } else {
            return TYPE_ARTICLE;

        }
    }

    /**
     * With isUseCustomDislike set, builds a DislikeDialog from the ad's filter words and attaches
     * it, or returns with nothing attached when there are no words. Otherwise registers the SDK
     * dislike callback against the current activity. In both paths, choosing a reason removes this
     * ad by identity and redraws the whole list.
     */
    private void setupDislike(final TTNativeExpressAd ad, boolean isUseCustomDislike) {
        if (isUseCustomDislike) {
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            //dislike弹窗
            DislikeDialog dislikeDialog = new DislikeDialog(RuntimeData.getInstance().getCurrentActivity(), words);
            dislikeDialog.setOnDislikeListener(new DislikeDialog.OnDislikeItemListener() {
                @Override
                public void onItemSelected(FilterWord filterWord) {
                    // Removing by object avoids a stale position; a full refresh is used because
                    // every later row shifts up by one.
                    items.remove(ad);
                    notifyDataSetChanged();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(RuntimeData.getInstance().getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    items.remove(ad);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after an ad is removed each later row takes a different id.
        return position;
    }
}
