/*
 * Shows news articles by category in a tabbed pager and runs a golden-bean reward countdown. The
 * presenter first delivers categories to categores, which builds one ArticleFragment per category
 * and wires the pager, the tabs and a five-column category grid. The grid and the menu button
 * share the select flags on the same CategorieB objects, so the grid highlights the current tab.
 * Separately, loadCountDown delivers a CountDownB that starts a CountDownTimer; when it ends,
 * getButton becomes a claim button. A successful claim shows the reward panel, and closing or
 * watching from that panel starts the next countdown.
 */
package com.selrovan.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.protocol.CategoriesP;
import com.app.model.protocol.CountDownB;
import com.app.model.protocol.CountDownP;
import com.app.model.protocol.bean.CategorieB;
import com.app.presenter.BasePresenter;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.selrovan.adapter.HeaderFooterAdapter;
import com.selrovan.iview.ArticlesView;
import com.selrovan.frament.ArticleFragment;
import com.selrovan.presenter.ArticlesPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends YWBaseActivity implements ArticlesView {

    private SlidingTabLayout tabLayout;
    private ViewPager        viewPager;
    private ImageView        menuButton, closeButton, watchButton;
    private TextView getButton, goldenBeanText;
    private View                                     layoutGet;
    /**
     * categories and fragments keep the same index order. Page titles, grid clicks and the menu's
     * highlighting all map position i of one to position i of the other.
     */
    private List<CategorieB>                         categories     = new ArrayList<CategorieB>();
    private List<ArticleFragment>                    fragments      = new ArrayList<ArticleFragment>();
    private ArticlePagerAdapter                      pagerAdapter;
    private RecyclerView                             categoryRecycler;
    private CategoryAdapter category
    ;
    private ArticlesPresenter presenter;

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_article);
        super.onCreateContent(savedInstanceState);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        menuButton =findViewById(R.id.img_menu);
        closeButton = findViewById(R.id.imgView_close);
        layoutGet = findViewById(R.id.layout_get);
        getButton = findViewById(R.id.txt_get);
        goldenBeanText = findViewById(R.id.txt_golden_bean);
        watchButton = findViewById(R.id.imgView_watch);
        categoryRecycler = findViewById(R.id.recyclerView);
        category = new CategoryAdapter(this);
        setTitle("看资讯领金豆");
        setLeftFinishIcon();
        // Both results arrive later, in categores and getArticlesCountDownSucess.
        presenter.loadCategories();
        presenter.loadCountDown();

        // Hides the reward panel and starts a new countdown from the current countDown.
        // startCountDown does nothing if countDown has not arrived.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutGet.setVisibility(View.GONE);
                startCountDown();
            }
        });

        // Acts only when a watch URL exists: it opens the URL through the function router, then
        // does the same as close.
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDown != null && countDown.getWatch_url() != null) {
                    AppController.getFunctionRouter().openUrl(countDown.getWatch_url());
                    layoutGet.setVisibility(View.GONE);
                    startCountDown();
                }
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the category grid. Before showing it, only the category at the current
                // tab index is flagged as selected; for example, tab 2 sets select on
                // categories[2] and clears the rest.
                if (categoryRecycler.getVisibility() == View.VISIBLE) {
                    categoryRecycler.setVisibility(View.GONE);
                } else {
                    int selectedTabPosition = tabLayout.getCurrentTab();

                    for (int i = 0; i < categories.size(); i++) {
                        if (selectedTabPosition == i) {
                            categories.get(i).setSelect(true);
                        } else {
                            categories.get(i).setSelect(false);
                        }
                    }
                    category.notifyDataSetChanged();

                    categoryRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ArticlesPresenter(this);
        }
        return presenter;
    }

    /**
     * 加载栏目后执行
     *
     * @param info
     */
    @Override
    public void categores(CategoriesP info) {
        // Appends the received categories and builds one fragment per entry, passing its id under
        // "category_id". The fragments are created in category order, which the pager and grid
        // rely on.
        categories.addAll(info.getCategories());

        for (CategorieB b : categories) {
            ArticleFragment fragment = new ArticleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category_id", b.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        //初始化视图
        {
            pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // With the offscreen limit equal to the category count and destroyItem left empty,
            // each page is created once and kept.
            viewPager.setOffscreenPageLimit(categories.size());
            viewPager.setCurrentItem(0);
            // Flags the first category so the grid's highlight matches page 0.
            categories.get(0).setSelect(true);
            tabLayout.setViewPager(viewPager);
            // The cast holds because categories was created as an ArrayList.
            category.setData((ArrayList<CategorieB>) categories);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5
                    , GridLayoutManager.VERTICAL, false);
            categoryRecycler.setLayoutManager(layoutManager);
            categoryRecycler.setAdapter(category);
        }
    }

    /**
     * Serves the prebuilt fragments by position, and takes each page title from the outer
     * categories list at the same index.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {
        private List<ArticleFragment> fragments;

        public ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ArticlePagerAdapter(FragmentManager fm, List<ArticleFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        /**
         * Not calling super means FragmentStatePagerAdapter never removes this fragment or saves
         * its state when the page goes off screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //禁止销毁fragment
        }
    }


    /**
     * Grid of category names. It reads each item by position from the outer categories list rather
     * than from the vo argument, and colours the selected one #34BBFF against #333333 for the
     * rest.
     */
    public class CategoryAdapter extends HeaderFooterAdapter implements View.OnClickListener {
        private Context          context;
        private LayoutInflater   inflater;

        public CategoryAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
            CategoryViewHolder holder = null;
            try {
                holder = new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_activity_article, parent, false));
            } catch (IndexOutOfBoundsException exp) {
                Logger.log("XX", "RecyclerView.ViewHolder:" + exp.toString());
            }
            return holder;
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Object vo) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

            CategorieB categorie = categories.get(position);
            viewHolder.nameText.setText(categorie.getName()+"");
            if (categorie.isSelect()){
                viewHolder.nameText.setTextColor(Color.parseColor("#34BBFF"));
            }else{
                viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
            }
            // Two tags, keyed by resource ids, carry the item and its position to onClick.
            // View.setTag(int, Object) requires a resource id as the key.
            viewHolder.rootLayout.setTag(R.layout.activity_main, categorie);
            viewHolder.rootLayout.setTag(R.layout.item_activity_article, Integer.valueOf(position));
            viewHolder.rootLayout.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            CategorieB categorie = (CategorieB) v.getTag(R.layout.activity_main);
            if (categorie == null){
                return;
            }
            if (v.getId() == R.id.layout_root){
                Integer position =(Integer) v.getTag(R.layout.item_activity_article);
                if (viewPager!=null){
                    viewPager.setCurrentItem(position.intValue());
                    categoryRecycler.setVisibility(View.GONE);
                    for (int i = 0; i < categories.size(); i++) {
                        categories.get(i).setSelect(false);
                    }
                    categorie.setSelect(true);
                    category.notifyDataSetChanged();
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private View rootLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name);
            rootLayout = itemView.findViewById(R.id.layout_root);
        }
    }

    /**
     * The latest reward info. It is set by both the countdown response and the claim response, and
     * read by startCountDown and the claim click.
     */
    private CountDownB countDown;
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Takes getTime as seconds: the timer runs for getTime()*1000 ms and ticks every second. With
     * 90 s left, ss=90 becomes mm=1, ss=30, and the button reads "1:30后可\n领取". With 45 s left it
     * reads "45s后可\n领取".
     */
    private void startCountDown() {
        if (countDown == null) {
            return;
        }

        timer = new CountDownTimer(countDown.getTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clearing the listener on every tick keeps the button from claiming until
                // onFinish installs a new one.
                getButton.setOnClickListener(null);
                long mm = 0;
                long ss = millisUntilFinished / 1000;
                if (ss >= 60) {
                    mm = ss / 60;
                    ss = ss % 60;
                }

                if (mm > 0) {
                    getButton.setText(mm + ":" + ss + "后可\n领取");
                } else {
                    getButton.setText(ss + "s后可\n领取");
                }
            }

            @Override
            public void onFinish() {
                // Shows the bean amount and installs the claim listener. The claim starts the
                // request indicator and sends the reward type as a string.
                getButton.setEnabled(true);
                getButton.setText(countDown.getGolden_bean() + "金豆\n立即领取");
                getButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRequestData();
                        presenter.receiveArticle(countDown.getType() + "");
                    }
                });
            }
        };
        timer.start();
    }

    @Override
    public void getArticlesCountDownSucess(CountDownP p) {
        countDown = p.getData();
        startCountDown();
    }

    @Override
    public void getArticlesReceive(CountDownB b) {
        countDown=b;
        String str = "恭喜你获得" + b.getGolden_bean() + "金豆";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F0C859")), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goldenBeanText.setText(builder);
        layoutGet.setVisibility(View.VISIBLE);
        org.greenrobot.eventbus.EventBus.getDefault().post("event_refesh_task_page");
    }
}
