/*
 * Runs the photo edit screen: it shows the image left by the crop step, lets the user add frames,
 * image stickers and text stickers, flip it, turn it by quarter turns and erase parts of it, then
 * hands the result on through static bitmaps. The static editedBitmap is the shared working image:
 * onCreate takes it from the crop step, each flip and each eraser Done replaces it, and Next
 * overwrites it with a capture of frameContainer before starting the filter screen. Each footer
 * button tints its icon, shows its label, hides the other lists and resets displayImage's touch
 * handler. The eraser runs in a full-screen dialog where touches become transparent strokes on
 * drawBitmap, kept in parallel path and width stacks for undo and redo, with the oldest stroke
 * burned into baseBitmap when an eleventh is committed.
 */
package com.valvolix.fancy.dress.photo.change.edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolix.fancy.dress.photo.change.edit.Class.Fancydress_Palladium_BrushImageView;
import com.valvolix.fancy.dress.photo.change.edit.Class.Fancydress_Palladium_TouchImageView;
import com.valvolix.fancy.dress.photo.change.edit.Class.FilterData;
import com.valvolix.fancy.dress.photo.change.edit.Class.RecyclerItemClickListener;
import com.valvolix.fancy.dress.photo.change.edit.Class.StickerView;
import com.valvolix.fancy.dress.photo.change.edit.Class.TextStickerView;
import com.valvolix.fancy.dress.photo.change.edit.adapter.EditGridAdapter;
import com.valvolix.fancy.dress.photo.change.edit.adapter.EditListAdapter;
import com.valvolix.fancy.dress.photo.change.edit.adapter.ImageListAdapter;
import com.valvolix.fancy.dress.photo.change.edit.listener.ResetTouchListener;

import java.util.ArrayList;
import java.util.Vector;

public class Fancydress_Palladium_EditActivity extends AppCompatActivity {
    /**
     * Holds the bitmap made by the latest captureView call; each call replaces it with a new
     * ARGB_8888 bitmap, and the text sticker code reads the returned value right after the call.
     */
    public static Bitmap captureBitmap;
    /**
     * The latest text sticker image after cropToContent has trimmed it; it is replaced for every
     * text sticker created and handed to the new TextStickerView.
     */
    public static Bitmap stickerBitmap;
    /**
     * The current working image. It starts as the cropped image, is replaced by each flip and each
     * eraser Done, and is replaced by the capture of frameContainer when Next is pressed.
     */
    public static Bitmap editedBitmap;
    /**
     * Canvas over captureBitmap, recreated by every captureView call and drawn into only during
     * that call.
     */
    private static Canvas viewCanvas;
    /**
     * The image sticker currently in edit mode, switched by selectSticker and by a sticker's
     * onSelected; it stays null until the first addSticker, which is why every deselect handler
     * checks it before use.
     */
    private StickerView selectedSticker;
    /**
     * Same role for text stickers: set when a text sticker is created or selected, and taken out
     * of edit mode by the handlers showTextDialog installs and by Next.
     */
    private TextStickerView selectedTextSticker;
    FrameLayout frameContainer;
    LinearLayout verticalFlipLayout, horizontalFlipLayout, eraserLayout,
            rotationLayout, snapyStickerLayout;
    LinearLayout frameLayout, stickerLayout;
    ImageView textEditorIcon, selectFrameIcon, snapyStickerIcon, stickerIcon, eraserIcon,
            verticalFlipIcon, horizontalFlipIcon, rotationIcon, backButton, nextButton;
    TextView textEditorLabel, frameLabel, eraserLabel, stickerLabel, verticalFlipLabel,
            horizontalFlipLabel, rotationLabel;
    ImageView selectedFrame, displayImage;
    RecyclerView frameRecycler, stickerRecycler, snapyRecycler;
    /** The frame list's item listener, replaced on each tap of the frame button. */
    RecyclerItemClickListener frameClickListener;
    TextView displayText, rotationHintLabel;
    /**
     * Every image sticker added through addSticker, in order of adding; a sticker's onDelete
     * removes it again. Text stickers are not kept here.
     */
    ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Typeface loaded most recently, written both by taps on the font list and by FontAdapter each
     * time it binds a row, so after the list scrolls it may hold a preview font rather than the
     * one last tapped.
     */
    Typeface currentTypeface;
    Fancydress_Palladium_BrushImageView brushView;
    Fancydress_Palladium_TouchImageView drawingView;
    RelativeLayout imageContainer;
    ImageView brushImage;
    LinearLayout topBar;
    ImageView undoButton;
    ImageView redoButton;
    ImageView doneButton;
    SeekBar widthSeekBar;
    SeekBar offsetSeekBar;

    /**
     * Screen width in pixels, copied from screenSize in initSeekBars; scaleImageToFit uses it as
     * the target width for images wider than they are tall.
     */
    int screenWidth;
    /**
     * Height given to imageContainer by initSeekBars; scaleImageToFit uses it as the target height
     * for images whose height is at least their width.
     */
    int containerHeight;
    /**
     * Reset to false by prepareDrawing and set to true by scaleImageToFit only when it returns a
     * newly scaled bitmap instead of sourceBitmap itself.
     */
    boolean scaledToFit;


    /**
     * Number of move points after which a stroke is locked in: once pointCount reaches it,
     * pointLimitReached makes a second finger continue the stroke instead of switching to pan and
     * zoom.
     */
    int strokeLimit = 20;
    /**
     * Move points counted for the stroke in progress, capped at strokeLimit and reset to zero on
     * each ACTION_DOWN, on finger up and when a pinch cancels the stroke.
     */
    int pointCount;
    /**
     * Stroke width in bitmap pixels for the stroke in progress, fixed at ACTION_DOWN as brushSize
     * divided by the zoom, so the erased band matches the on-screen cursor at that zoom.
     */
    int brushWidth;
    /**
     * How far above the finger, in screen pixels, the erase point sits; beginStroke and
     * addStrokePoint subtract it from each touch y, and the offset seek bar sets it anywhere from
     * 0 to 350.
     */
    int offsetY = 250;
    /**
     * Maximum number of strokes kept for undo; committing one more burns the oldest into
     * baseBitmap for good.
     */
    int undoLimit = 10;
    /**
     * Gesture state for the eraser: 0 idle, 1 drawing a stroke, 2 passing a multi-finger gesture
     * to drawingView. Only mode 1 turns move events into stroke points.
     */
    int touchMode = 0;

