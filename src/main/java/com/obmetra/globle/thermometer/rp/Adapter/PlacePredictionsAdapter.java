/*
 * Feeds a ListView from a list of PredictionsData, showing each entry's trimmed address in a
 * predictions_row layout. New rows are inflated once and their views cached in a ViewHolder stored
 * as the row's tag, so recycled rows skip the lookups. Errors in setup and binding are caught and
 * printed instead of thrown.
 */
package com.obmetra.globle.thermometer.rp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.globle.thermometer.rp.R;
import com.obmetra.globle.thermometer.rp.classes.PredictionsData;

import java.util.ArrayList;

public class PlacePredictionsAdapter extends BaseAdapter {


    private Context mContext;
    public LayoutInflater mInflater;
    /**
     * The constructor replaces this with the caller's list, which the adapter reads directly, so
     * the caller's changes show after notifyDataSetChanged.
     */
    ArrayList<PredictionsData> array_predictions = new ArrayList<>();
    /**
     * Holds the item of the most recently bound row and is overwritten on every getView call.
     */
    PredictionsData predictions_data;

    public PlacePredictionsAdapter(Context c, ArrayList<PredictionsData> array_predictions) {
        try {

            this.mContext = c;
            this.array_predictions = array_predictions;
            // The inflater is taken once here and reused for every new row.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public int getCount() {

        return array_predictions.size();
    }

    public PredictionsData getItem(int position) {

        return array_predictions.get(position);
    }

    public long getItemId(int position) {
        // Every item reports 0 as its ID.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        try {

            ViewHolder holder;
            // A null convertView means there is no row to recycle, so one is inflated and its
            // views are cached in a new holder; otherwise the holder comes back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so the root's layout_ attributes are not applied.
                convertView = mInflater.inflate(R.layout.predictions_row, null);

                holder.rel_main_layout = convertView.findViewById(R.id.predictions_row_rel_main);
                holder.txt_place_name = convertView.findViewById(R.id.predictions_row_txt_name);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            predictions_data = getItem(position);

            predictions_data.place_name.trim();
            // A null place_address throws here, and the catch leaves the row showing whatever text
            // it held before.
            String strAddress = predictions_data.place_address.trim();
            // Only the address is shown in the row
            holder.txt_place_name.setText(strAddress);

        } catch (Exception e) {

            e.printStackTrace();
        }
        // Returned even after a caught exception, so it is null if inflating a new row failed.
        return convertView;
    }


    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {

        RelativeLayout rel_main_layout;
        TextView txt_place_name;
    }

}
