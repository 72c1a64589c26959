// A replacement written for this project, standing for achartengine's CategorySeries
// (org.achartengine.model): named values, one per pie slice.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Items can only be added and read here, while achartengine's CategorySeries can also set, remove
 * and clear them.
 */
public class CategorySeries {
    private final String mTitle;
    private final List<String> mCategories = new ArrayList<>();
    private final List<Double> mValues = new ArrayList<>();

    public CategorySeries(String title) {
        mTitle = title;
    }

    public void add(String category, double value) {
        mCategories.add(category);
        mValues.add(value);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getItemCount() {
        return mValues.size();
    }

    public String getCategory(int index) {
        return mCategories.get(index);
    }

    public double getValue(int index) {
        return mValues.get(index);
    }
}