    /**
     * Brush diameter in screen pixels; the cursor radius is half of it, and the width seek bar
     * maps progress p to p + 20, giving sizes from 20 to 170.
     */
    float brushSize = 70;
    /**
     * Screen coordinates of the latest move event, taken before offsetY, translation and zoom are
     * applied.
     */
    float touchX;
    float touchY;

    /**
     * Set once pointCount reaches strokeLimit within one stroke; cleared on ACTION_DOWN and on
     * finger up.
     */
    boolean pointLimitReached;
    /**
     * Whether any point added after ACTION_DOWN fell strictly inside drawBitmap; a stroke that
     * never does is not committed, so it adds nothing to the undo stack. The ACTION_DOWN point
     * itself is not tested.
     */
    boolean strokeInBounds;

    /**
     * baseBitmap is the scaled image every redraw starts from and into which burnFirstStroke bakes
     * the oldest stroke; drawBitmap is baseBitmap plus the undoable strokes and is what
     * drawingView shows and Done copies; previousBitmap is only recycled and cleared by
     * prepareDrawing.
     */
    Bitmap baseBitmap, drawBitmap, previousBitmap;
    /**
     * Bitmap read back from brushImage when the eraser opens, so it is whatever editedBitmap held
     * at that moment; scaleImageToFit scales from it.
     */
    Bitmap sourceBitmap;
    /**
     * Canvas over drawBitmap, rebuilt by prepareDrawing; live strokes and full redraws both paint
     * through it.
     */
    Canvas drawCanvas;
    /**
     * Display size from the window manager, filled each time the eraser opens and read by
     * initSeekBars and for the cursor's starting point.
     */
    Point screenSize;
    /**
     * Stroke in progress, in bitmap coordinates. After commitStroke this object belongs to
     * undoPaths and a new Path takes its place, so the committed object must not be reset or
     * extended.
     */
    Path currentPath;

    /**
     * Parallel stacks: entry i of undoWidths is the stroke width of path i in undoPaths, and the
     * same holds for the redo pair. Every push and pop moves a path and its width together so the
     * indexes stay aligned.
     */
    ArrayList<Path> undoPaths = new ArrayList<>();
    ArrayList<Path> redoPaths = new ArrayList<>();
    Vector<Integer> undoWidths = new Vector<>();
    Vector<Integer> redoWidths = new Vector<>();

