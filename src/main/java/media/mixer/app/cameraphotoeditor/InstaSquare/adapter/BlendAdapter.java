/*
 * Supplies a fixed set of drawable thumbnails to a list-style view. It inflates one row layout per
 * entry and reuses rows through a holder stored in the row's tag. Callers can store a selected
 * index and read it back.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import media.mixer.app.cameraphotoeditor.R;

public class BlendAdapter extends BaseAdapter {
    /**
     * Array index is item position: entry 0 is a distinct drawable before prev1 to prev17, so
     * getCount gives 18 for positions 0 through 17.
     */
    int[] filterThumbnails = {R.drawable.ic_start, R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5,

            R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9,

            R.drawable.prev10, R.drawable.prev11, R.drawable.prev12, R.drawable.prev13,

            R.drawable.prev14, R.drawable.prev15, R.drawable.prev16, R.drawable.prev17,

    };
    Context context;

    private int selectFilter = 0;

    public void setSelectFilter(int id) {
        this.selectFilter = id;
    }

    public int getSelectFilter() {
        return this.selectFilter;
    }

    public BlendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return filterThumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer, not the drawable itself.
        return filterThumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder holder = null;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is saved as the tag. Otherwise the existing holder is taken from the tag, and
        // only the image is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new EffectHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (EffectHolder) convertView.getTag();
        }
        holder.thumbnail.setImageResource(filterThumbnails[position]);


        return convertView;
    }

    class EffectHolder {
        ImageView thumbnail;
    }
}
