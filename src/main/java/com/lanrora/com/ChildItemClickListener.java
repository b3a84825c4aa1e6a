/*
 * When the network is available, opens LoginPage for the clicked grid item, passing its URL, image
 * name, name and flag 1; otherwise it shows a short toast.
 */
package com.lanrora.com;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.modelstorage.model.ModelItem;
import utils.NetworkUtils;

class ChildItemClickListener implements View.OnClickListener {
    final ChildGridAdapter adapter;
    final TextView imageNameView;
    final TextView urlView;
    final ModelItem item;

    ChildItemClickListener(ChildGridAdapter adapter, TextView imageNameView, TextView urlView, ModelItem model) {
        this.adapter = adapter;
        this.imageNameView = imageNameView;
        this.urlView = urlView;
        item = model;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.activity)) {//for checking network availability

            String channelImg = imageNameView.getText().toString();
            // Takes the third slash-separated segment and drops everything from its first dot,
            // e.g. res/drawable/icon.png gives icon. Text with fewer than three segments throws
            // ArrayIndexOutOfBoundsException.
            String imageName = channelImg.split("/")[2].split("\\.")[0];
            String url = urlView.getText().toString();
            Intent intent = new Intent(adapter.activity, LoginPage.class);
            intent.putExtra("Url", url);
            intent.putExtra("Image", imageName);
            // Flag 1 makes LoginPage resolve Image as a drawable name rather than load it with the
            // image loader.
            intent.putExtra("flag", "1");//for icons
            intent.putExtra("name", item.getName());
            adapter.activity.startActivity(intent);

        } else {

            Toast.makeText(adapter.activity, "Network is not available.", Toast.LENGTH_SHORT).show();

        }

    }
}