    /**
     * Renders v into a new ARGB_8888 bitmap, stores it in captureBitmap and returns it. A view
     * that has never been measured (height zero or less), such as a fresh ImageView attached to no
     * layout, is measured with the WRAP_CONTENT constant as both specs and laid out at the origin;
     * a laid-out view keeps its own size and position. Bitmap.createBitmap throws
     * IllegalArgumentException if the width or height comes out as zero.
     */
    public static Bitmap captureView(View v) {

        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captureBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(captureBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        } else {
            captureBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(captureBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
        v.draw(viewCanvas);

        return captureBitmap;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the start screen by starting it anew and finishing this activity, rather
        // than returning to whatever screen lies below this one, with the fade pair on the
        // transition.
        startActivity(new Intent(this, Fancydress_Palladium_StartActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancydress_palladium_activity_edit);

        // bindViews has to run first, since every listener below is set on a field it fills.
        bindViews();
        // The working image starts as the crop result; displayImage shows that same bitmap object,
        // so a flip that reads displayImage's drawable starts from it.
        editedBitmap = Fancydress_Palladium_CropActivity.croppedBitmap;
        displayImage.setImageBitmap(Fancydress_Palladium_CropActivity.croppedBitmap);

        // Every tool button below puts a fresh ResetTouchListener back on displayImage, replacing
        // the sticker-deselect handlers that the sticker and text tools install there.
        displayImage.setOnTouchListener(new ResetTouchListener());
        // Text tool: opens the text dialog, then marks the text tool active by showing its label
        // and tinting its icon with the footer colour while every other icon turns black and all
        // three lists are hidden.
        textEditorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog();
                // showTextDialog runs before this, so the text-deselect handler it just put on
                // displayImage is replaced here; the handlers it set on frameContainer,
                // displayText and selectedFrame stay in place.
                displayImage.setOnTouchListener(new ResetTouchListener());
                textEditorLabel.setVisibility(View.VISIBLE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);
            }
        });
        // Frame tool: toggles the frame list and, on every tap, builds a new adapter, layout
        // manager and item listener over FilterData.frames.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fade-in starts before the visibility changes, so it also runs on the tap
                // that hides the list.
                Animation slide = AnimationUtils.loadAnimation(Fancydress_Palladium_EditActivity.this, R.anim.fade_in);
                frameRecycler.startAnimation(slide);
                stickerRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);
                if (frameRecycler.getVisibility() == View.GONE) {
                    frameRecycler.setVisibility(View.VISIBLE);

                } else
                    frameRecycler.setVisibility(View.GONE);

                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.VISIBLE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));

                LinearLayoutManager ll_manager = new LinearLayoutManager(getApplicationContext());
                ll_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ImageListAdapter imageAdapter = new ImageListAdapter(Fancydress_Palladium_EditActivity.this, FilterData.frames);

                frameRecycler.setAdapter(imageAdapter);
                frameRecycler.setLayoutManager(ll_manager);

                // Removing the listener from the previous tap first keeps exactly one item
                // listener on the list; without it each tap would add another and a single item
                // tap would run the handler several times.
                frameRecycler.removeOnItemTouchListener(frameClickListener);
                frameRecycler.addOnItemTouchListener(frameClickListener = new RecyclerItemClickListener(Fancydress_Palladium_EditActivity.this, frameRecycler, new RecyclerItemClickListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions index FilterData.frames, whose entries are drawable resource
                        // ids; the chosen one becomes the overlay shown in selectedFrame.
                        selectedFrame.setImageResource(FilterData.frames.get(position));
                        displayImage.setOnTouchListener(new ResetTouchListener());

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
            }
        });
        // Snapy sticker tool: toggles its list, backed by FilterData.snapyStickers through
        // EditListAdapter, and shows the rotation hint label instead of a tool label. It tints no
        // icon with the footer colour.
        snapyStickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation slide = AnimationUtils.loadAnimation(Fancydress_Palladium_EditActivity.this, R.anim.fade_in);
                snapyRecycler.startAnimation(slide);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);

                if (snapyRecycler.getVisibility() == View.GONE)
                    snapyRecycler.setVisibility(View.VISIBLE);
                else
                    snapyRecycler.setVisibility(View.GONE);

                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.VISIBLE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                LinearLayoutManager ll_manager = new LinearLayoutManager(getApplicationContext());
                ll_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                EditListAdapter listAdapter = new EditListAdapter(Fancydress_Palladium_EditActivity.this, FilterData.snapyStickers);
                snapyRecycler.setAdapter(listAdapter);
                snapyRecycler.setLayoutManager(ll_manager);
                // Touching the background, the photo, displayText or the frame takes the selected
                // image sticker out of edit mode. Returning false leaves the event unconsumed, so
                // the touched view still handles it.
                frameContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
                displayImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
                displayText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }

                        return false;
                    }
                });
                selectedFrame.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });

            }
        });
        // Sticker tool: same toggle and deselect handlers as the snapy tool, but backed by
        // FilterData.stickers through EditGridAdapter on a horizontal list, and with the sticker
        // label shown.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slide = AnimationUtils.loadAnimation(Fancydress_Palladium_EditActivity.this, R.anim.fade_in);
                stickerRecycler.startAnimation(slide);
                frameRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);

                if (stickerRecycler.getVisibility() == View.GONE) {
                    stickerRecycler.setVisibility(View.VISIBLE);
                } else {
                    stickerRecycler.setVisibility(View.GONE);
                }
                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.VISIBLE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));

                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                LinearLayoutManager ll_manager = new LinearLayoutManager(getApplicationContext());
                ll_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                EditGridAdapter gridAdapter = new EditGridAdapter(Fancydress_Palladium_EditActivity.this, FilterData.stickers);
                stickerRecycler.setAdapter(gridAdapter);
                stickerRecycler.setLayoutManager(ll_manager);
                frameContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
                displayImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
                displayText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
                selectedFrame.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        return false;
                    }
                });
            }
        });
        // Vertical flip: flips the pixels of the bitmap displayImage is showing and makes the
        // result the new working image, so the flip is carried into the eraser and into the Next
        // capture.
        verticalFlipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snapyRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.VISIBLE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                // The cast relies on displayImage holding a BitmapDrawable, which it does as long
                // as it only ever receives bitmaps through setImageBitmap, as everywhere in this
                // class.
                editedBitmap = flipVertical(((BitmapDrawable) displayImage.getDrawable()).getBitmap());
                displayImage.setImageBitmap(editedBitmap);

            }
        });
        // Horizontal flip: the same steps as the vertical flip, mirrored left to right instead.
        horizontalFlipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);
                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.VISIBLE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                editedBitmap = flipHorizontal(((BitmapDrawable) displayImage.getDrawable()).getBitmap());
                displayImage.setImageBitmap(editedBitmap);
            }
        });
        // Eraser tool: builds a new full-screen dialog on every tap and points the eraser fields
        // at that dialog's views, so they always refer to the dialog opened last.
        eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);
                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.VISIBLE);
                rotationLabel.setVisibility(View.GONE);
                rotationHintLabel.setVisibility(View.GONE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                final Dialog eraserDialog = new Dialog(Fancydress_Palladium_EditActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.fancydress_palladium_activity_erase, null, false);
                eraserDialog.setContentView(dialogView);
                // The eraser dialog fills the screen.
                eraserDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                eraserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                drawingView = dialogView.findViewById(R.id.drawingImageView);
                brushView = dialogView.findViewById(R.id.brushContainingView);
                topBar = dialogView.findViewById(R.id.ll_top_bar);
                imageContainer = dialogView.findViewById(R.id.rlImageViewContainer);
                undoButton = dialogView.findViewById(R.id.iv_undo);
                redoButton = dialogView.findViewById(R.id.iv_redo);
                doneButton = dialogView.findViewById(R.id.iv_done);
                offsetSeekBar = dialogView.findViewById(R.id.sb_offset);
                widthSeekBar = dialogView.findViewById(R.id.sb_width);
                brushImage = dialogView.findViewById(R.id.brush_imgviw);
                displayImage.setOnTouchListener(new ResetTouchListener());

                // Each session starts with an empty stroke path.
                currentPath = new Path();
                // Order matters: screenSize must be filled before initSeekBars, which sizes
                // imageContainer from it and sets screenWidth and containerHeight, and those two
                // must be set before prepareDrawing scales the image.
                Display display = getWindowManager().getDefaultDisplay();
                screenSize = new Point();
                display.getSize(screenSize);
                initSeekBars();
                // The session starts from editedBitmap, which Done and the flips keep up to date.
                brushImage.setImageBitmap(editedBitmap);
                sourceBitmap = ((BitmapDrawable) brushImage.getDrawable()).getBitmap();
                prepareDrawing();
                // The brush cursor starts at the centre of the screen, for example at (540, 960)
                // on a 1080 by 1920 display, with the current offset and radius.
                moveBrushCursor(screenSize.x / 2, screenSize.y / 2);
                // Closing the dialog in any way other than Done leaves editedBitmap as it was and
                // drops the session's strokes.
                eraserDialog.show();
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A copy, as prepareDrawing recycles drawBitmap when the eraser opens
                        // again.
                        editedBitmap = drawBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // The result has the size of baseBitmap, so an image shrunk by
                        // scaleImageToFit stays at that smaller size: a 2000 by 1500 image on a
                        // 1080-pixel-wide screen comes back as 1080 by 810.
                        displayImage.setImageBitmap(editedBitmap);
                        eraserDialog.dismiss();
                    }
                });
            }
        });
        // Rotation: adds 90 degrees to displayImage's view rotation on each tap. The angle keeps
        // growing (four taps give 360) and the bitmap itself is not rotated, so editedBitmap, the
        // flips and the eraser all work on unrotated pixels.
        rotationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snapyRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                textEditorLabel.setVisibility(View.GONE);
                frameLabel.setVisibility(View.GONE);
                stickerLabel.setVisibility(View.GONE);
                verticalFlipLabel.setVisibility(View.GONE);
                horizontalFlipLabel.setVisibility(View.GONE);
                eraserLabel.setVisibility(View.GONE);
                rotationLabel.setVisibility(View.VISIBLE);
                rotationHintLabel.setVisibility(View.VISIBLE);
                displayImage.setOnTouchListener(new ResetTouchListener());
                displayImage.setRotation(displayImage.getRotation() + 90);
                rotationIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.footer_nevigation_icon_color));
                selectFrameIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                verticalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                horizontalFlipIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                eraserIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));
                textEditorIcon.setColorFilter(ContextCompat.getColor(Fancydress_Palladium_EditActivity.this, R.color.black));

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fancydress_Palladium_EditActivity.this, Fancydress_Palladium_StartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        // Next: selected stickers leave edit mode and the lists are hidden before cacheViewBitmap
        // runs, so the capture is taken in that state; the filter screen is started only after
        // editedBitmap has been replaced.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (selectedTextSticker != null) {
                    selectedTextSticker.setInEdit(false);

                }
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                snapyRecycler.setVisibility(View.GONE);
                Intent intent = new Intent(Fancydress_Palladium_EditActivity.this, Fancydress_Palladium_FilterActivity.class);
                // If the capture throws, cacheViewBitmap only prints it and the filter screen
                // starts with the previous editedBitmap.
                cacheViewBitmap(frameContainer);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

    }

    /**
     * Moves edit mode to v: the previous selection, if any, leaves edit mode first, so this method
     * leaves only one image sticker marked as in edit.
     */
    private void selectSticker(StickerView v) {
        if (selectedSticker != null)
            selectedSticker.setInEdit(false);
        selectedSticker = v;
        selectedSticker.setInEdit(true);
    }

    /**
     * Same hand-over for text stickers, through selectedTextSticker.
     */
    private void selectTextSticker(TextStickerView v) {
        if (selectedTextSticker != null)
            selectedTextSticker.setInEdit(false);
        selectedTextSticker = v;
        selectedTextSticker.setInEdit(true);
    }

    /**
     * preScale(1, -1) negates y, mirroring rows top to bottom; createBitmap applies it over the
     * full source rectangle and returns a new bitmap of the same width and height, leaving src
     * unchanged.
     */
    private Bitmap flipVertical(Bitmap src) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup vertical flip
        matrix.preScale(1.0f, -1.0f);
        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * preScale(-1, 1) negates x, mirroring columns left to right; otherwise the same as
     * flipVertical.
     */
    private Bitmap flipHorizontal(Bitmap src) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup horizontal flip
        matrix.preScale(-1.0f, 1.0f);
        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Opens a full-screen transparent dialog where the user types text and picks a font and
     * colour; Done renders the styled text into a trimmed bitmap and adds it to frameContainer as
     * a new, selected TextStickerView. It also installs handlers on four views that take the
     * selected text sticker out of edit mode when touched.
     */
    void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        View v = getLayoutInflater().inflate(R.layout.fancydress_palladium_edit_text_dialog, null, false);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each view holds one touch listener, so these handlers replace the image-sticker deselect
        // handlers the sticker tools put on the same views, and those tools replace these in turn.
        frameContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (selectedTextSticker != null) {
                    selectedTextSticker.setInEdit(false);
                }
                return false;
            }
        });
        displayImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedTextSticker != null) {
                    selectedTextSticker.setInEdit(false);
                }
                return false;
            }
        });
        displayText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedTextSticker != null) {
                    selectedTextSticker.setInEdit(false);
                }
                return false;
            }
        });
        selectedFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedTextSticker != null) {
                    selectedTextSticker.setInEdit(false);
                }
                return false;
            }
        });
        // stickerText mirrors the font and colour chosen for the entered text and is the view that
        // gets rendered into the sticker bitmap.
        final EditText editText = v.findViewById(R.id.edt_txt);
        Button doneButton = v.findViewById(R.id.done_btn);
        RecyclerView fontRecycler = v.findViewById(R.id.style_recyclerview);
        final RecyclerView colorRecycler = v.findViewById(R.id.color_recyclerview);
        final TextView stickerText = v.findViewById(R.id.sticker_txt);
        LinearLayoutManager ll_fonts = new LinearLayoutManager(getApplicationContext());
        ll_fonts.setOrientation(LinearLayoutManager.HORIZONTAL);
        FontAdapter fontAdapter = new FontAdapter();
        fontRecycler.setAdapter(fontAdapter);
        fontRecycler.setLayoutManager(ll_fonts);

        // Position p loads the same asset as row p of FontAdapter, so this switch and
        // FontAdapter.bindView must list the fonts in the same order; each tap loads the typeface
        // from assets again, and a position with no case changes nothing.
        fontRecycler.addOnItemTouchListener(new RecyclerItemClickListener(Fancydress_Palladium_EditActivity.this, fontRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 1:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 2:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 3:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font4.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 4:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 5:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font6.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 6:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 7:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 8:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 9:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font10.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 10:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 11:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 12:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font14.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 13:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font16.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 14:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font17.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 15:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font18.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 16:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font19.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 17:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font20.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 18:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font21.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 19:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font22.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 20:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font23.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 21:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font24.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 22:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font25.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 23:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font26.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 24:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font27.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 25:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font28.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 26:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font29.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 27:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font30.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 28:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font31.otf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 29:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font32.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 30:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font34.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 31:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font35.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 32:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font36.TTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;

                    case 33:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font37.OTF");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break; case 34:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font38.ttf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                    case 35:
                        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font39.otf");
                        editText.setTypeface(currentTypeface);
                        stickerText.setTypeface(currentTypeface);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        LinearLayoutManager ll_color = new LinearLayoutManager(getApplicationContext());
        ll_color.setOrientation(LinearLayoutManager.HORIZONTAL);
        ColorAdapter colorAdapter = new ColorAdapter();
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setLayoutManager(ll_color);
        colorRecycler.addOnItemTouchListener(new RecyclerItemClickListener(Fancydress_Palladium_EditActivity.this, colorRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any shader on the EditText's paint is cleared so the solid colour is what shows.
                editText.getPaint().setShader(null);
                // FilterData.colors holds hex digits without the leading '#', which is added here;
                // Color.parseColor throws IllegalArgumentException for anything not of the form
                // #RRGGBB or #AARRGGBB.
                editText.setTextColor(Color.parseColor("#" + FilterData.colors[position]));
                stickerText.setTextColor(Color.parseColor("#" + FilterData.colors[position]));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied into stickerText before the empty check, so the sticker shows
                // exactly what was typed, with the chosen font and colour already applied.
                stickerText.setText(editText.getText().toString());
                if (!stickerText.getText().toString().isEmpty()) {
                    // Rendering path: stickerText's drawing cache goes into a detached ImageView,
                    // captureView draws that view through its measuring branch, and cropToContent
                    // trims the transparent margins; the trimmed bitmap becomes the sticker.
                    ImageView view = new ImageView(Fancydress_Palladium_EditActivity.this);
                    stickerText.buildDrawingCache();
                    view.setImageBitmap(stickerText.getDrawingCache());
                    stickerBitmap = captureView(view);
                    stickerBitmap = cropToContent(stickerBitmap);
                    final TextStickerView textStickerView = new TextStickerView(Fancydress_Palladium_EditActivity.this);
                    textStickerView.setBitmap(stickerBitmap);
                    // The sticker view covers the whole frameContainer.
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    frameContainer.addView(textStickerView, params);
                    // The new sticker is selected at once, which also means selectedTextSticker is
                    // non-null whenever onSelected later runs.
                    selectTextSticker(textStickerView);
                    textStickerView.setOperationListener(new TextStickerView.TextStickerListener() {
                        @Override
                        public void onDelete() {
                            // Text stickers are kept in no list, so removing the view is all
                            // deletion needs.
                            frameContainer.removeView(textStickerView);
                        }

                        @Override
                        public void onSelected(TextStickerView mTextStickerView) {

                            // selectedTextSticker cannot be null here, since selectTextSticker set
                            // it when this sticker was added.
                            selectedTextSticker.setInEdit(false);

                            selectedTextSticker = mTextStickerView;
                            selectedTextSticker.setInEdit(true);

                        }

                        @Override
                        public void onEdit(TextStickerView mTextStickerView) {

                        }
                    });
                    dialog.dismiss();
                } else {
                    // An empty text only shows this message and keeps the dialog open for another
                    // try.
                    Toast.makeText(Fancydress_Palladium_EditActivity.this, "First Create The Text Sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Crops the text sticker bitmap to the bounds of its non-transparent pixels
    Bitmap cropToContent(Bitmap bmp) {
        // The bounds start inverted, minimums at the size and maximums at -1, so the first pixel
        // with non-zero alpha sets all four.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = -1;
        int largeY = -1;
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {
                // Alpha is the top byte of the ARGB int from getPixel; every pixel is read once,
                // so the cost grows with width times height.
                int alpha = (bmp.getPixel(j, i) >> 24) & 0xff;
                if (alpha > 0) {
                    if (j < smallX) smallX = j;
                    if (j > largeX) largeX = j;
                    if (i < smallY) smallY = i;
                    if (i > largeY) largeY = i;
                }
            }
        }
        // For example, if visible pixels span columns 12 to 380 and rows 20 to 85, the result is
        // 369 by 66. When no pixel has any alpha the bounds stay inverted and null is returned.
        if (largeX >= smallX && largeY >= smallY) {
            return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        }
        return null;
    }

    // Stickers
    public void addSticker(int stickerId) {

        // Adds a full-size StickerView showing the given drawable on top of frameContainer,
        // records it in stickerViews and selects it, taking the earlier sticker out of edit mode.
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickerId);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameContainer.addView(stickerView, params);
        stickerViews.add(stickerView);
        selectSticker(stickerView);

        stickerView.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(stickerView);
                frameContainer.removeView(stickerView);
            }

            @Override
            public void onSelected(StickerView mStickerView) {

                // selectedSticker cannot be null here, since selectSticker set it when this
                // sticker was added.
                selectedSticker.setInEdit(false);

                selectedSticker = mStickerView;
                selectedSticker.setInEdit(true);

            }

            @Override
            public void onEdit(StickerView mStickerView) {

            }
        });
    }


    private void commitStroke() {

        // With undoLimit 10, committing the eleventh stroke first draws stroke 0 permanently into
        // baseBitmap and drops it from both stacks, leaving nine, then pushes the new one for ten
        // again. Burning must come before removal because burnFirstStroke reads index 0, and
        // redrawStrokes keeps showing the burned stroke because it starts from baseBitmap.
        if (undoPaths.size() >= undoLimit) {
            burnFirstStroke();
            undoPaths.remove(0);
            undoWidths.remove(0);

        }

        // An empty stack means this is the only undoable stroke, so undo is turned on; redo is
        // turned off because beginStroke has already emptied the redo stacks if they had entries.
        if (undoPaths.size() == 0) {
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }

        undoWidths.add(brushWidth);
        undoPaths.add(currentPath);

        // A new Path is needed because the old object now lives in undoPaths; adding points to it
        // would change the stored stroke.
        currentPath = new Path();
    }

    public void initSeekBars() {
        // The image area gets the screen height minus the top bar's layout height, for example
        // 1920 - 150 = 1770; this relies on the top bar having a fixed pixel height in its layout
        // params, as the MATCH_PARENT and WRAP_CONTENT constants are negative numbers.
        imageContainer.getLayoutParams().height = screenSize.y - topBar.getLayoutParams().height;

        screenWidth = screenSize.x;
        containerHeight = imageContainer.getLayoutParams().height;

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo();
            }
        });

        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redo();
            }
        });

        // Every touch on drawingView goes through DrawTouchListener, which decides per event
        // between drawing and handing the gesture to drawingView.
        drawingView.setOnTouchListener(new DrawTouchListener());

        // Width bar: maximum 150, progress brushSize - 20, so the default 70 shows as 50, and
        // WidthSeekListener adds 20 back. Progress is set before the listener is attached, so no
        // callback fires here.
        widthSeekBar.setMax(350 - 200);
        widthSeekBar.setProgress((int) (brushSize - 20));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());

        // Offset bar: maximum 350, progress equal to offsetY, default 250. The fields outlive each
        // dialog, so reopening the eraser restores the last brush size and offset.
        offsetSeekBar.setMax(500 - 150);
        offsetSeekBar.setProgress(offsetY);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
    }

    /**
     * Turns on v's drawing cache, builds editedBitmap from it, then turns the cache off again. Any
     * Throwable, such as an out-of-memory error or a null cache, is only printed, and editedBitmap
     * keeps its earlier value.
     */
    private void cacheViewBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            editedBitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void prepareDrawing() {

        // Bitmaps from the previous session are recycled before new ones are made; Done copies
        // drawBitmap first so that editedBitmap is not among them.
        scaledToFit = false;

        if (previousBitmap != null) {
            previousBitmap.recycle();
            previousBitmap = null;
        }

        if (drawBitmap != null) {
            drawBitmap.recycle();
            drawBitmap = null;
        }

        drawCanvas = null;
        // drawBitmap is a mutable ARGB_8888 bitmap the size of baseBitmap holding a copy of it:
        // strokes erase only drawBitmap, and baseBitmap stays as the clean starting point for
        // redraws.
        baseBitmap = scaleImageToFit();
        drawBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
        drawCanvas.drawBitmap(baseBitmap, 0, 0, null);
        drawingView.setImageBitmap(drawBitmap);
        // A new session starts with empty stacks and both buttons disabled.
        clearStacks();
        drawingView.setPan(false);
        brushView.invalidate();
    }

    public void clearStacks() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoPaths.clear();
        undoWidths.clear();
        redoPaths.clear();
        redoWidths.clear();
    }

    /**
     * Fits sourceBitmap to the eraser area without upscaling: wider-than-tall images target
     * screenWidth, others, square ones included, target containerHeight, keeping the aspect ratio.
     */
    public Bitmap scaleImageToFit() {

        Bitmap result;
        Bitmap source = sourceBitmap;
        float vWidth = source.getWidth();
        float vHeight = source.getHeight();
        float resultWidth;
        float resultHeight;

        // For example, 2000 by 1500 with screenWidth 1080 gives 1080 by 810, and 1000 by 2000 with
        // containerHeight 1770 gives 885 by 1770.
        if (vWidth > vHeight) {
            resultWidth = screenWidth;
            resultHeight = resultWidth * vHeight / vWidth;

        } else {
            resultHeight = containerHeight;
            resultWidth = resultHeight * vWidth / vHeight;
        }

        // If either target dimension exceeds the source, the source itself is returned and
        // baseBitmap and sourceBitmap are then the same object; for example 500 by 800 with
        // containerHeight 1770 would need 1770 rows from 800.
        if (resultWidth > vWidth || resultHeight > vHeight) {
            return source;

        } else {

            // Target sizes are truncated to whole pixels here.
            result = Bitmap.createBitmap((int) resultWidth, (int) resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            float scale = resultWidth / vWidth; // in this case both scales are the same because the image has to have the same ratio
            Matrix m = new Matrix();

            // Since the result keeps the source's ratio, vHeight times scale equals resultHeight
            // and the offset comes out as zero apart from float rounding: 1500 x 0.54 = 810, minus
            // 810, halved.
            float verticalOffset = (resultHeight - (vHeight * scale)) / 2;
            // postTranslate followed by preScale yields a matrix that scales first and translates
            // second.
            m.postTranslate(0, verticalOffset);
            m.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(source, m, paint);
            scaledToFit = true;
            return result;
        }
    }

    /**
     * Moves the newest stroke and its width from the undo stacks to the redo stacks and redraws
     * from baseBitmap. Undo is disabled when its last stroke leaves and redo enabled once it holds
     * one; an empty stack does nothing.
     */
    public void undo() {
        int undoSize = undoPaths.size();

        if (undoSize != 0) {

            if (undoSize == 1)
                undoButton.setEnabled(false);

            redoPaths.add(undoPaths.remove(undoSize - 1));
            redoWidths.add(undoWidths.remove(undoSize - 1));

            if (!redoButton.isEnabled())
                redoButton.setEnabled(true);

            redrawStrokes();
        }
    }

    /**
     * Mirror of undo: moves the newest redo stroke and width back onto the undo stacks, disables
     * redo when it empties, enables undo and redraws.
     */
    public void redo() {
        int redoSize = redoPaths.size();

        if (redoSize != 0) {

            if (redoSize == 1)
                redoButton.setEnabled(false);

            undoPaths.add(redoPaths.remove(redoSize - 1));
            undoWidths.add(redoWidths.remove(redoSize - 1));

            if (!undoButton.isEnabled())
                undoButton.setEnabled(true);

            redrawStrokes();
        }
    }

    public void redrawStrokes() {

        // The canvas is cleared to transparent and baseBitmap drawn back before replaying, since
        // erased pixels cannot be restored any other way; strokes already burned into baseBitmap
        // reappear with it.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(baseBitmap, 0, 0, null);

        for (int i = 0; i < undoPaths.size(); i++) {

            int undoWidth = undoWidths.get(i);
            Paint p = new Paint();
            // A transparent colour with SRC transfer mode writes zero alpha along the path, which
            // is what erasing means here; under the default SRC_OVER mode a transparent colour
            // would change nothing.
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            p.setStrokeWidth(undoWidth);
            drawCanvas.drawPath(undoPaths.get(i), p);
        }

        drawingView.invalidate();
    }

    public void updateStrokeWidth() {
        // Only the cursor changes, for example brushSize 90 gives radius 45; strokes pick up the
        // new size at the next ACTION_DOWN, when beginStroke derives brushWidth.
        brushView.radius = brushSize / 2;
        brushView.invalidate();
    }

    public void updateOffset() {
        // Shifts cursorY by the change in offset so that cursorY minus offY stays the same: with
        // offY 250 and cursorY 800, a new offset of 300 gives cursorY 850 and offY 300.
        float drawY = brushView.offY;
        float change = offsetY - drawY;
        float currentCursor = brushView.cursorY;

        brushView.cursorY = currentCursor + change;
        brushView.offY = offsetY;
        brushView.invalidate();
    }


    public void moveBrushCursor(float dx, float dy) {
        // Takes raw screen coordinates; the offset is stored separately in offY instead of being
        // subtracted from dy.
        brushView.offY = offsetY;
        brushView.cursorX = dx;
        brushView.cursorY = dy;
        brushView.radius = brushSize / 2;
        brushView.invalidate();
    }

    private void beginStroke(float x, float y) {

        // Maps a screen touch to bitmap coordinates: subtract offsetY, subtract drawingView's
        // translation, then divide by the zoom. For example touch (540, 1000), offset 250,
        // translation (0, 100) and zoom 2 give (270, 325), and brushSize 70 gives brushWidth 35,
        // which at zoom 2 spans 70 screen pixels again.
        float zoom = getZoom();
        y -= offsetY;
        PointF translation;

        // A new stroke makes the redo history meaningless, so it is dropped before the stroke
        // starts.
        if (redoPaths.size() > 0) {
            clearRedo();
        }

        translation = getTranslation();
        x = x - translation.x;
        y = y - translation.y;

        x /= zoom;
        y /= zoom;

        currentPath.moveTo((int) x, (int) y);
        brushWidth = (int) (brushSize / zoom);
    }

    public float getZoom() {
        return drawingView.getCurrentZoom();
    }

    public void clearRedo() {
        redoButton.setEnabled(false);
        redoPaths.clear();
        redoWidths.clear();
    }

    public PointF getTranslation() {
        return drawingView.getTranslation();
    }

    private void addStrokePoint(Bitmap bitmap, float x, float y) {

        // pointCount stops at strokeLimit, and pointLimitReached turns on exactly when it gets
        // there, on the twentieth move with the default limit.
        if (pointCount < strokeLimit) {

            pointCount++;

            if (pointCount == strokeLimit)
                pointLimitReached = true;
        }

        int xVal;
        int yVal;
        float zoom = getZoom();
        // Same screen-to-bitmap mapping as beginStroke. The bounds test needs 0 < x < width and 0
        // < y < height, so points on row or column 0 do not count; points outside are still added
        // to the path.
        y -= offsetY;
        PointF translation = getTranslation();

        x = x - translation.x;
        y = y - translation.y;

        x /= zoom;
        y /= zoom;

        xVal = (int) x;
        yVal = (int) y;

        if (!strokeInBounds) {

            if (xVal > 0 && xVal < bitmap.getWidth() && yVal > 0 && yVal < bitmap.getHeight())
                strokeInBounds = true;
        }

        currentPath.lineTo(xVal, yVal);
    }

    private void drawCurrentStroke() {

        // Draws the whole path so far onto drawCanvas on every move rather than just the new
        // segment; pixels already erased stay transparent. The result shows at once but becomes
        // undoable only after commitStroke.
        Paint p = new Paint();
        p.setStrokeWidth(brushWidth);
        p.setColor(Color.TRANSPARENT);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        drawCanvas.drawPath(currentPath, p);
        drawingView.invalidate();
    }

    public void burnFirstStroke() {
        // Draws stroke 0 with its width onto a canvas over baseBitmap, making that erase
        // permanent; the loop body runs once. Canvas needs a mutable bitmap and throws
        // IllegalStateException otherwise, and commitStroke calls this only when the stacks hold
        // at least undoLimit strokes, so index 0 exists.
        Canvas burnCanvas = new Canvas(baseBitmap);

        for (int i = 0; i < 1; i++) {
            int undoWidth = undoWidths.get(i);

            Paint p = new Paint();
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            p.setStrokeWidth(undoWidth);
            burnCanvas.drawPath(undoPaths.get(i), p);

        }

    }

    public void bindViews() {
        // Labels txtview1 to txtview8 go, in order, to the text, frame, sticker, vertical flip,
        // horizontal flip, eraser and rotation labels and then the rotation hint.
        displayImage = findViewById(R.id.display_img);
        selectedFrame = findViewById(R.id.selected_frame);
        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);
        textEditorIcon = findViewById(R.id.text_editor);
        selectFrameIcon = findViewById(R.id.Select_frame);
        snapyStickerIcon = findViewById(R.id.snapy_sticker);
        stickerIcon = findViewById(R.id.sticker);
        verticalFlipIcon = findViewById(R.id.v_flip);
        horizontalFlipIcon = findViewById(R.id.h_flip);
        eraserIcon = findViewById(R.id.eraser);
        rotationIcon = findViewById(R.id.rotation);
        textEditorLabel = findViewById(R.id.txtview1);
        frameLabel = findViewById(R.id.txtview2);
        stickerLabel = findViewById(R.id.txtview3);
        verticalFlipLabel = findViewById(R.id.txtview4);
        horizontalFlipLabel = findViewById(R.id.txtview5);
        eraserLabel = findViewById(R.id.txtview6);
        rotationLabel = findViewById(R.id.txtview7);
        rotationHintLabel = findViewById(R.id.txtview8);
        displayText = findViewById(R.id.display_txt);
        frameRecycler = findViewById(R.id.recycler_frame);
        stickerRecycler = findViewById(R.id.recycler_sticker);
        snapyRecycler = findViewById(R.id.recycler_snapy);
        frameContainer = findViewById(R.id.frame_img);
        stickerLayout = findViewById(R.id.sticker_layout);
        snapyStickerLayout = findViewById(R.id.snapy_sticker_layout);
        frameLayout = findViewById(R.id.frame_layout);
        horizontalFlipLayout = findViewById(R.id.horizontal_flip_layout);
        eraserLayout = findViewById(R.id.eraser_layout);
        verticalFlipLayout = findViewById(R.id.verticle_flip_layout);
        rotationLayout = findViewById(R.id.rotation_layout);
    }

    /**
     * Lists 36 sample rows, each drawn in one of the bundled fonts; the count must match the 36
     * cases, 0 to 35, in bindView and in the font tap handler of showTextDialog.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

        @Override
        public int getItemCount() {
            return 36;
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(FontHolder holder, int position) {
            bindView(holder, position);
        }


        public void bindView(FontHolder holder, int position) {

            // Each bind loads the font from assets again and also overwrites currentTypeface; a
            // position with no case would keep whatever typeface a recycled holder had.
            switch (position) {
                case 0:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 1:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 2:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 3:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font4.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 4:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 5:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font6.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 6:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 7:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 8:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 9:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font10.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 10:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 11:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 12:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font14.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 13:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font16.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 14:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font17.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 15:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font18.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 16:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font19.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 17:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font20.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 18:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font21.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 19:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font22.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 20:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font23.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 21:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font24.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 22:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font25.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 23:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font26.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 24:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font27.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 25:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font28.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 26:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font29.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 27:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font30.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 28:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font31.otf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 29:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font32.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 30:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font34.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 31:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font35.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 32:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font36.TTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 33:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font37.OTF");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 34:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font38.ttf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
                case 35:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font39.otf");
                    holder.fontText.setTypeface(currentTypeface);
                    break;
            }

        }

        public FontHolder inflateHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent, leaving attachment to
            // RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_text_style, parent, false);
            return new FontHolder(v);
        }

        public class FontHolder extends RecyclerView.ViewHolder {
            TextView fontText;

            public FontHolder(View v) {
                super(v);
                fontText = v.findViewById(R.id.text);
            }
        }
    }

    /**
     * One swatch per FilterData.colors entry, parsed with the same "#" prefix as the tap handler,
     * so swatch p previews exactly the colour tap p applies.
     */
    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

        @Override
        public int getItemCount() {
            return FilterData.colors.length;
        }

        @Override
        public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ColorHolder holder, int position) {
            bindView(holder, position);
        }


        public void bindView(ColorHolder holder, int position) {

            holder.colorView.setBackgroundColor(Color.parseColor("#" + FilterData.colors[position]));
        }

        public ColorHolder inflateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fancydress_palladium_color_img, parent, false);
            return new ColorHolder(v);
        }

        public class ColorHolder extends RecyclerView.ViewHolder {
            ImageView colorView;

            public ColorHolder(View v) {
                super(v);
                colorView = v.findViewById(R.id.img1);
            }
        }
    }

    /**
     * Splits eraser touches: multi-finger events before the point limit go to drawingView for pan
     * and zoom; everything else drives a stroke from ACTION_DOWN through moves to finger up.
     */
    class DrawTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            // Once the point limit is reached, a second finger no longer interrupts the stroke and
            // its events fall through to the drawing branch.
            if (event.getPointerCount() != 1 && !pointLimitReached) {

                // A pinch starting mid-stroke throws the partial stroke away: redrawStrokes
                // rebuilds drawBitmap from baseBitmap and the committed strokes, and the path is
                // emptied.
                if (pointCount > 0) {
                    redrawStrokes();
                    currentPath.reset();
                    pointCount = 0;
                }
                drawingView.onTouchEvent(event);
                touchMode = 2;
            }

            else {

                if (action == MotionEvent.ACTION_DOWN) {
                    strokeInBounds = false;
                    // ACTION_DOWN is also handed to drawingView, unlike single-finger moves,
                    // before the stroke begins at that point.
                    drawingView.onTouchEvent(event);
                    touchMode = 1;
                    pointCount = 0;
                    pointLimitReached = false;
                    beginStroke(event.getX(),event.getY());
                    moveBrushCursor(event.getX(),event.getY());
                }
                else if (action == MotionEvent.ACTION_MOVE) {

                    // Moves in any mode other than 1 are ignored, so a one-finger move left over
                    // after a pinch draws nothing until the next ACTION_DOWN.
                    if (touchMode == 1) {
                        touchX = event.getX();
                        touchY = event.getY();
                        moveBrushCursor(touchX, touchY);
                        addStrokePoint(drawBitmap, touchX, touchY);
                        drawCurrentStroke();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {

                    // Strokes that never came inside the image are not pushed onto the undo stack.
                    if (touchMode == 1 && strokeInBounds)
                        commitStroke();

                    pointLimitReached = false;
                    pointCount = 0;
                    touchMode = 0;
                }
            }

            // After either branch a finger-up ends the gesture mode, which also covers the pinch
            // branch.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                touchMode = 0;

            // Returning true consumes every event so the listener keeps receiving the rest of the
            // gesture.
            return true;
        }
    }

    private class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 150 becomes a brush size of 20 to 170, for example 50 gives the
            // default 70.
            brushSize = progress + 20;
            updateStrokeWidth();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 350 is used as the offset directly, and updateOffset moves the cursor
            // to match.
            offsetY = progress;
            updateOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
