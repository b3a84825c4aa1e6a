/*
 * Adapts a list of ModelItem to grid cells, each showing the item's image, name, URL and
 * image-resource text, with a click listener bound to that item. Cells are inflated once and then
 * reused through convertView. The inflater is fetched lazily from the activity.
 */
package com.lanrora.com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrora.SocialClub.R;
import com.modelstorage.model.ModelItem;

import java.util.List;

public class ChildGridAdapter extends BaseAdapter {

	/**
	 * Package-visible so ChildItemClickListener can use it as the context for starting activities
	 * and showing toasts.
	 */
	Activity activity;
	private List<ModelItem> items;
	private LayoutInflater inflater;

    public ChildGridAdapter(Activity activity, List<ModelItem> items) {
        this.activity = activity;
        this.items = items;
    }

    class ViewHolder
	{

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        ImageView image;
        TextView text, imageNameView, urlView;
		if (inflater == null)
		{
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}
		if (convertView == null)
		{
			// A null root means the layout is inflated without a parent.
			convertView = inflater.inflate(R.layout.adapter_view_child, null);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

        image = (ImageView) convertView.findViewById(R.id.picture);
        urlView = (TextView) convertView.findViewById(R.id.Url);
        text = (TextView) convertView.findViewById(R.id.text);
        imageNameView = (TextView) convertView.findViewById(R.id.Image);
        /**
         * Layouts
         * **/
        LinearLayout parentPanel = (LinearLayout) convertView.findViewById(R.id.parentPanel);

        // Every field and the listener are rebound on each call, so a recycled cell does not show
        // or open the item it held before.
        ModelItem model = items.get(position);

        image.setImageResource(model.getImageResId());//set the image resource
        urlView.setText(model.getUrl());
        text.setText(model.getName());
        // setText with an int treats the value as a resource id and shows the text it resolves to;
        // the click listener later parses this text.
        imageNameView.setText(model.getImageResId());

        //set the listener to the panel when the item is clicked
        parentPanel.setOnClickListener(new ChildItemClickListener(this,imageNameView,urlView,model));

        return convertView;
    }
}
