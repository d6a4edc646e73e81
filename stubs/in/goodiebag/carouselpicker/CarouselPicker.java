// Small working replacement for the carousel picker library (not served here): a ViewPager whose
// selected item stands in the middle third, between its neighbours, reporting each selection.
package in.goodiebag.carouselpicker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class CarouselPicker extends ViewPager {

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setPageMargin((int) (16 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec) / 3;
        setPadding(side, 0, side, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface PickerItem {
        int getDrawable();
    }

    public static class DrawableItem implements PickerItem {
        private final int drawable;

        public DrawableItem(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }
    }

    /** Shows each item's image; textColor is for text items, which this replacement has none of. */
    public static class CarouselViewAdapter extends PagerAdapter {
        private final Context context;
        private final List<PickerItem> items;

        public CarouselViewAdapter(Context context, List<PickerItem> items, int textColor) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(context);
            view.setImageResource(items.get(position).getDrawable());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
