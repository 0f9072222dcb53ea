/*
 * Shows a two-tile grid of connection types, each an icon and a label, and opens the screen for
 * whichever tile was picked. Tapping a tile clears the highlight on every tile, highlights the
 * tapped one and records its position in selectedIndex. chooseConnect then reads selectedIndex. It
 * shows a notice if nothing is picked, and otherwise starts IR_Device for tile 0 or deviceSelected
 * for tile 1. onCreate loads the two backgrounds before tiles are drawn, because the adapter
 * paints each new tile with defaultBackground.
 */
package com.braderia.tvboxlp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class checkConnection extends AppCompatActivity {
    /**
     * Loaded once in onCreate; new tiles get defaultBackground, and a tapped tile gets
     * selectedBackground.
     */
    public Drawable defaultBackground, selectedBackground;
    private Context context;
    private GridView connectGrid;
    /**
     * -1 means no tile picked yet; the click listener sets it to 0 or 1, and chooseConnect
     * branches on it.
     */
    private int selectedIndex = -1;
    /**
     * Scratch reference shared by clearSelection and the click listener; after a tap it holds the
     * highlighted tile's container.
     */
    private LinearLayout selectedContainer;
    private AdController helper;

    /**
     * Looks up gridContainer in each child view the grid currently holds and resets it to
     * defaultBackground; with two tiles on screen this loops twice.
     */
    private void clearSelection() {
        for (int i = 0; i < connectGrid.getChildCount(); i++) {
            selectedContainer = (LinearLayout) connectGrid.getChildAt(i)
                    .findViewById(R.id.gridContainer);
            selectedContainer.setBackground(defaultBackground);
        }
    }

    /**
     * With no pick (-1) it shows a dialog whose text is "Please " plus the title4 string; any
     * index other than -1, 0 or 1 does nothing.
     */
    public void chooseConnect(View view) {
        switch (selectedIndex) {
            case -1:
                AppState
                        .buildNoticeDialog(
                                "Please " + getString(R.string.title4),
                                context)
                        .show();
                break;
            case 0:
                startActivity(new Intent(this, IR_Device.class));
                break;
            case 1:
                startActivity(new Intent(this, deviceSelected.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_connection);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Must be set before the adapter draws tiles, since getView reads defaultBackground.
        defaultBackground = getResources().getDrawable(R.drawable.bg_icon_0);
        selectedBackground = getResources().getDrawable(R.drawable.bg_icon_1);
        connectGrid = (GridView) findViewById(R.id.gridConnect);

        connectGrid.setAdapter(new ConnectionAdapter(this));
        connectGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        // Positions 0 and 1 run the same steps. For example, tapping tile 1 after
                        // tile 0 resets tile 0 to the default background, highlights tile 1 and
                        // sets selectedIndex to 1.
                        switch (position) {
                            case 0:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            case 1:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            default:
                                break;
                        }

                    }
                });

        // Used by chooseConnect to build the notice dialog.
        context = this;

        helper = new AdController(this);

        LinearLayout containLinear = (LinearLayout) findViewById(R.id.containLinear);
        helper.loadBanner(containLinear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back and returns false; other items are passed to the
        // superclass.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Backs the grid with two parallel arrays: icons sets the item count (2), and labels supplies
     * the matching text, read from the outer activity's resources when the adapter is built.
     */
    private class ConnectionAdapter extends BaseAdapter {

        private final Context context;
        private LayoutInflater inflater = null;
        private Integer[] icons = {R.drawable.ic_ir, R.drawable.ic_wifi};
        private String[] labels = {getResources().getString(R.string.ir_connect),
                getResources().getString(R.string.wifi_connect)};

        ConnectionAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and id 0 for every position; the click listener relies only on
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh tile on every call and ignores convertView; the holder is local and
            // is not stored on the view.
            ConnectionViewHolder holder = new ConnectionViewHolder();
            View rowView = inflater.inflate(R.layout.choose_type, null);
            holder.thumbView = (ImageView) rowView
                    .findViewById(R.id.img_thumb);
            holder.titleView = (TextView) rowView.findViewById(R.id.title);
            // A position outside the arrays is logged rather than thrown, leaving the tile without
            // an icon or label.
            try {
                holder.thumbView.setImageResource(icons[position]);
            } catch (Exception e) {
                Log.e("CAST", "getView: " + e);
            }
            try {
                holder.titleView
                        .setText(labels[position]);
            } catch (Exception e) {
                Log.e("CAST", "getView: " + e + ":" + position);
            }
            holder.containerView = rowView.findViewById(R.id.gridContainer);
            // Every inflated tile starts with the default background; the highlight is not
            // reapplied here, while selectedIndex keeps its value.
            holder.containerView.setBackground(defaultBackground);
            return rowView;
        }

        private class ConnectionViewHolder {
            ImageView thumbView;
            public TextView titleView;
            View containerView;
        }
    }
}
