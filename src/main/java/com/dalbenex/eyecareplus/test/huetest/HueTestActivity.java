/*
 * Runs a hue-arrangement colour test in which the user drags coloured tiles in a grid into order,
 * then scores the order and opens the result screen. onCreate sets the window brightness and
 * layout, then shuffles the adapter's movable tiles. A touch listener records the pressed tile and
 * starts a drag, and the shared dragListener shifts tiles along a neighbour chain on drop. The
 * check button has two stages. The first press marks each scored tile right or wrong and locks
 * dragging. The second fits an ellipse to the tile colour points, maps its type and size to a
 * result string, and passes that to ResultActivity.
 */
package com.dalbenex.eyecareplus.test.huetest;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Shared state links the three listeners. dragPosition is written on touch and read during the
 * drag, answered stops new drags once checked, and attemptCount picks the check button's stage.
 */
@SuppressLint("NewApi")
public class HueTestActivity extends BaseTestActivity {
    public GridView gridView;
    public ColorArrangementAdapter adapter;
    /**
     * Adapter positions of the tile under the finger at touch time and under the drop point, used
     * as the ends of the shift walk.
     */
    public int dragPosition, dropPosition;
    /**
     * Stays 1 until the first check press, so any other value makes the button compute and open
     * the result.
     */
    public int attemptCount = 1;
    /**
     * Set on the first check press; the touch listener then refuses to start drags so the marked
     * answer cannot change.
     */
    public boolean answered = false;
    /**
     * Result text sent to the result screen; stays at its last value when no defect type matches.
     */
    public String hueResult="";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_hue_test );
        // The setting is read on a 0–255 scale and divided by 255 into the window's 0–1 brightness
        // range, e.g. 128 gives about 0.502.
        int brightnessLevel = AppService.getInstance().getSettings().getMaxBrightness();
        Window mywindow = getWindow();
        WindowManager.LayoutParams lp = mywindow.getAttributes();
        float dim = lp.screenBrightness;
        //Set the brightness of this window
        lp.screenBrightness = brightnessLevel / ( float ) 255;
        mywindow.setAttributes( lp );
        int screen_width, screen_height, buttonHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
        screen_width = displayMetrics.widthPixels;
        screen_height = displayMetrics.heightPixels;
        buttonHeight = ( int ) getResources().getDimension( R.dimen.hints_button_height );
        TextView textView = findViewById( R.id.startHere );
        textView.setTypeface( FontManager.getInstance().getRegularTypeface() );
        // Sizes are fractions of the screen. On a 1080-wide screen the label is 270 px wide, with
        // a left margin of 1080*5/14 = 385 px after integer truncation.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams( screen_width / 4, ( screen_height - buttonHeight ) / 8 );
        relativeParams.setMargins( screen_width * 5 / 14, ( screen_height / 6 ), 0, 0 );
        textView.setLayoutParams( relativeParams );
        textView.bringToFront();
        final Button checkButton = findViewById( R.id.checkanswer );
        checkButton.setBackgroundColor( ContextCompat.getColor( this, R.color.blue_eye_quiz ) );
        final Context context = this;
        checkButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The first press marks the tiles and increments attemptCount, so only a later
                // press reaches this result branch.
                if ( attemptCount != 1 ) {
                    Intent intent = new Intent( context, ResultActivity.class );
                    intent.putExtra( "resultFor", AppItem.COLOR_ARRANGEMENT );
                    // Only tiles outside positions 1–3, 8–10, 17–19 and 24–26 are scored, in grid
                    // order. The array has 16 slots, and the difference loop reads every slot, so
                    // exactly 16 such tiles must exist.
                    ColorArrangementAdapter.Point2 points[] = new ColorArrangementAdapter.Point2[16];
                    int count = 0;
                    for ( int i = 0; i < adapter.tiles.size(); i++ ) {
                        if ( !( ( i >= 1 && i <= 3 ) || ( i >= 8 && i <= 10 ) || ( i >= 17 && i <= 19 ) || ( i >= 24 && i <= 26 ) ) ) {
                            points[count++] = adapter.tiles.get( i ).point;
                        }
                    }
                    EllipseFitter ellipseFitter = new EllipseFitter( context, points );
                    ellipseFitter.points = points;
                    // The array holds 16 entries, but the loop fills only 0–14, each the step from
                    // one scored tile's point to the next. Slot 15 stays null and the later loops
                    // stop before it.
                    ellipseFitter.differences = new ColorArrangementAdapter.Point2[16];
                    // differences between neighbouring caps
                    for ( int i = 0; i < ellipseFitter.points.length - 1; i++ ) {
                        double dx = ellipseFitter.points[i].x - ellipseFitter.points[i + 1].x;
                        double dy = ellipseFitter.points[i].y - ellipseFitter.points[i + 1].y;
                        ellipseFitter.differences[i] = new ColorArrangementAdapter.Point2( dx, dy );
                    }
                    // These sums give the principal direction of the steps: tan(2θ) = Σ2·dx·dy /
                    // Σ(dx² − dy²). sumSquareDiffs is narrowed to float on every pass.
                    double sumProducts = 0.0;
                    double sumSquareDiffs = 0.0;
                    for ( int i = 0; i < ellipseFitter.differences.length - 1; i++ ) {
                        ColorArrangementAdapter.Point2 difference = ellipseFitter.differences[i];
                        double dx = difference.x;
                        double dy = difference.y;
                        sumProducts += dx * 2.0 * dy;
                        sumSquareDiffs = ( float ) ( Math.pow( dx, 2.0 ) - Math.pow( dy, 2.0 ) + sumSquareDiffs );
                    }
                    // atan keeps the result within ±π/4. A zero denominator with a nonzero
                    // numerator gives infinity, so the angle becomes ±π/4. Zero over zero gives
                    // NaN.
                    double angle = Math.atan( sumProducts / sumSquareDiffs ) / 2.0;
                    ellipseFitter.angle = angle;
                    double sumAngle = 0.0;
                    double perpendicularAngle;
                    // The perpendicular is chosen so it stays within ±π/2. For example, an angle
                    // of −0.3 gives 1.2708 and an angle of 0.3 gives −1.2708.
                    if ( angle < 0.0 ) {
                        perpendicularAngle = Math.PI / 2 + angle;
                    } else {
                        perpendicularAngle = angle - Math.PI / 2;
                    }
                    double sumPerpendicular = 0.0;
                    for ( int i = 0; i < ellipseFitter.differences.length - 1; i++ ) {
                        ColorArrangementAdapter.Point2 difference = ellipseFitter.differences[i];
                        double dx = difference.x;
                        double dy = difference.y;
                        // cos(a)·dy − sin(a)·dx is each step's component across direction a.
                        // sumAngle therefore measures spread along the perpendicular axis, and
                        // sumPerpendicular measures spread along a. With a = 0 they reduce to Σdy²
                        // and Σdx².
                        sumAngle += Math.pow( Math.cos( angle ) * dy - Math.sin( angle ) * dx, 2.0 );
                        sumPerpendicular += Math.pow( Math.cos( perpendicularAngle ) * dy - Math.sin( perpendicularAngle ) * dx, 2.0 );
                    }
                    // Both sums hold 15 terms but are divided by the array length 16, giving
                    // root-mean-square spreads.
                    double angleRadius = Math.sqrt( sumAngle / ellipseFitter.differences.length );
                    double perpendicularRadius = Math.sqrt( sumPerpendicular / ellipseFitter.differences.length );
                    // Because angleRadius measures spread across `angle`, a larger angleRadius
                    // means the major axis lies along perpendicularAngle, which is why that angle
                    // is stored with it.
                    if ( angleRadius > perpendicularRadius ) {
                        ellipseFitter.majorRadius = angleRadius;
                        ellipseFitter.minorRadius = perpendicularRadius;
                        ellipseFitter.angleDegrees = perpendicularAngle * 180.0 / Math.PI;
                    } else {
                        ellipseFitter.majorRadius = perpendicularRadius;
                        ellipseFitter.minorRadius = angleRadius;
                        ellipseFitter.angleDegrees = angle * 180.0 / Math.PI;
                    }
                    double majorRadius = ellipseFitter.majorRadius;
                    ellipseFitter.severityIndex = majorRadius / 9.23705;
                    double totalRadius = Math.sqrt( Math.pow( ellipseFitter.minorRadius, 2.0 ) + Math.pow( majorRadius, 2.0 ) );
                    String defectType = null;
                    System.out.println( "defectType = " + ellipseFitter.getDefectInfo().type );
                    // getDefectInfo classifies the fitted ellipse. A normal type skips the
                    // severity bands entirely.
                    if ( ellipseFitter.getDefectInfo().type.equals( getResources().getString( R.string.test_normal ) ) ) {
                        defectType = getResources().getString( R.string.test_normal );
                        hueResult = getResources().getString(R.string.test_normal_vision);
                    } else if ( ellipseFitter.getDefectInfo().value < 144.0 ) {
                        if ( getResources().getString( R.string.test_red ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_slight_red);
                            hueResult = getResources().getString(R.string.test_red_slight);
                        } else if ( getResources().getString( R.string.test_green ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_slight_green);
                            hueResult = getResources().getString(R.string.test_green_slight);
                        } else if ( getResources().getString( R.string.test_blue ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_slight_blue);
                            hueResult = getResources().getString(R.string.test_blue_slight);
                        }
                    } else if ( ellipseFitter.getDefectInfo().value < 289.0 ) {
                        if ( getResources().getString( R.string.test_red ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_moderate_red);
                            hueResult = getResources().getString(R.string.test_red_moderate);
                        } else if ( getResources().getString( R.string.test_green ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_moderate_green);
                            hueResult = getResources().getString(R.string.test_green_moderate);
                        } else if ( getResources().getString( R.string.test_blue ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_moderate_blue);
                            hueResult = getResources().getString(R.string.test_blue_moderate);
                        }
                    } else {
                        if ( getResources().getString( R.string.test_red ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_strong_red);
                            hueResult = getResources().getString(R.string.test_red_strong);
                        } else if ( getResources().getString( R.string.test_green ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_strong_green);
                            hueResult = getResources().getString(R.string.test_green_strong);
                        } else if ( getResources().getString( R.string.test_blue ).equals( ellipseFitter.getDefectInfo().type ) ) {
                            defectType = getResources().getString(R.string.test_color_arrangement_answer_strong_blue);
                            hueResult = getResources().getString(R.string.test_blue_strong);
                        }
                    }
                    // defectType is still null here if the type matched none of the red, green or
                    // blue strings.
                    intent.putExtra( "defectType", defectType );
                    intent.putExtra( "hueResult", hueResult);
                    startActivity( intent );
                    // Finishing removes the test from the back stack, so returning from the result
                    // screen does not reopen the finished grid.
                    finish();
                } else { // check the result
                    ArrayList<ColorArrangementAdapter.ColorTile> cur_tiles = adapter.tiles;
                    answered = true;
                    int count = 0;
                    // count tracks a tile's rank among scored tiles. At a skipped position the
                    // decrement cancels the increment below, so count stays put. For example,
                    // position 4 is compared with count 1, because only positions 0 and 4 are
                    // scored up to there.
                    for ( int i = 0; i < cur_tiles.size(); i++ ) {
                        if ( ( i >= 1 && i <= 3 ) || ( i >= 8 && i <= 10 ) || ( i >= 17 && i <= 19 ) || ( i >= 24 && i <= 26 ) ) {
                            count--;
                        } else {
                            int cur_val = cur_tiles.get( i ).correctIndex;
                            if ( count != cur_val ) {
                                adapter.tiles.get( i ).iconResId = getResources().getIdentifier( "checkwrong", "drawable", getPackageName() );
                            } else {
                                adapter.tiles.get( i ).iconResId = getResources().getIdentifier( "checkcorrect", "drawable", getPackageName() );
                            }
                        }
                        count++;
                    }
                    adapter.notifyDataSetChanged();
                    // Reassigning the adapter makes the grid rebuild its cells, so the new check
                    // icons appear.
                    gridView.setAdapter( adapter );
                    attemptCount++;
                    // After this the same button acts as the result button, because attemptCount
                    // is no longer 1.
                    checkButton.setText( getResources().getString( R.string.test_yourResult ) );
                }
            }
        } );
        adapter = new ColorArrangementAdapter( getApplicationContext() );
        ArrayList<ColorArrangementAdapter.ColorTile> tiles = adapter.tiles;
        // shuffle the movable tiles
        Random random = new Random();
        // Eleven random swaps. first starts in 4–26 and second in 4–14, and both are rerolled
        // within 4–14 while in a fixed band. Positions 0–3 and anything past 26 are never moved,
        // and a swap of a tile with itself leaves it in place.
        for ( int i = 0; i <= 10; i++ ) {
            int first = random.nextInt( 23 ) + 4;
            int second = random.nextInt( 11 ) + 4;
            while ( ( first >= 8 && first <= 10 ) || ( first >= 17 && first <= 19 ) || ( first >= 24 && first <= 26 ) ) {
                first = random.nextInt( 11 ) + 4;
            }
            while ( ( second >= 8 && second <= 10 ) || ( second >= 17 && second <= 19 ) || ( second >= 24 && second <= 26 ) ) {
                second = random.nextInt( 11 ) + 4;
            }
            Collections.swap( tiles, first, second );
        }
        gridView = findViewById( R.id.gridview );
        gridView.setHorizontalSpacing( 2 );
        gridView.setVerticalSpacing( 2 );
        // The side padding is a fifth of the width, and the top padding is a fifth of the height
        // left after the button. Columns are a seventh of the width, e.g. 154 px on a 1080-wide
        // screen.
        gridView.setPadding( screen_width / 5, ( screen_height - buttonHeight ) / 5, screen_width / 5, 0 );
        gridView.setColumnWidth( screen_width / 7 );
        gridView.setAdapter( adapter );
        gridView.setOnDragListener( dragListener );
        gridView.setOnTouchListener( new View.OnTouchListener() { // remembers the touched tile position and starts dragging that tile
            public boolean onTouch( View v, MotionEvent event ) {
                int action = event.getActionMasked();
                float x = event.getX();
                float y = event.getY();
                // dragPosition is recorded on every touch action, not just the press, and the drag
                // listener reads it later.
                dragPosition = gridView.pointToPosition( ( int ) x, ( int ) y );
                // if tile selected is not basic tile,
                if ( !answered && dragPosition != AdapterView.INVALID_POSITION && adapter.isEnabled( dragPosition ) ) {
                    ClipData data = ClipData.newPlainText( "", "" );
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder( gridView.getChildAt( dragPosition ) );
                    System.out.println( "dragposition = " + dragPosition );
                    // The listener goes on the cell as well as the grid, so drag events reach the
                    // same handler from both views.
                    gridView.getChildAt( dragPosition ).setOnDragListener( dragListener );
                    gridView.getChildAt( dragPosition ).startDrag( data, shadowBuilder, null, 0 );
                    // vibrates
                    Vibrator v1 = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE );
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                        v1.vibrate( VibrationEffect.createOneShot( 50, VibrationEffect.DEFAULT_AMPLITUDE ) );
                    } else {
                        v1.vibrate( 50 );
                    }
                }
                // Returning false leaves the touch unconsumed, so the grid's own touch handling
                // still runs.
                return false;
            }
        } );
    }

    /**
     * Handles drags for the grid and its cells. It dims the source tile while dragging, moves
     * tiles on a valid drop, and redraws the grid when the drag ends.
     */
    public View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag( View v, DragEvent event ) {
            int action = event.getAction();
            switch ( action ) {
                // Dimming is wrapped because getChildAt may return null. Any failure there just
                // leaves the tile undimmed.
                case DragEvent.ACTION_DRAG_STARTED:
                    try {
                        gridView.getChildAt( dragPosition ).setAlpha( .3f );
                    } catch ( Exception e ) {
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    try {
                        gridView.getChildAt( dragPosition ).setAlpha( .3f );
                    } catch ( Exception e ) {
                    }
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DROP:
                    // The drop point is taken in the grid's coordinates. An invalid or disabled
                    // target leaves the tiles unchanged.
                    dropPosition = gridView.pointToPosition( ( int ) event.getX(), ( int ) event.getY() );
                    if ( dropPosition != AdapterView.INVALID_POSITION && adapter.isEnabled( dropPosition ) ) {
                        // if dragged desination > initial destination
                        if ( dragPosition < dropPosition ) {
                            for ( int i = dragPosition; i != dropPosition; ) {
                                // change tiles location
                                if ( ( dragPosition == 12 || dragPosition == 13 || dragPosition == 14 ) && dropPosition <= 15 ) {
                                    Collections.swap( adapter.tiles, i, adapter.getRowNeighbor( i, true ) );
                                    i = adapter.getRowNeighbor( i, true );
                                } else {
                                    Collections.swap( adapter.tiles, i, adapter.getRowNeighbor( i, false ) );
                                    i = adapter.getRowNeighbor( i, false );
                                }
                            }
                        } else { // dragged desination < initial destination
                            // A backward drag walks the column-neighbour chain instead. It takes
                            // the alternate route when starting at 13–15 with a drop at 12 or
                            // later.
                            for ( int i = dragPosition; i != dropPosition; ) {
                                if ( ( dragPosition == 15 || dragPosition == 14 || dragPosition == 13 ) && dropPosition >= 12 ) {
                                    // change tile location
                                    Collections.swap( adapter.tiles, i, adapter.getColumnNeighbor( i, true ) );
                                    i = adapter.getColumnNeighbor( i, true );
                                } else {
                                    // change tile location
                                    Collections.swap( adapter.tiles, i, adapter.getColumnNeighbor( i, false ) );
                                    i = adapter.getColumnNeighbor( i, false );
                                }
                            }
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Redraw the grid with the new tile order.
                    adapter.notifyDataSetChanged();
                    // Resetting the adapter rebuilds the cells from the reordered list after every
                    // drag, including drops that moved nothing.
                    gridView.setAdapter( adapter );
                    break;
                default:
                    break;
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this listener
            // receiving the rest of the drag's events.
            return true;
        }
    };

    /**
     * Identifies this test to the base activity, with the same value the result intent sends as
     * resultFor.
     */
    @Override
    public AppItem getAppItem() {
        return AppItem.COLOR_ARRANGEMENT;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
