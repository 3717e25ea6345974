/*
 * Feeds a square grid view with size times size coloured cells, all painted dark except the one at
 * the chosen position, which is painted light. Each cell is inflated once, its views are cached in
 * a holder kept as the view's tag, and every cell is sized to a square of the screen width divided
 * by the row length.
 */
package com.dalbenex.eyecareplus.trainings.hue;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;

public class GridViewAdapter extends BaseAdapter {

  private Context context;
  private int mItemsCount = 0;
  private int mcolorDark = 0;
  private int mcolorLight = 0;
  private int mItemsInRow = 0;
  private int Index;
  private int[] arrayColor;
  LayoutInflater inflater;

  public GridViewAdapter(Context context, int size,
      int[] colorarray, int colorLight, int colorDark, int id) {
    super();
    this.context = context;
    // A size of 4 gives 16 cells in 4 rows of 4.
    mItemsCount = size * size;
    mItemsInRow = size;
    // Position of the one cell that gets the light colour; any value outside 0 to size squared
    // minus one leaves every cell dark.
    Index = id;
    arrayColor = colorarray;
    mcolorDark = colorDark;
    mcolorLight = colorLight;
    inflater =
        (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

  }

  @Override
  public int getCount() {
    return mItemsCount;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    ViewHolder viewHolder;
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.hue_training_grid_item, null);

      viewHolder = new ViewHolder();
      viewHolder.image = (ImageView) view.findViewById(R.id.tvText);
      viewHolder.layout = (RelativeLayout) view.findViewById(R.id.lay);

      // The holder rides on the view, so a recycled view skips the findViewById lookups.
      view.setTag(viewHolder);
    } else {
      view.forceLayout();
      viewHolder = (ViewHolder) view.getTag();
    }

    if (position == Index) {

      viewHolder.image.setBackgroundColor(mcolorLight);
    }

    if (position != Index) {

      viewHolder.image.setBackgroundColor(mcolorDark);
    }

    DisplayMetrics display = context.getResources().getDisplayMetrics();
    int width = display.widthPixels;
    ViewGroup.LayoutParams p = viewHolder.image.getLayoutParams();
    // Integer division: a 1080 pixel wide screen with 4 per row gives 270 pixel cells, and with 7
    // per row gives 154, dropping the remainder.
    p.height = (width / mItemsInRow);
    p.width = (width / mItemsInRow);

    viewHolder.image.setLayoutParams(p);

    return view;
  }

  static class ViewHolder {

    ImageView image;
    RelativeLayout layout;
  }
}
