// Stand-in for the ms banner library (not served by any registry): a ViewPager in a frame whose
// pages the given creator makes, one per item; style 0 has no indicator, any other a page count.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item in a ViewPager, each page built by the creator when needed. a(items,
 * creator), a(style) and b(page) only store values that g() applies, so g() comes after them; g()
 * installs the adapter, opens firstPage and shows a page/count indicator, one-based, unless style
 * is 0.
 */
public class Banner extends FrameLayout {

    public interface HolderCreator {
        View createView(Context context, int position, Object data);
    }

    public final ViewPager viewPager;
    public final TextView indicator;
    public List<?> items = new ArrayList<>();
    public HolderCreator creator;
    public int style;
    public int firstPage;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + items.size());
            }
        });
    }

    public void a(List<?> items, HolderCreator creator) {
        this.items = items;
        this.creator = creator;
    }

    public void a(int style) {
        this.style = style;
    }

    public void c(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void a(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(false, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void b(int page) {
        firstPage = page;
    }

    public void g() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = creator.createView(getContext(), position, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(firstPage);
        indicator.setText((firstPage + 1) + "/" + items.size());
        indicator.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }
}
