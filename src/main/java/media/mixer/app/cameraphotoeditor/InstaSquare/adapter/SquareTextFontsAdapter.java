/*
 * Lists font file names from the assets fonts folder, showing each row's sample text in its own
 * typeface. A tap applies that typeface to the shared text view in SquareMainFragment. The list
 * and context are static, so every holder's click listener reads them without an adapter
 * reference. Constructing a new adapter replaces both for all existing holders.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import media.mixer.app.cameraphotoeditor.InstaSquare.fragments.SquareMainFragment;
import media.mixer.app.cameraphotoeditor.R;

public class SquareTextFontsAdapter extends RecyclerView.Adapter<SquareTextFontsAdapter.MyViewHolder> {
    public static ArrayList<String> fontsaArrayList;
    private static Context mContext;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fontView;

        public MyViewHolder(View view) {
            super(view);
            this.fontView = (TextView) view.findViewById(R.id.txtfonts);
            fontView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // The tag holds the bound position as text, so a tag of "2" loads "fonts/"
                        // plus the third name in the list. A missing asset or a bad tag throws,
                        // and the exception is caught and printed.
                        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(Integer.parseInt(view.getTag().toString())));
                        SquareMainFragment.textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public SquareTextFontsAdapter(ArrayList<String> arrayList, Context context) {
        this.fontsaArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_font_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        TextView textView = myViewHolder.fontView;
        textView.setTag("" + position);
        // Each bind loads the typeface from assets anew. A missing font file throws out of the
        // bind, outside any catch.
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(position)));
        // Every row shows the same sample string, so rows differ only in typeface.
        textView.setText("Abcd");
    }

    @Override
    public int getItemCount() {
        return fontsaArrayList.size();
    }
}
