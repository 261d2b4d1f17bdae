/*
 * Shows one category's articles in a paged, pull-to-refresh list and mixes native express ads into
 * it. The presenter loads pages and hands each one to showArticles. The first page replaces the
 * shared items list, and a later page is appended after adOffset is set to where that page starts.
 * For each page that has an ad id, up to three ads are requested, and each one that renders
 * overwrites an article at every third slot of that page. The adapter reads the same items list,
 * picks a row type from each item's class and image mode, and removes an ad from the list when the
 * user dislikes it.
 */
package com.selrovan.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.f.a.config.TTSdkHelper;
import com.f.a.dislike.DislikeDialog;
import com.ads.express.FeedListAdController;
import com.app.camera.BaseFragment2;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.controller.impl.AdConfigController;
import com.app.model.protocol.AdReportP;
import com.app.model.protocol.ArticlesP;
import com.app.model.protocol.bean.ArticleB;
import com.app.presenter.BasePresenter;
import com.app.presenter.ImageLoader;
import com.app.util.Logger;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.selrovan.iview.ArticleListView;
import com.selrovan.presenter.ArticleListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ArticleFragment extends BaseFragment2 implements ArticleListView {
    /**
     * Row types for getItemViewType; every value must stay below getViewTypeCount's 7, and the six
     * ad types differ only so that recycled rows go to ads of the same image mode.
     */
    private static final int VIEW_TYPE_ARTICLE = 0;
    private static final int VIEW_TYPE_AD_1 = 1;
    private static final int VIEW_TYPE_AD_2 = 2;
    private static final int VIEW_TYPE_AD_3 = 3;
    private static final int VIEW_TYPE_AD_4 = 4;
    private static final int VIEW_TYPE_AD_5 = 5;
    private static final int VIEW_TYPE_AD_6 = 6;
    private ArticleListPresenter presenter;
    private ArticleAdapter adapter;
    private ListView listView;

    private String categoryId;

    /**
     * The same list object is handed to the adapter, so every add, set or remove made here shows
     * in the list after notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private ArticlesP articlesData;
    private FeedListAdController feedListAdController;
    private TTAdNative adNative;
    /**
     * Number of ads from the current page that have taken a slot so far; showArticles sets it back
     * to 0, and it picks the next slot in onRenderSuccess.
     */
    private int renderedAdCount = 0;
    /**
     * Keyed by row holder, so each recycled ad row has at most one live download listener; weak
     * keys let entries go once a holder is no longer reachable.
     */
    private Map<ArticleAdapter.AdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Index in items where the newest page begins: 0 for page one, or the list size before a later
     * page is appended.
     */
    private int adOffset = 0;
    /**
     * Creates the presenter on the first call only and returns the same instance after that, since
     * onCreateView and the refresh callbacks all use this field.
     */
    @Override
    protected BasePresenter createPresenter() {
        if (null == presenter) {
            presenter = new ArticleListPresenter(this);
        }
        return presenter;
    }

    /**
     * Builds the list, ties the adapter to items, and connects the two refresh callbacks to the
     * presenter; presenter must already be set here because it is read without a null check.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments categoryId stays null, and null is what gets passed to setKeyword.
        if (getArguments() != null) {
            categoryId = getArguments().getString("category_id");
        }
        rootView = inflater.inflate(R.layout.fragment_article1, container, false);
        this.listView = (ListView) rootView.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        refreshLayout.a((i) new MaterialHeader(container.getContext()));
        adapter = new ArticleAdapter(items);
        listView.setAdapter(adapter);
        refreshLayout.a(new b_2() {
            @Override
            public void a(l refreshlayout) {
                presenter.loadMoreArticles();
            }
        });
        // This callback reloads from the first page, while the one above asks the presenter for
        // the next page.
        refreshLayout.a(new d_2() {
            @Override
            public void b(l refreshlayout) {
                presenter.loadArticles();
            }
        });
        setRootView(rootView);
        // The ad loader is built from the application context, not from the activity.
        adNative = TTSdkHelper.getAdManager().createAdNative(getContext().getApplicationContext());
        presenter.setKeyword(categoryId);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        feedListAdController = new FeedListAdController(activity);
    }

    /**
     * Both paths read the page number the presenter reports, so a page-one result always drops all
     * earlier articles and ads.
     */
    @Override
    public void showArticles(ArticlesP articles) {
        articlesData = articles;
        renderedAdCount = 0;
        if (articles.getCurrent_page() == 1) {
            adOffset = 0;
            items.clear();
            items.addAll(articles.getArticles());
            loadAds(articles.getAd_id());
        } else {
            // Taken before the new articles are added, so it points at the first item of this
            // page; an empty later page still moves the offset but loads no ads.
            adOffset = items.size();
            if (articles.getArticles() != null && articles.getArticles().size() > 0) {
                items.addAll(articles.getArticles());
                loadAds(articles.getAd_id());
            }
        }
        // The list is told of the new articles now; ads that come later are told of again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Starts a refresh, which loads the first page, when the page is first shown.
        refreshLayout.l();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshLayout.h();
        refreshLayout.g();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("ArticleFragment","onHiddenChanged=="+hidden);
    }

    /**
     * Requests ads for the page just added; each outcome, whether error, empty result or rendered
     * ad, ends in a notifyDataSetChanged call.
     */
    private void loadAds(String adId) {
        // A page without an ad id shows articles only; showArticles has told the list already.
        if (TextUtils.isEmpty(adId)) return;
        // With an ad count of 3, at most three article slots per page can be taken by ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(340f, 0)
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Articles are already in the list, so a failed ad request only refreshes the list
                // without ads.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                renderAds(ads);
            }
        });
    }

    /**
     * Renders each ad and places it once it finishes rendering, so the slot an ad gets follows the
     * order in which renders succeed, not the order in the list.
     */
    private void renderAds(final List<TTNativeExpressAd> ads) {
        for (final TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdConfigController.getInstance().reportAdClick("", "native_express_ad", null);
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdConfigController.getInstance().reportAdShow("", "native_express_ad", null);
                }

                // A failed render places nothing and does not advance renderedAdCount, so the next
                // ad that succeeds takes the slot this one would have used.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // each rendered ad replaces every third item of the current page
                    int adIndex = adOffset+ ((renderedAdCount + 1) *3) - 1;
                    // Example: a later page starting at adOffset 10 gives slots 12, 15 and 18 for
                    // counts 0, 1 and 2; on page one they are 2, 5 and 8. If the slot lies past
                    // the end of the list, the ad is dropped and the count stays the same.
                    if (adIndex < items.size()) {
                        items.set(adIndex, ad);
                        adapter.notifyDataSetChanged();
                        renderedAdCount++;
                    }
                }
            });
            // Rendering runs after the listener is set, so the success callback above can always
            // find it.
            ad.render();
        }
    }
    /**
     * Shows items as article rows or ad rows and works directly on the fragment's items list, so
     * removals here change the fragment's data too.
     */
    class ArticleAdapter extends BaseAdapter {
        private ImageLoader imageLoader;
        private List<Object> items;

        public ArticleAdapter(List<Object> list) {
            items = list;
            imageLoader = new ImageLoader(-1);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Example: an ad with image mode 4 and an ad with an unlisted mode both return
         * VIEW_TYPE_AD_1, while a plain article returns VIEW_TYPE_ARTICLE.
         */
        @Override
        public int getItemViewType(int position) {
            Object item =getItem(position);
            // Each image mode maps to its own view type so recycled rows are only reused for ads
            // of the same mode. Unknown modes share the first ad type.
            if ( item instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd)item;
                if (ad == null) return VIEW_TYPE_ARTICLE;
                if (ad.getImageMode() == 2) return VIEW_TYPE_AD_2;
                if (ad.getImageMode() == 3) return VIEW_TYPE_AD_3;
                if (ad.getImageMode() == 4) return VIEW_TYPE_AD_1;
                if (ad.getImageMode() == 5) return VIEW_TYPE_AD_4;
                if (ad.getImageMode() == 16) return VIEW_TYPE_AD_5;
                if (ad.getImageMode() == 15) return VIEW_TYPE_AD_6;
                return VIEW_TYPE_AD_1;
            }
            return VIEW_TYPE_ARTICLE;
        }

        /**
         * ListView hands back only a convertView with the same view type, which makes the holder
         * casts in the two row builders line up with their layouts.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            Object item = getItem(position);
            switch (type) {
                case VIEW_TYPE_AD_1:
                case VIEW_TYPE_AD_2:
                case VIEW_TYPE_AD_3:
                case VIEW_TYPE_AD_4:
                case VIEW_TYPE_AD_5:
                case VIEW_TYPE_AD_6:
                    return getAdView(convertView, parent, (TTNativeExpressAd) item);
                case VIEW_TYPE_ARTICLE:
                default:
                    return getArticleView(convertView, parent, position);
            }
        }

        /**
         * Inflates the article row once and keeps its views in a holder on the tag; later binds
         * only reset the text, the image and the click target.
         */
        public View getArticleView(View convertView, ViewGroup parent, final int position) {
            ArticleViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
                holder = new ArticleViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.cover = (CircleImageView) convertView.findViewById(R.id.imageview);
                holder.cover.setRadius(4,4);
                convertView.setTag(holder);
            } else {
                holder = (ArticleViewHolder) convertView.getTag();
            }
            // The cast holds because getView only routes rows of VIEW_TYPE_ARTICLE here, and only
            // non-ad items get that type.
            final ArticleB article = (ArticleB) items.get(position);
            holder.title.setText(Html.fromHtml(article.getTitle()));
            holder.time.setText(article.getCreated_at_text());
            if (!TextUtils.isEmpty(article.getCover_small_url())) {
                imageLoader.displayImage(article.getCover_small_url(), holder.cover);
            }
            // A fresh listener is set on each bind, so a recycled row opens its current article;
            // articles with an empty url do nothing when tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(article.getArticle_url())){
                        AppController.getInstance().openUrl(article.getArticle_url());
                    }
                }
            });
            return convertView;
        }

        /**
         * All six ad types share one layout; the ad's own express view is what fills the
         * container.
         */
        public View getAdView(View convertView, ViewGroup parent, TTNativeExpressAd item) {
            AdViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad, parent, false);
                holder = new AdViewHolder();
                holder.adContainer = (FrameLayout) convertView.findViewById(R.id.view_ad);
                convertView.setTag(holder);
            } else {
                holder = (AdViewHolder) convertView.getTag();
            }

            bindAdView(convertView, holder, item);
            if (holder.adContainer != null) {
                View adView = item.getExpressAdView();
                // An express view still attached to another row is moved to this one.
                if (adView != null && adView.getParent() != holder.adContainer) {
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    holder.adContainer.removeAllViews();
                    holder.adContainer.addView(adView);
                }
            }
            return convertView;
        }

        /**
         * Callbacks are registered again each time the row is bound; only ads whose interaction
         * type is 4 also get a download listener tied to this row.
         */
        private void bindAdView(View convertView, AdViewHolder holder, final TTNativeExpressAd ad) {
            setupAdActions(ad, false);
            if (ad.getInteractionType() == 4) {
                bindDownloadListener(holder, ad);
            }
        }

        /**
         * With flag true, a custom dialog built from the ad's filter words is attached, or nothing
         * if there are none; with false, the SDK's dislike callback and a video listener are set
         * instead.
         */
        private void setupAdActions(final TTNativeExpressAd ad, boolean flag) {
            if (flag) {
                List<FilterWord> words = ad.getFilterWords();
                if (words == null || words.isEmpty()) return;
                DislikeDialog dialog = new DislikeDialog(getActivity(), words);
                dialog.setOnDislikeListener(new DislikeDialog.OnDislikeItemListener() {
                    @Override
                    public void onItemSelected(FilterWord filterWord) {
                        // Removes the ad from the shared list by object match and redraws, so the
                        // row goes away and the items below it move up.
                        items.remove(ad);
                        adapter.notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dialog);
                return;
            }
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    items.remove(ad);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(int code, int extra) {
                }

                @Override
                public void onVideoAdStartPlay() {
                }

                @Override
                public void onVideoAdPaused() {
                }

                @Override
                public void onVideoAdContinuePlay() {
                }

                @Override
                public void onProgressUpdate(long currPosition, long allDuration) {
                }

                @Override
                public void onVideoAdComplete() {
                    // Completion is the only video event that gets reported; the other callbacks
                    // do nothing.
                    AdConfigController.getInstance().reportAdComplete("", "native_express_ad", new DataCallback<AdReportP>());
                }

                @Override
                public void onClickRetry() {

                }
            });
        }

        /**
         * When a recycled row is rebound, the map entry for its holder is replaced, so callbacks
         * from the listener of the ad that row showed before see isCurrent false and return early.
         */
        private void bindDownloadListener(AdViewHolder holder, TTNativeExpressAd ad) {
            TTAppDownloadListener listener = new TTAppDownloadListener() {
                private boolean downloadStarted = false;

                @Override
                public void onIdle() {
                    if (!isCurrent()) return;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long total, long cur, String fileName, String appName) {
                    if (!isCurrent()) return;
                    if (!downloadStarted) {
                        downloadStarted = true;
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long total, long cur, String fileName, String appName) {
                    if (!isCurrent()) return;
                }

                @Override
                public void onDownloadFailed(long total, long cur, String fileName, String appName) {
                    if (!isCurrent()) return;
                }

                @Override
                public void onDownloadFinished(long total, String fileName, String appName) {
                    if (!isCurrent()) return;
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isCurrent()) return;
                }

                // Checks by identity whether this listener is still the one stored for its row.
                private boolean isCurrent() {
                    return downloadListeners.get(holder) == this;
                }
            };
            ad.setDownloadListener(listener);
            // Stored after being set on the ad, and it replaces any earlier listener for the same
            // holder.
            downloadListeners.put(holder, listener);
        }

        /**
         * Ids are row positions, so an id changes when an ad is removed and the rows below it
         * shift up.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Covers types 0 to 6: one article type and six ad types.
         */
        @Override
        public int getViewTypeCount() {
            return 7;
        }

        class ArticleViewHolder {
            private CircleImageView cover;
            private TextView title;
            private TextView time;
        }

        /**
         * Holds only the frame that receives an ad's express view; it is also the key into
         * downloadListeners.
         */
        class AdViewHolder {
            FrameLayout adContainer;
        }

    }
}
