/*
 * Builds its views once in the constructor, adding the pager and the dot row to the caller's
 * container, and is then driven through setData, which copies the beans, rebuilds pages and dots
 * in refresh and restarts the timer. Auto-play is one self-reposting Runnable on a main-thread
 * Handler; the pager's scroll listener tracks dragging and restarts the timer whenever scrolling
 * settles. Page selection recolours the dots and reports exposure, and the static banChange flag
 * pauses every instance at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.view.SVGAFrescoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：在给定的 RelativeLayout 里放一个 ViewPager 和一排圆点，
 * 每页显示 BaseBannerBean 的图片（bannerImageUrl，没有则 bannerImageRes）。
 * 多于一页时每隔 interval 自动翻到下一页（最后一页回到第一页）；手指拖动时、
 * stopAutoPlay 之后、或 setBanChange(true) 期间不翻页。每显示一页回调一次曝光。
 */
public class BannerView {
    /**
     * 圆点默认尺寸，dp
     */
    public static final int INDICATOR_WIDTH = 6;
    public static final int INDICATOR_HEIGHT = 6;
    public static final int INDICATOR_MARGIN = 4;
    public static final int INDICATOR_BOTTOM_MARGIN = 8;
    /**
     * Milliseconds between automatic page turns, used when interval is not positive.
     */
    public static final int DEFAULT_INTERVAL = 4000;

    /**
     * 为 true 时所有轮播暂停翻页
     */
    public static boolean banChange;

    public interface OnItemClickListener {
        void onItemClick(int position, BaseBannerBean bean);
    }

    public interface OnExposureListener {
        /**
         * 第 start 到 end 页显示出来（一次显示一页，两者相同）
         */
        void onExposure(int start, int end);
    }

    public final BaseActivity activity;
    public final RelativeLayout container;
    public final ViewPager viewPager;
    public final LinearLayout indicatorLayout;
    public final BannerAdapter adapter = new BannerAdapter();
    /**
     * Bound to the main looper so playRunnable changes the pager on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<BaseBannerBean> data = new ArrayList<>();

    public final String event;
    public final ImageView.ScaleType scaleType;
    public final int cornerRadius;
    public final float ratio;
    public final int placeholderRes;
    public final int interval;
    public final int indicatorWidth;
    public final int indicatorHeight;
    public final int indicatorMargin;
    public final int indicatorColor;
    public final int indicatorSelectedColor;

    public OnItemClickListener onItemClickListener;
    public OnExposureListener onExposureListener;
    public boolean autoPlay = true;
    public boolean dragging;
    /**
     * The last string given to needUpdate; starts as null.
     */
    public String dataStr;

