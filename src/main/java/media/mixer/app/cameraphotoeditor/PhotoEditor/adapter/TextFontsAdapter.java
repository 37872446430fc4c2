/*
 * Lists the font files under assets/fonts, each row showing sample text in its own typeface.
 * Tapping a row applies that typeface to the filters fragment's static textbubble. The font list
 * and context are static and replaced by each new adapter, so the click listeners, built once per
 * holder, read whichever list was passed last. The tag that each bind writes is how a listener
 * finds its row.
 */
package media.mixer.app.cameraphotoeditor.PhotoEditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import media.mixer.app.cameraphotoeditor.PhotoEditor.fragments.PhotoEditorFiltersFragment;
import media.mixer.app.cameraphotoeditor.R;

public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {

    public static ArrayList<String> fontsaArrayList;
    private static Context mContext;

    public TextFontsAdapter(ArrayList<String> fontsArrayList, Context mContext) {
        // Both assignments go to static fields through this, so a second adapter overwrites what
        // earlier adapters and their holders read.
        this.fontsaArrayList = fontsArrayList;
        this.mContext = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xpro_font_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * The position is stored as a string tag because the holder's listener is built once and
     * recycled rows change position. The listener parses the tag back to pick the file the row now
     * shows.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // set data in textview
        holder.fontLabel.setTag("" + position);
        holder.fontLabel.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(position)));
        holder.fontLabel.setText("Abcd");


    }

    @Override
    public int getItemCount() {
        return fontsaArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fontLabel;

        public MyViewHolder(View view) {
            super(view);

            fontLabel = (TextView) view.findViewById(R.id.txtfonts);

            fontLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // Any failure, such as a missing asset, a bad tag or a null textbubble, is
                        // caught and printed, leaving the bubble's font unchanged.
                        PhotoEditorFiltersFragment.textbubble.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(Integer.parseInt(v.getTag().toString()))));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


        }

    }
}
