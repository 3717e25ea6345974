/*
 * Feeds a RecyclerView with one icon per selectable shape, each built from two SVG raw resources
 * at the same index: the stroke outline shown normally and the filled shape shown while pressed.
 * The constructor picks either the 13 full pairs or the 5 test pairs from the AppItem's type, and
 * shapeIds sets the item count, so objectIds must match its length. Each bind parses both SVGs,
 * re-records them as iconSize squares and stacks them in a StateListDrawable. Taps go to
 * ShapeClickListener, which gets the adapter and the holder.
 */
package com.dalbenex.eyecareplus.activity.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class ObjectTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paired by index with SHAPE_IDS: entry n here is the outline of entry n there.
     */
    public static final int[] STROKE_SHAPE_IDS = new int[]{
            R.raw.shape1_stroke,
            R.raw.shape2_stroke,
            R.raw.shape3_stroke,
            R.raw.shape4_stroke,
            R.raw.shape5_stroke,
            R.raw.shape6_stroke,
            R.raw.shape7_stroke,
            R.raw.shape8_stroke,
            R.raw.shape9_stroke,
            R.raw.shape10_stroke,
            R.raw.shape11_stroke,
            R.raw.shape12_stroke,
            R.raw.shape13_stroke};

    public static final int[] SHAPE_IDS = new int[]{
            R.raw.shape1,
            R.raw.shape2,
            R.raw.shape3,
            R.raw.shape4,
            R.raw.shape5,
            R.raw.shape6,
            R.raw.shape7,
            R.raw.shape8,
            R.raw.shape9,
            R.raw.shape10,
            R.raw.shape11,
            R.raw.shape12,
            R.raw.shape13};

    /**
     * A five-entry subset of the full lists, in the same order as TEST_SHAPE_IDS, used for TEST
     * items.
     */
    public static final int[] TEST_STROKE_SHAPE_IDS = new int[]{
            R.raw.shape1_stroke,
            R.raw.shape10_stroke,
            R.raw.shape11_stroke,
            R.raw.shape12_stroke,
            R.raw.shape13_stroke};

    public static final int[] TEST_SHAPE_IDS = new int[]{
            R.raw.shape1,
            R.raw.shape10,
            R.raw.shape11,
            R.raw.shape12,
            R.raw.shape13};

    /**
     * Order differs from the enum's declaration order, so an index into this array is not the
     * ordinal; IMAGE_TYPES[0] is LEA, whose ordinal is 4.
     */
    public static final ImageType[] IMAGE_TYPES = new ImageType[]{ImageType.LEA, ImageType.LANDOLT, ImageType.LETTER, ImageType.E_CHART, ImageType.NUMBER};

    public static enum ImageType {
        LETTER,
        NUMBER,
        LANDOLT,
        E_CHART,
        LEA
    }

    /**
     * Outline resources for the chosen list; its length is the item count.
     */
    public final int[] shapeIds;
    /**
     * Filled resources read at the same position as shapeIds, so both arrays must have equal
     * length.
     */
    public final int[] objectIds;
    public LayoutInflater inflater;
    public Activity activity;
    public Dialog dialog;
    public AppItem appItem;
    public int iconSize;

    public ObjectTypeRecyclerAdapter(final Activity activity, Dialog dialog, AppItem appItem) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.appItem = appItem;
        // One pixel size used as both width and height of every rendered icon.
        this.iconSize = activity.getResources().getDimensionPixelSize(R.dimen.type_dialog_icon_size);

        // TEST items get the 5 test pairs; every other type gets all 13.
        if (AppItem.Type.TEST == appItem.getType()) {
            shapeIds = TEST_STROKE_SHAPE_IDS;
            objectIds = TEST_SHAPE_IDS;
        } else {
            shapeIds = STROKE_SHAPE_IDS;
            objectIds = SHAPE_IDS;
        }
    }

    @Override
    public int getItemCount() {
        return shapeIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder vh = (ImageViewHolder) holder;

        // Both SVGs are parsed again on each bind, so a recycled row pays the full parse cost when
        // it scrolls back into view.
        PictureDrawable backgroundShapePicture = renderPicture(SVGParser.getSVGFromResource(activity.getResources(), shapeIds[position]));
        PictureDrawable picture = renderPicture(SVGParser.getSVGFromResource(activity.getResources(), objectIds[position]));

        // PictureDrawable content is drawn in a software layer, since Canvas.drawPicture is not
        // supported by hardware acceleration on older platform levels.
        vh.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // StateListDrawable uses the first matching entry, so the pressed state must be added
        // before the empty catch-all; reversed, the outline would always win.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, picture);
        states.addState(new int[]{}, backgroundShapePicture);
        vh.imageView.setImageDrawable(states);

        // A fresh listener per bind ties the click to the holder's current contents after
        // recycling.
        vh.imageView.setOnClickListener(new ShapeClickListener(this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        v = inflater.inflate(R.layout.type_object_item, parent, false);
        vh = new ImageViewHolder(v);
        return vh;
    }

    /**
     * Scales the SVG's picture into an iconSize-by-iconSize square by replaying it into a new
     * Picture through a destination rect; with iconSize 96 the result is 96×96 whatever the SVG's
     * own dimensions.
     */
    public final PictureDrawable renderPicture(SVG svgDrawable) {
        Picture svgPicture = svgDrawable.createPictureDrawable().getPicture();
        Picture pictureDrawablePicture = new Picture();
        int width = iconSize;
        Canvas canvas = pictureDrawablePicture.beginRecording(width, iconSize);
        canvas.drawPicture(svgPicture, new Rect(0, 0, width, iconSize));
        pictureDrawablePicture.endRecording();
        return new PictureDrawable(pictureDrawablePicture);
    }

    /**
     * Holds the single ImageView of the type_object_item row.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.typeObjectImage);
        }
    }
}