    public final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (!banChange && !dragging && data.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the last page it jumps to 0 without animation; e.g. with 3 pages at item 2,
                // next is 3, so item 0 is set with smoothScroll false.
                viewPager.setCurrentItem(next >= data.size() ? 0 : next, next < data.size());
            }
            // Reposts even on skipped ticks, so the loop keeps running until stopAutoPlay removes
            // it.
            handler.postDelayed(this, interval);
        }
    };

    public BannerView(BaseActivity activity, RelativeLayout container, String event) {
        // No rounding, no ratio so the pager fills the container, no margin or placeholder, and
        // the default interval.
        this(activity, container, 0, event, 0f, null, 0, 0);
    }

    /**
     * ratio 大于 0 时轮播高度为宽度乘以 ratio，否则填满 container；margin 为轮播在 container 中的边距（像素）；
     * interval 为 0 时用 DEFAULT_INTERVAL
     */
    public BannerView(BaseActivity activity, RelativeLayout container, int cornerRadius, String event, float ratio,
                      Rect margin, int placeholderRes, int interval) {
        this(activity, container, null, cornerRadius, event, ratio, 0, margin, placeholderRes, interval,
                INDICATOR_WIDTH, INDICATOR_HEIGHT, INDICATOR_MARGIN, INDICATOR_BOTTOM_MARGIN, 0, 0);
    }

    /**
     * scaleType 为 null 时 CENTER_CROP；pageMargin 为页间距（像素）；圆点尺寸为 dp，圆点颜色为 0 时用白色/半透明白
     */
    public BannerView(BaseActivity activity, RelativeLayout container, ImageView.ScaleType scaleType, int cornerRadius,
                      String event, float ratio, int pageMargin, Rect margin, int placeholderRes, int interval,
                      int indicatorWidth, int indicatorHeight, int indicatorMargin, int indicatorBottomMargin,
                      int indicatorColor, int indicatorSelectedColor) {
        this.activity = activity;
        this.container = container;
        this.scaleType = scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType;
        this.cornerRadius = cornerRadius;
        this.event = event;
        this.ratio = ratio;
        this.placeholderRes = placeholderRes;
        // Any interval of 0 or less falls back to DEFAULT_INTERVAL.
        this.interval = interval > 0 ? interval : DEFAULT_INTERVAL;
        // Sizes arrive in dp and are stored in pixels.
        this.indicatorWidth = DensityUtil.dp2px(indicatorWidth);
        this.indicatorHeight = DensityUtil.dp2px(indicatorHeight);
        this.indicatorMargin = DensityUtil.dp2px(indicatorMargin);
        this.indicatorColor = indicatorColor != 0 ? indicatorColor : 0x80FFFFFF;
        this.indicatorSelectedColor = indicatorSelectedColor != 0 ? indicatorSelectedColor : 0xFFFFFFFF;

        viewPager = new RatioViewPager(activity, ratio);
        // A generated id lets the dot row align to the pager's bottom through ALIGN_BOTTOM.
        viewPager.setId(View.generateViewId());
        viewPager.setPageMargin(pageMargin);
        // With a ratio the height is wrap-content because RatioViewPager forces an exact height
        // itself.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ratio > 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        if (margin != null) {
            pagerParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        }
        container.addView(viewPager, pagerParams);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                onShown(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // dragging is true only during a finger drag, which playRunnable checks before
                // turning.
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                // Settling after any scroll, including an automatic one, cancels the pending tick
                // and posts a fresh one, so a full interval passes after each turn; with autoPlay
                // false nothing is posted.
                if (state == ViewPager.SCROLL_STATE_IDLE && autoPlay) {
                    // 手动翻页后从头计时
                    handler.removeCallbacks(playRunnable);
                    handler.postDelayed(playRunnable, BannerView.this.interval);
                }
            }
        });

        indicatorLayout = new LinearLayout(activity);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewPager.getId());
        indicatorParams.bottomMargin = DensityUtil.dp2px(indicatorBottomMargin);
        container.addView(indicatorLayout, indicatorParams);
    }

    public static void setBanChange(boolean ban) {
        banChange = ban;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnExposureListener(OnExposureListener listener) {
        onExposureListener = listener;
    }

    /**
     * dataStr 与上次传入的不同则返回 true（需要 setData），并记下这次的
     */
    public boolean needUpdate(String dataStr) {
        // TextUtils.equals treats two nulls as equal, so a first call with null returns false.
        boolean changed = !TextUtils.equals(dataStr, this.dataStr);
        this.dataStr = dataStr;
        return changed;
    }

    /**
     * 换一组图片，回到第一页；没有数据时隐藏 container
     */
    public void setData(List<? extends BaseBannerBean> list) {
        // The beans are copied into this list, so later changes to the caller's list have no
        // effect until setData runs again.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        container.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        refresh();
        // The dots and the exposure for page 0 are handled directly after the jump rather than
        // left to onPageSelected, which need not fire when the pager already shows item 0.
        viewPager.setCurrentItem(0, false);
        updateIndicator(0);
        if (!data.isEmpty()) {
            onShown(0);
        }
    }

    /**
     * 按当前数据重建页面和圆点，自动轮播开着时重新计时
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        // A single banner gets no dots.
        if (data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                View dot = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                // The margin is split between both sides, e.g. 4 dp becomes 8 px on a 2x screen,
                // giving 4 px on each side.
                params.leftMargin = indicatorMargin / 2;
                params.rightMargin = indicatorMargin / 2;
                indicatorLayout.addView(dot, params);
            }
        }
        updateIndicator(viewPager.getCurrentItem());
        // autoPlay starts true, so setData starts the timer by default; after stopAutoPlay a
        // refresh leaves it stopped.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps only one tick pending however often this is called.
        handler.removeCallbacks(playRunnable);
        handler.postDelayed(playRunnable, interval);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(playRunnable);
    }

    /**
     * A fresh oval drawable per dot on each call; a position outside the dots leaves all of them
     * unselected.
     */
    public final void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? indicatorSelectedColor : indicatorColor);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    public final void onShown(int position) {
        if (onExposureListener != null) {
            onExposureListener.onExposure(position, position);
        }
    }

    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every old page as stale, so notifyDataSetChanged destroys and
            // re-creates all pages instead of reusing them.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup parent, final int position) {
            // Each page is a new image view bound to one bean and its position; the position
            // captured here is what the click listener reports.
            final BaseBannerBean bean = data.get(position);
            SimpleDraweeView imageView = new SimpleDraweeView(activity);
            imageView.getHierarchy().setActualImageScaleType(SVGAFrescoView.toFrescoScaleType(scaleType));
            if (cornerRadius > 0) {
                imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
            }
            if (placeholderRes != 0) {
                // The placeholder always uses center-crop, whatever scaleType is.
                imageView.getHierarchy().setPlaceholderImage(placeholderRes, ScalingUtils.ScaleType.CENTER_CROP);
            }
            // A URL wins over a resource id; with neither, the view shows only the placeholder, if
            // one is set.
            if (!TextUtils.isEmpty(bean.bannerImageUrl)) {
                ImageLoader.loadImage(imageView, bean.bannerImageUrl);
            } else if (bean.bannerImageRes != 0) {
                imageView.setActualImageResource(bean.bannerImageRes);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name, when set, is logged on every click before the listener runs.
                    if (!TextUtils.isEmpty(event)) {
                        Analytics.onEvent(event);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, bean);
                    }
                }
            });
            parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned, which is the page object itself, as
            // isViewFromObject expects.
            parent.removeView((View) object);
        }
    }

    /**
     * ratio 大于 0 时高度按宽度乘以 ratio
     */
    public static class RatioViewPager extends ViewPager {
        public final float ratio;

        public RatioViewPager(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (ratio > 0) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // E.g. a width of 1080 px with ratio 0.4 gives an exact height of 432 px; with
                // ratio 0 or less the parent's height spec is used unchanged.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
