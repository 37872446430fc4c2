/*
 * Feeds a list view with one item per curve preset. The selected position lives in the adapter.
 * setSelectFilter changes it and asks the list to redraw, and getView colours only the item at
 * that position. Every item shows the same background bitmap, which the caller passes in once.
 */
package media.mixer.app.cameraphotoeditor.courveFilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The curve list: one item per filter, its name over the given bitmap. The selected item gets a
 * highlighted background; item 0 starts selected, as the screens load curve 0 first.
 */
public class FilterAdapter extends BaseAdapter {
    Context context;
    List<FilterEffect> filterEffects;
    Bitmap background;
    /**
     * Position of the highlighted item. It is never checked against the list size, so a position
     * past the end highlights nothing.
     */
    private int selectFilter = 0;

    public FilterAdapter(Context context, List<FilterEffect> filterEffects, Bitmap background) {
        this.context = context;
        this.filterEffects = filterEffects;
        this.background = background;
    }

    /**
     * notifyDataSetChanged makes the list call getView again, which moves the highlight to the new
     * position.
     */
    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        notifyDataSetChanged();
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    @Override
    public int getCount() {
        return filterEffects.size();
    }

    @Override
    public Object getItem(int position) {
        return filterEffects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A 64 dp square in pixels. At a density of 2.0 this is 128 px, for both the label width
        // and the thumbnail.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(4, 4, 4, 4);
        TextView name = new TextView(context);
        name.setText(filterEffects.get(position).getName());
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(background);
        item.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        // Every other item gets a transparent background, so moving the selection clears the
        // previous highlight on redraw.
        item.setBackgroundColor(position == selectFilter ? Color.parseColor("#e66249") : Color.TRANSPARENT);
        return item;
    }
}
