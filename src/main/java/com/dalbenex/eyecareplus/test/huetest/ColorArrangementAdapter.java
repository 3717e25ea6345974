/*
 * Supplies the grid of color tiles for a hue-ordering test. tiles fixes 28 slots: 16 colored tiles
 * with correctIndex 0-15, and white placeholders between them that isEnabled switches off. getView
 * builds one tile view per slot from tiles. shuffleCollection reorders colored slots of a list by
 * random swaps. getRowNeighbor and getColumnNeighbor map a colored slot to an adjacent colored
 * slot, stepping over the placeholders. Every method depends on the same hard-coded slot numbers.
 */
package com.dalbenex.eyecareplus.test.huetest;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

@SuppressLint("NewApi")
@TargetApi(11)
public class ColorArrangementAdapter extends BaseAdapter {
    private Context mContext;
    float dropX;
    float dropY;

    public ColorArrangementAdapter(Context c) {
        mContext = c;
    }

    /**
     * Order and length are positional. isEnabled, shuffleCollection, getRowNeighbor and getColumnNeighbor
     * hard-code these slot numbers, so adding or removing an entry breaks them. Placeholders use
     * color -1, which as an Android color int is opaque white, and iconResId -1 for no background
     * image.
     */
    public ArrayList<ColorTile> tiles = new ArrayList<ColorTile>(Arrays.asList(
            new ColorTile(Color.rgb(137, 125, 184), new Point2(-21.54, -38.39), 0, -1), new ColorTile(-1, new Point2(0, 0), -1, -1),
            new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1),
            new ColorTile(Color.rgb(143, 111, 164), new Point2(-23.26, -25.56), 1, -1),
            new ColorTile(Color.rgb(146, 112, 153), new Point2(-22.41, -15.53), 2, -1),
            new ColorTile(Color.rgb(156, 109, 137), new Point2(-23.11, -7.45), 3, -1),
            new ColorTile(Color.rgb(159, 109, 124), new Point2(-22.45, 1.1), 4, -1),
            new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1),
            new ColorTile(Color.rgb(158, 110, 111), new Point2(-21.76, 7.35), 5, -1),
            new ColorTile(Color.rgb(88, 132, 115), new Point2(-14.08, 18.74), 6, -1),
            new ColorTile(Color.rgb(108, 129, 100), new Point2(-2.72, 28.13), 7, -1),
            new ColorTile(Color.rgb(131, 123, 93), new Point2(14.84, 31.13), 8, -1),
            new ColorTile(Color.rgb(144, 118, 96), new Point2(23.87, 26.35), 9, -1),
            new ColorTile(Color.rgb(63, 135, 130), new Point2(31.82, 14.76), 10, -1),
            new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1),
            new ColorTile(Color.rgb(59, 134, 144), new Point2(31.42, 6.99), 11, -1),
            new ColorTile(Color.rgb(57, 133, 156), new Point2(29.79, 0.10), 12, -1),
            new ColorTile(Color.rgb(59, 132, 167), new Point2(26.64, -9.38), 13, -1),
            new ColorTile(Color.rgb(53, 131, 180), new Point2(22.92, -18.65), 14, -1),
            new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1), new ColorTile(-1, new Point2(0, 0), -1, -1),
            new ColorTile(Color.rgb(55, 129, 193), new Point2(11.20, -24.61), 15, -1)
    ));

    public int getCount() {
        return tiles.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {

        return 0;

    }

    /**
     * Returning false tells list views to ask isEnabled about each position instead of treating
     * every slot as selectable.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        // The disabled set is the placeholders plus slot 0, so the first colored tile is disabled
        // too.
        if ((position <= 3 && position >= 0) ||
                (position >= 8 && position <= 10) ||
                (position >= 17 && position <= 19) ||
                (position >= 24 && position <= 26
                ))
            return false;
        else return true;
    }

    // inflate a color tile sized to a seventh of the screen width for each position
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            View row = new View(mContext);
            gridView = inflater.inflate(R.layout.colortile, null);

            ImageView imageView = (ImageView) gridView.findViewById(R.id.colorTile);
            // Only slot 0 gets the start arrow, and the iconResId check below skips slot 0.
            if (position == 0)
                imageView.setImageResource(R.drawable.startarrow);
            if (tiles.get(position).iconResId != -1 && position != 0) {
                imageView.setBackgroundResource(tiles.get(position).iconResId);
            }
            gridView.setBackgroundColor(tiles.get(position).color);

            DisplayMetrics display = mContext.getResources().getDisplayMetrics();
            int width = display.widthPixels;
            // Integer division sets the tile's side. For example, a 1080-pixel-wide display gives
            // 1080 / 7 = 154 pixels for both width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 7, width / 7);
            // Children of a grid need AbsListView.LayoutParams. The LinearLayout params only carry
            // the width and height into the AbsListView.LayoutParams constructor.
            gridView.setLayoutParams(new AbsListView.LayoutParams(params));
        } else {
            gridView = convertView;
        }

        return gridView;
    }

    /**
     * correctIndex is the tile's rank 0-15 in list order. point is a Point2, the type
     * EllipseFitter takes as points.
     */
    public class ColorTile {
        public int color;
        public Point2 point;
        public int correctIndex;
        public int iconResId;

        /**
         * Arguments come in the order color, point, correctIndex, iconResId. Placeholders pass -1
         * for both ints.
         */
        public ColorTile(int col, Point2 p, int colnum, int id) {
            color = col;
            correctIndex = colnum;
            point = p;
            iconResId = id;
        }
    }

    public static class Point2 {
        public double x;
        public double y;

        public Point2(double xcoord, double ycoord) {
            this.x = xcoord;
            this.y = ycoord;
        }
    }

    /**
     * Reorders colorlist in place with random swaps. Slots 0 and 27 are never drawn, so those two
     * tiles keep their places.
     */
    public void shuffleCollection(ArrayList<ColorTile> colorlist) {
        Random random = new Random();

        int swapcount = 0;
        // swapcount runs from 0 through 10, so eleven swaps happen. When both draws land on the
        // same slot, the swap leaves the list unchanged.
        while (swapcount <= 10) {
            // The first draw covers slots 4-26 and the second covers only slots 4-14. Slots 20-23
            // can therefore only move through the first draw.
            int swapindex1 = random.nextInt(23) + 4;
            int swapindex2 = random.nextInt(11) + 4;

            // Any draw that lands on a placeholder is redrawn from 4-14 until it hits a colored
            // slot. So a first index that falls into 17-19 or 24-26 ends up in the lower range.
            while (((swapindex1 >= 8 && swapindex1 <= 10) ||
                    (swapindex1 >= 17 && swapindex1 <= 19) ||
                    (swapindex1 >= 24 && swapindex1 <= 26)
            )) {
                swapindex1 = random.nextInt(11) + 4;
            }
            while (((swapindex2 >= 8 && swapindex2 <= 10) ||
                    (swapindex2 >= 17 && swapindex2 <= 19) ||
                    (swapindex2 >= 24 && swapindex2 <= 26)
            )) {
                swapindex2 = random.nextInt(11) + 4;
            }


            Collections.swap(colorlist, swapindex1, swapindex2);
            swapcount++;
        }
    }

    /**
     * Returns the next colored slot along the path, skipping any placeholders between. Slots not
     * listed return unchanged. For example, 7 maps to 11 because 8-10 are placeholders.
     */
    public int getRowNeighbor(int firstIndex, boolean right) {
        int nextIndex = firstIndex;
        if (firstIndex == 4 || firstIndex == 5 || firstIndex == 6 || firstIndex == 20 || firstIndex == 21 || firstIndex == 22) {
            nextIndex = firstIndex + 1;
        } else if (firstIndex == 7 || firstIndex == 11 || firstIndex == 16 || firstIndex == 23) {
            // From these slots the path jumps by four: 7 to 11, 11 to 15, 16 to 20 and 23 to 27.
            nextIndex = firstIndex + 4;
        } else if (firstIndex == 13 || firstIndex == 14) {
            // For 13 and 14, right set steps forward one slot and right cleared steps back one.
            if (right == true) {
                nextIndex = firstIndex + 1;
            } else nextIndex = firstIndex - 1;
        } else if (firstIndex == 12) {
            // Slot 12 leads to 13 when right is set and to 16 otherwise. Slot 15 always leads to
            // 14.
            if (right == true) {
                nextIndex = 13;
            } else nextIndex = 16;
        } else if (firstIndex == 15) {
            nextIndex = 14;
        }
        return nextIndex;
    }

    /**
     * Returns the preceding colored slot along the path, which is the reverse direction of
     * getRowNeighbor. Slots not listed return unchanged.
     */
    public int getColumnNeighbor(int firstIndex, boolean right) {
        int previousIndex = firstIndex;
        if (firstIndex == 5 || firstIndex == 6 || firstIndex == 7 || firstIndex == 21 || firstIndex == 22 || firstIndex == 23) {
            previousIndex = firstIndex - 1;
        } else if (firstIndex == 11 || firstIndex == 16 || firstIndex == 20 || firstIndex == 27) {
            // These are the reverse jumps of four: 11 to 7, 16 to 12, 20 to 16 and 27 to 23.
            previousIndex = firstIndex - 4;
        } else if (firstIndex == 13 || firstIndex == 14) {
            // For 13 and 14, right set steps back one slot and right cleared steps forward one.
            if (right == true) {
                previousIndex = firstIndex - 1;
            } else previousIndex = firstIndex + 1;
        } else if (firstIndex == 15) {
            // Slot 15 leads to 14 when right is set and to 11 otherwise. Slot 12 always leads to
            // 13.
            if (right == true) {
                previousIndex = 14;
            } else previousIndex = 11;
        } else if (firstIndex == 12) {
            previousIndex = 13;
        }
        return previousIndex;
    }
}
