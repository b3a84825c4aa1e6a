/*
 * Click handler set on CategoryFragment's grid. Only the cell position goes on, and it is the same
 * index CategoryAdapter uses to pick the cell's name and icon.
 */
package app.social;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the category of the clicked home grid cell through CategoryFragment.scheduleLoad.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    ItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.scheduleLoad(position);
    }
}
