/*
 * Binds a list of color strings to swatch rows, and a tap paints the shared blur image view in
 * SquareMainFragment with that color. onBindViewHolder writes each row's position into the swatch
 * tag as text. The click listener, set once per holder, reads that tag back to find the color, so
 * a row must be bound before a tap can resolve. Each string is parsed as a decimal int and used
 * directly as an ARGB color.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import media.mixer.app.cameraphotoeditor.InstaSquare.fragments.SquareMainFragment;
import media.mixer.app.cameraphotoeditor.R;

public class SquareColorAdapter extends RecyclerView.Adapter<SquareColorAdapter.MyViewHolder> {
    public ArrayList<String> dataSet;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView colorView;

        public MyViewHolder(View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.imgPIPFramePreview);
            // The listener reads the position from the tag instead of capturing it, so one
            // listener serves whatever position the recycled holder is currently bound to.
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int position = Integer.parseInt(view.getTag().toString());
                        // The drawable, bitmap and background resource are cleared first so that
                        // only the solid color set below shows. Any failure here, such as a
                        // non-numeric string or a tag not yet set, is caught and printed.
                        SquareMainFragment.imageViewBlur.setImageDrawable(null);
                        SquareMainFragment.imageViewBlur.setImageBitmap(null);
                        SquareMainFragment.imageViewBlur.setBackgroundResource(android.R.color.transparent);
                        SquareMainFragment.imageViewBlur.setBackgroundColor(Integer.parseInt(dataSet.get(position)));
                        Log.e("Color Code :", " " + Integer.parseInt(dataSet.get(position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public SquareColorAdapter(ArrayList<String> arrayList, Context context) {
        this.dataSet = arrayList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_color_card_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        ImageView imageView = myViewHolder.colorView;
        imageView.setTag("" + position);
        // For example, "-16777216" parses to 0xFF000000, which is opaque black. A string that is
        // not decimal or is outside int range throws from here, outside any catch.
        imageView.setBackgroundColor(Integer.parseInt(dataSet.get(position)));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
