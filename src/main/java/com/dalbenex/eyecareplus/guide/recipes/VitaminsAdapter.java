/*
 * Backs a list or grid style AdapterView with one ImageView per vitamin code in the given list,
 * which is kept by reference. getView reuses a recycled view when one is passed. Otherwise it
 * builds an ImageView sized from the vitamins_width and vitamins_height dimensions. It then asks
 * badge for the drawable. Item ids are just positions.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.R;

import java.util.List;

/**
 * The recipe's vitamin badges, one image per vitamin code ("A", "C", "LZ", ...); an unknown code
 * shows the A badge.
 */
public class VitaminsAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> vitamins;

    public VitaminsAdapter(Context context, List<String> vitamins) {
        this.context = context;
        this.vitamins = vitamins;
    }

    @Override
    public int getCount() {
        return vitamins.size();
    }

    @Override
    public Object getItem(int position) {
        return vitamins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this method returns is an ImageView, so a recycled one can be cast back.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // AbsListView.LayoutParams is the type that list and grid parents expect. The
            // dimensions come back already converted to pixels for the screen density.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.vitamins_width),
                    context.getResources().getDimensionPixelSize(R.dimen.vitamins_height)));
        }
        imageView.setImageResource(badge(vitamins.get(position)));
        return imageView;
    }

    private static int badge(String vitamin) {
        // Matching ignores case, so "fe" and "Fe" both give the fe badge. A null code throws. L, Z
        // and LZ share one badge. Any unmatched code, such as "K", falls through to the A badge.
        switch (vitamin.toUpperCase()) {
            case "B6": return R.drawable.b6;
            case "B12": return R.drawable.b12;
            case "BS": return R.drawable.bs;
            case "C": return R.drawable.c;
            case "CA": return R.drawable.ca;
            case "D": return R.drawable.d;
            case "E": return R.drawable.e;
            case "FE": return R.drawable.fe;
            case "LZ": case "L": case "Z": return R.drawable.lz;
            case "OM": return R.drawable.vitmain_omega3;
            case "P": return R.drawable.p;
            default: return R.drawable.a;
        }
    }
}
