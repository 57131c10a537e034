/*
 * Adapts an array of text items to CheckedTextView rows inflated from textlistitem, checking only
 * the row whose position equals the index given at construction.
 */
package com.obmetra.globle.thermometer.rp.classes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.obmetra.globle.thermometer.rp.R;

public class TextArrayAdapter extends ArrayAdapter<CharSequence>
{
    private int index = 0;

    public TextArrayAdapter(Context context, int textviewid, CharSequence[] objects, int checkindex)
    {
        super(context, textviewid, objects);
        index = checkindex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.textlistitem, parent, false);

        CheckedTextView checked = rowView.findViewById(R.id.check);

        CharSequence text = getItem(position);

        checked.setText(text);

        // Example: checkindex 2 checks the third row; a negative or too large index checks none,
        // and other rows keep the layout's default state.
        if(position == index)
            checked.setChecked(true);

        return rowView;
    }
}
