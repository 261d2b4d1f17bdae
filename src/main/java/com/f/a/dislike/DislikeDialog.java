/*
 * A custom dislike dialog for TT ads that lists filter words as centred black text rows. The
 * constructor flattens the nested filter-word tree into its leaves, and the adapter reads that
 * flat list. Tapping a row dismisses the dialog and then passes the chosen word to the listener,
 * if one is set. getTTDislikeListViewIds tells the base class which list view in
 * dlg_dislike_custom it manages.
 */
package com.f.a.dislike;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    private OnDislikeItemListener itemListener;
    /**
     * Never null: flattenFilterWords returns an empty list for null input.
     */
    final List<FilterWord> filterWords;
    public DislikeDialog(Context context, List<FilterWord> filterWordList) {
        super(context);

        //铺平过滤词
        filterWords = flattenFilterWords(filterWordList);
    }

    public void setOnDislikeListener(OnDislikeItemListener listener) {
        itemListener = listener;
    }

    /**
     * Recursively keeps only leaf words. Example: A with options [B, C], followed by plain D,
     * gives [B, C, D]; A itself is dropped, and deeper nesting is flattened the same way.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWordList) {
        List<FilterWord> flattened = new ArrayList<>();
        if (filterWordList != null) {
            for (FilterWord filterWord : filterWordList) {
                if (filterWord.hasSecondOptions()) {
                    flattened.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flattened.add(filterWord);
                }
            }
        }
        return flattened;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = (TTDislikeListView) findViewById(ResourceIds.ResId.lv_dislike_custom);
        listView.setAdapter(new DislikeAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on any tap, even when no listener is set.
                dismiss();
                if (itemListener != null) {
                    FilterWord filterWord = null;
                    // If the lookup or cast fails, the listener still fires, with null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {

                    }
                    itemListener.onItemSelected(filterWord);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.ResLayout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{ResourceIds.ResId.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public interface OnDislikeItemListener {
        void onItemSelected(FilterWord filterWord);
    }

    class DislikeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is ignored, so a new TextView is built for every row. The padding of 40 is
         * in pixels, not dp.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }
}
