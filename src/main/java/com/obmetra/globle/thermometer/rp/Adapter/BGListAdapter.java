/*
 * Shows a grid of background images, each named by a drawable resource, in rows half the display
 * width tall. Each row marks the item whose position equals selectedbg. Tapping an item refreshes
 * the list and then closes the hosting Activity.
 */
package com.obmetra.globle.thermometer.rp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmetra.globle.thermometer.rp.R;

public class BGListAdapter extends RecyclerView.Adapter<BGListAdapter.BGHolder> {

    Context mContext;
    private String[] bgarray;
    /**
     * Adapter position that gets the selection marker, compared directly with the 0-based position
     * in onBindViewHolder.
     */
    int selectedbg;

    public BGListAdapter(Context mContext, String[] bgarray) {
        this.mContext = mContext;
        this.bgarray = bgarray;
    }

    @Override
    public BGHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_list_item, parent, false);
        // The params come from the parent passed to inflate; when present, the height is set to
        // half the display width, e.g. a 1080-pixel-wide display gives 540-pixel rows.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            params.height = wm.getDefaultDisplay()
                    .getWidth()/2;
        }
        return new BGHolder(v);
    }

    @Override
    public void onBindViewHolder(BGHolder holder, final int position) {
        // getImage turns the array entry into a drawable ID, which Glide loads into the reused
        // holder's image view.
        Glide.with(mContext).load(getImage(bgarray[position])).into(holder.img_bg);

        // Both branches set visibility because holders are recycled, and INVISIBLE keeps the
        // marker's space so rows do not shift.
        if(selectedbg == position) {
            holder.img_selection.setVisibility(View.VISIBLE);
        } else {
           holder.img_selection.setVisibility(View.INVISIBLE);
    }
    }

    @Override
    public int getItemCount() {
        return bgarray.length;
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
            // mContext is cast to Activity, so the adapter must be built with an Activity context
            // or the click throws ClassCastException.
            notifyDataSetChanged();
            ((Activity)mContext).finish();
        }
    }

    /**
     * Looks up a drawable by name in this app's package and returns 0 when no drawable has that
     * name.
     */
    public int getImage(String imageName) {

        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }
    }
