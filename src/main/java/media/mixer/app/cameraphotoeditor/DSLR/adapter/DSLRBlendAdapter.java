/*
 * Shows one preview image per entry of a fixed table of drawable ids, recycling each inflated row
 * through a holder kept in the view's tag; callers can also store and read a selected index
 * through the accessor pair.
 */
package media.mixer.app.cameraphotoeditor.DSLR.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import media.mixer.app.cameraphotoeditor.R;

public class DSLRBlendAdapter extends BaseAdapter {


    Context context;


    /**
     * Eighteen entries, so getCount is 18 and positions run from 0 to 17; index 0 is the start
     * icon, not a preview.
     */
    int[] previewIds = {R.drawable.ic_start, R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5, R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9, R.drawable.prev10, R.drawable.prev11, R.drawable.prev12, R.drawable.prev13, R.drawable.prev14, R.drawable.prev15, R.drawable.prev16, R.drawable.prev17};

    /**
     * Starts at 0 and is only stored and returned here.
     */
    private int selectFilter = 0;

    public DSLRBlendAdapter(Context context) {
        this.context = context;
    }


    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    @Override
    public int getCount() {
        return previewIds.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed drawable id rather than a view or bitmap.
        return previewIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder holder;
        // With no recycled row, the row is inflated and its image view is looked up once and kept
        // in the tag, so later rebinds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new EffectHolder();
            holder.filterImage = (ImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (EffectHolder) convertView.getTag();
        }



        // Set on every call, whether the row is new or reused, so a recycled row never keeps the
        // image of its previous position.
        holder.filterImage.setImageResource(previewIds[position]);

        return convertView;
    }

    class EffectHolder {
        ImageView filterImage;
    }



}
