/*
 * Builds the fixed list of tone-curve presets behind one lazily created shared instance. Each
 * preset pairs a display name with a raw curve resource. The curve list and the editor screens
 * index into this list by position.
 */
package media.mixer.app.cameraphotoeditor.courveFilters;

import java.util.ArrayList;
import java.util.List;

import media.mixer.app.cameraphotoeditor.R;

/**
 * The app's curve presets. The order is fixed: index 0 is the unchanged picture, which the screens
 * load first, and the DSLR modes read indexes 2, 3 and 11.
 */
public class EffectService {
    /**
     * Created on the first getInst call and kept for the life of the process.
     */
    private static EffectService inst;

    public static EffectService getInst() {
        if (inst == null) {
            inst = new EffectService();
        }
        return inst;
    }

    /**
     * Each call returns a new list of new FilterEffect objects, so a caller can change its own
     * list without affecting another's. Moving an entry shifts the indexes that the screens load
     * by position.
     */
    public List<FilterEffect> getLocalFilters() {
        List<FilterEffect> filters = new ArrayList<FilterEffect>();
        filters.add(new FilterEffect("Original", R.raw.ap_none));
        filters.add(new FilterEffect("Bright", R.raw.curve_bright));
        filters.add(new FilterEffect("Soft", R.raw.curve_soft));
        filters.add(new FilterEffect("Contrast", R.raw.curve_contrast));
        filters.add(new FilterEffect("Dark", R.raw.curve_dark));
        filters.add(new FilterEffect("Fade", R.raw.curve_fade));
        filters.add(new FilterEffect("Warm", R.raw.curve_warm));
        filters.add(new FilterEffect("Cool", R.raw.curve_cool));
        filters.add(new FilterEffect("Rose", R.raw.curve_rose));
        filters.add(new FilterEffect("Lime", R.raw.curve_lime));
        filters.add(new FilterEffect("Matte", R.raw.curve_matte));
        filters.add(new FilterEffect("Vivid", R.raw.curve_vivid));
        return filters;
    }
}
