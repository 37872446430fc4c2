package media.mixer.app.cameraphotoeditor.courveFilters;

/**
 * One tone-curve preset: the name the curve list shows and the raw .acv resource it loads.
 */
public class FilterEffect {
    private String name;
    private int filterfileRaw;

    public FilterEffect(String name, int filterfileRaw) {
        this.name = name;
        this.filterfileRaw = filterfileRaw;
    }

    public String getName() {
        return name;
    }

    public int getFilterfileRaw() {
        return filterfileRaw;
    }
}
