/*
 * Feeds a grid with trending playlist models, one cell per model showing its title and a
 * background image that Picasso loads from its URL. The list starts empty. setItems replaces it
 * whole and redraws the grid, and getModels returns the same list the grid reads, which the
 * fragment uses to look up a clicked cell's model.
 */
package com.renvovik.stream.feature.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovik.stream.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChartPlaylistGridAdapter extends BaseAdapter {

    private ArrayList<TrendingPlaylistModel> models = new ArrayList<>();

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public TrendingPlaylistModel getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendingPlaylistModel model = getItem(position);
        // Reuses a recycled cell when one is offered and inflates only otherwise; the views inside
        // are looked up again on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.griditem_trending_playlist, parent, false);
        TextView tvPLname = (TextView) convertView.findViewById(R.id.tvPlaylistName);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ivBackground);
        Picasso.with(imageView.getContext()).load(model.imageUrl).into(imageView);
        tvPLname.setText(model.title);
        return convertView;
    }

    public ArrayList<TrendingPlaylistModel> getModels() {
        return models;
    }

    public void setItems(ArrayList<TrendingPlaylistModel> items) {
        this.models = items;
        this.notifyDataSetChanged();
    }
}
