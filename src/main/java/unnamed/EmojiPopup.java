/*
 * Builds the emoji panel: it finds viewpager_emoji, splits the parallel LABELS/ICONS tables into
 * pages of PAGE_SIZE, and puts one GridView with an OptionAdapter on each page. A tap sends the
 * adapter's item as a CountLabel to the listener. init must run after the layout holding
 * viewpager_emoji is in place.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qk.flag.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：把表情表按每页 PAGE_SIZE 个分页，放进聊天输入区的 viewpager_emoji，
 * 每页末尾是删除键（OptionAdapter）；点一个格子回调 ItemSelectListener。
 */
public class EmojiPopup {

    /**
     * Each page shows at most PAGE_SIZE emoji cells.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The grid is COLUMNS cells wide.
     */
    public static final int COLUMNS = 7;

    /**
     * LABELS and ICONS are matched by index and must keep the same length and order.
     */
    public static final String[] LABELS = {"微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭",
            "尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐"};
    public static final int[] ICONS = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
            R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9,
            R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14,
            R.drawable.emoji_15, R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19,
            R.drawable.emoji_20};

    public Activity activity;
    public View rootView;
    public ItemSelectListener listener;
    public ViewPager viewPager;

    /**
     * onSelect 与 onItemSelected 是同一个回调，页面实现其中一个
     */
    public interface ItemSelectListener {
        /**
         * The default onSelect forwards to onItemSelected, so a listener may implement either one.
         * If it overrides onSelect, onItemSelected is not called.
         */
        default void onSelect(CountLabel item) {
            onItemSelected(item);
        }

        default void onItemSelected(CountLabel item) {
        }
    }

    public EmojiPopup(Activity activity, ItemSelectListener listener) {
        this(activity, null, listener);
    }

    public EmojiPopup(Activity activity, View rootView, ItemSelectListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }

    public String getLabel(int index) {
        // An out-of-range index gives null, and getIcon gives 0 in the same case.
        return index >= 0 && index < LABELS.length ? LABELS[index] : null;
    }

    public int getIcon(int index) {
        return index >= 0 && index < ICONS.length ? ICONS[index] : 0;
    }

    public void init() {
        // A given rootView is searched first. Otherwise the activity's own views are used.
        viewPager = rootView != null ? rootView.findViewById(R.id.viewpager_emoji) : activity.findViewById(R.id.viewpager_emoji);
        // Without the pager in the layout, init does nothing and no pages are built.
        if (viewPager == null) return;
        final List<View> pages = new ArrayList<>();
        // This rounds up: 20 labels make 1 page, and 21 would make 2.
        int pageCount = (LABELS.length + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int page = 0; page < pageCount; page++) {
            GridView grid = new GridView(activity);
            grid.setNumColumns(COLUMNS);
            final OptionAdapter adapter = new OptionAdapter(activity, this, page, PAGE_SIZE);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // The cast depends on OptionAdapter.getItem returning a CountLabel for
                        // every position, including the delete key.
                        listener.onSelect((CountLabel) adapter.getItem(position));
                    }
                }
            });
            pages.add(grid);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, so the object from instantiateItem is the view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
