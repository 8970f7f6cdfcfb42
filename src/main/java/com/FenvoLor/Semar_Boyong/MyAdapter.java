/*
 * Shows the song titles from the shared static SettingsClass.data list in a list view, with one
 * mylist3 row per entry.
 */
package com.FenvoLor.Semar_Boyong;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

//class for storing elements to the listview
public class MyAdapter extends ArrayAdapter {
    private final Activity context;
    public MyAdapter(Activity context){
        super(context, R.layout.mylist3, SettingsClass.data);
        this.context=context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row on every call without reusing the passed view, and takes the title at
        // this position from SettingsClass.data.
        LayoutInflater inflater=context.getLayoutInflater();
        View row=inflater.inflate(R.layout.mylist3,null,true);
        TextView txtsurat=row.findViewById(R.id.txtsurat);
        txtsurat.setText(SettingsClass.data.get(position).getJudulLagu());

        return row;
    }
}
