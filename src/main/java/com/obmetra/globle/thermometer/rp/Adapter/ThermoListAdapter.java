/*
 * Lists thermometer theme images by drawable name in rows one third of the display height tall,
 * and marks the theme stored for the current settings screen. On each bind it picks the phone,
 * city or room theme key from AppHelper.select_setting_type and reads the stored theme number.
 * Item clicks pass the holder's adapter position to onThemeselectItem, which a subclass implements
 * to store the choice.
 */
package com.obmetra.globle.thermometer.rp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmetra.globle.thermometer.rp.AppHelper;
import com.obmetra.globle.thermometer.rp.R;
import com.obmetra.globle.thermometer.rp.StoredPreferencesValue;

public abstract class ThermoListAdapter extends RecyclerView.Adapter<ThermoListAdapter.BGHolder> {

    Context mContext;
    private String[] thermoarray;
    /**
     * 1-based theme number read on each bind; it keeps its previous value when select_setting_type
     * matches none of the three cases.
     */
    int selectedthermo;

    public ThermoListAdapter(Context mContext, String[] thermoarray) {
        this.mContext = mContext;
        this.thermoarray = thermoarray;
    }

    @Override
    public BGHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_list_item, parent, false);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // For example, a 2400-pixel-tall display gives 800-pixel rows, so about three fit on
            // screen.
            params.height = wm.getDefaultDisplay()
                    .getHeight()/3;
        }
        return new BGHolder(v);
    }

    @Override
    public void onBindViewHolder(BGHolder holder, final int position) {

        // Read again on every bind so a newly stored theme shows after notifyDataSetChanged; a
        // null select_setting_type makes this String switch throw NullPointerException.
        switch (AppHelper.select_setting_type) {
            case "phone_setting":
                selectedthermo = StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME,mContext);

                break;
            case  "city_setting":
                selectedthermo =  StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_CITY_THERMO_THEME,mContext);

                break;
            case  "room_setting":
                selectedthermo =  StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_ROOM_THERMO_THEME,mContext);

                break;
        }

        Glide.with(mContext).load(getImage(thermoarray[position])).into(holder.img_bg);

        // Stored theme numbers are 1-based
        if(selectedthermo == position + 1) {
            // With stored theme 3, only the item at position 2 shows the marker.
            holder.img_selection.setVisibility(View.VISIBLE);
        } else {
           holder.img_selection.setVisibility(View.INVISIBLE);
    }

    }

    @Override
    public int getItemCount() {
        return thermoarray.length;
    }

    public class BGHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_bg,img_selection;

        public BGHolder(View itemView) {
            super(itemView);
            img_bg = itemView.findViewById(R.id.img_bg);
            img_selection=itemView.findViewById(R.id.ic_selection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition returns NO_POSITION (-1) when the holder has been removed
            // before the click is handled.
            onThemeselectItem(getAbsoluteAdapterPosition(),v);
        }
    }
    /**
     * Receives the 0-based position of the clicked item and its view; ThermometerThemeActivity
     * stores position + 1 to match the 1-based numbers compared in onBindViewHolder.
     */
    public abstract  void onThemeselectItem(int position,View view);

    /**
     * Returns the drawable ID for the name in this app's package, or 0 when no drawable matches.
     */
    public int getImage(String imageName) {

        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    }
