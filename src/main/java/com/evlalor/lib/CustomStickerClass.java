/*
 * Layers text bubbles and image stickers over a host ViewGroup, keeps one of them as the item
 * being edited, and can drive a SeekBar that sets that item's transparency. addBubble and
 * addStickerView build a view, attach callbacks for delete, edit, tap and bring-to-top, add it to
 * the host and to mViews, then select it through setCurrentEdit. A touch on the host drops edit
 * mode and hides the seek bar. setVisibility maps seek-bar progress 0..100 to alpha 0.3..1.0 on
 * the item that currentEditItem names, and seekBarStatus maps an alpha back to progress. Both
 * constructors call initContextView, which creates mViews and the input dialog that the add
 * methods depend on.
 */
package com.evlalor.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.evlalor.lib.view.BubbleTextView;
import com.evlalor.lib.view.StickerView;

import java.util.ArrayList;

public class CustomStickerClass implements View.OnTouchListener {


    /**
     * Sticker selected most recently by add or onEdit; it stays assigned after that sticker is
     * deleted.
     */
    private StickerView mStickerView;
    /**
     * Stacking list of added views; onTop reorders only this list, not the host's children.
     */
    public ArrayList<View> mViews;

    /**
     * True only with the three-argument constructor; every use of mSeekBar after construction is
     * guarded by it.
     */
    public boolean mSeekBarEnable = false;

    public SeekBar mSeekBar;
    /**
     * initContextView sets this to true and nothing here changes it, so the setInEdit(true)
     * branches it guards run on each selection.
     */
    private boolean currentEditStaus;

    private ViewGroup mMainViewGroup;
    Context context;
    public BubbleTextView mCurrentEditTextView;
    private StickerView mCurrentView;

    /**
     * Either CURRENT_EDIT_STICKER or CURRENT_EDIT_TEXT, assigned only while the seek bar is
     * enabled; setVisibility picks its target from it.
     */
    public String currentEditItem;
    public static final String CURRENT_EDIT_STICKER = "STICKER";
    public static final String CURRENT_EDIT_TEXT = "TEXT";
    /**
     * Count of live items: incremented on add, decremented on delete; onEdit hides the seek bar
     * when it reaches zero.
     */
    private int totalAddedItem = 0;
    private BubbleInputDialog mBubbleInputDialog;


    public CustomStickerClass(Context context, ViewGroup mainView) {
        this.context = context;
        this.mMainViewGroup = mainView;
        this.mSeekBarEnable = false;
        initContextView();
    }

    /**
     * Progress 100 corresponds to full alpha 1.0 in setVisibility.
     */
    public CustomStickerClass(Context context, ViewGroup mainView, SeekBar mViewVisiBilitySeekBars) {
        this.context = context;
        this.mMainViewGroup = mainView;
        this.mSeekBarEnable = true;
        this.mSeekBar = mViewVisiBilitySeekBars;
        mSeekBar.setProgress(100);
        initContextView();
    }

    /**
     * Clears edit mode on both current items first, so at most one item shows edit controls before
     * the new bubble is marked.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {

        if (mStickerView != null) {
            mStickerView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }


        mCurrentEditTextView = bubbleTextView;
        if (currentEditStaus) {
            mCurrentEditTextView.setInEdit(true);
        }
        if (mSeekBarEnable) {
            currentEditItem = CURRENT_EDIT_TEXT;
            seekBarVisiBility(true);
        }

    }


    /**
     * Same hand-over as the text overload, but it tags the selection as a sticker.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mStickerView != null) {
            mStickerView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }

        mStickerView = stickerView;
        if (currentEditStaus) {

            stickerView.setInEdit(true);


        }
        if (mSeekBarEnable) {
            currentEditItem = CURRENT_EDIT_STICKER;
            seekBarVisiBility(true);
        }

    }

    public void addBubble() {

        final BubbleTextView bubbleTextView = new BubbleTextView(this.context, -1, 0);

        bubbleTextView.setBackgroundResource(R.drawable.text_background);


        bubbleTextView.setAlphaValue(255);
        // Text items and stickers both use the 0..100 seek bar range that setVisibility maps. The
        // max is reset on every add and edit.
        if (mSeekBarEnable)
            mSeekBar.setMax(100);
        totalAddedItem++;
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(bubbleTextView);
                mMainViewGroup.removeView(bubbleTextView);
                seekBarVisiBility(false);
                totalAddedItem--;

            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                if (mStickerView != null)
                    mStickerView.setInEdit(false);

                if (mSeekBarEnable) {
                    mSeekBar.setMax(100);
                    // This runs before the switch at 141, so the current progress is applied to
                    // the outgoing text; progress 50 gives 0.3 + 0.7 * 0.5 = 0.65.
                    mCurrentEditTextView.setAlpha(0.3f + 0.7f * mSeekBar.getProgress() / 100f);
                    currentEditItem = CURRENT_EDIT_TEXT;

                }

                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
                // Moves the seek bar to the newly selected bubble's stored alpha.
                seekBarStatus(mCurrentEditTextView.getAlphaValue());
                if (totalAddedItem == 0)
                    seekBarVisiBility(false);
                else
                    seekBarVisiBility(true);


            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView textView = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), textView);
            }
        });

        // Each item fills the whole host.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMainViewGroup.addView(bubbleTextView, lp);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);


    }

    public void addStickerView(final int StickerResourceId) {

        final StickerView stickerView = new StickerView(this.context);
        stickerView.setImageResource(StickerResourceId);
        stickerView.setAlphaValue(100);
        // Hidden here and shown again by setCurrentEdit at the end of this method.
        seekBarVisiBility(false);
        totalAddedItem++;


        if (mSeekBarEnable)
            mSeekBar.setMax(100);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mMainViewGroup.removeView(stickerView);
                seekBarVisiBility(false);
                totalAddedItem--;


            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }

                // mStickerView is non-null here, because adding this sticker assigned it and
                // nothing resets it to null.
                mStickerView.setInEdit(false);
                mStickerView = stickerView;

                if (mSeekBarEnable) {
                    mSeekBar.setMax(100);
                    currentEditItem = CURRENT_EDIT_STICKER;
                }

                if (currentEditStaus) {
                    mStickerView.setInEdit(true);


                }

                seekBarStatus(stickerView.getAlphaValue());
                if (totalAddedItem == 0)
                    seekBarVisiBility(false);
                else
                    seekBarVisiBility(true);


            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMainViewGroup.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);


    }

    /**
     * Registers this object for touches on the host, then creates the item list and the
     * full-screen text input dialog.
     */
    public void initContextView() {
        mMainViewGroup.setOnTouchListener(this);
        mViews = new ArrayList<View>();
        currentEditStaus = true;
        mBubbleInputDialog = new BubbleInputDialog(this.context);
        Window window = mBubbleInputDialog.getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Adjust-pan makes the window pan, rather than resize, when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View view, String text) {
                // The view is the bubble passed to setBubbleTextView in onClick.
                BubbleTextView bubbleTextView = (BubbleTextView) view;
                bubbleTextView.setText(text);
            }
        });
    }

    public boolean isCurrentEditStaus() {
        return currentEditStaus;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mStickerView != null) {
            mStickerView.setInEdit(false);
            if (mSeekBarEnable)
                seekBarVisiBility(false);
        }

        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
            if (mSeekBarEnable)
                seekBarVisiBility(false);
        }

        if (mStickerView != null)
            mStickerView.setCurrentEditStaus(currentEditStaus);


        return true;
    }

    /**
     * Inverse of setVisibility: alpha 0.3 gives 0 and alpha 1.0 gives about 100. The int cast
     * truncates toward zero.
     */
    public void seekBarStatus(float currentVisibility) {
        float progress;

        // maps alpha 0.3..1.0 back to progress 0..100
        progress = currentVisibility - 0.3f;
        progress = progress * 100 / 0.7f;
        if (mSeekBarEnable)
            mSeekBar.setProgress((int) progress);
    }

    /**
     * INVISIBLE hides the bar but keeps its layout space.
     */
    public void seekBarVisiBility(boolean currentStatus) {
        if (mSeekBarEnable) {
            if (currentStatus)
                mSeekBar.setVisibility(View.VISIBLE);
            else
                mSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs a bubble to have been selected first, since mCurrentEditTextView is used without a
     * null check.
     */
    public void setCurrentBubble(Bitmap currentText, String currentString) {
        mCurrentEditTextView.setTextViewBitmap(currentText);
        mCurrentEditTextView.setText(currentString);

    }

    public void setDisableEdit() {
        if (mStickerView != null)
            mStickerView.setInEdit(false);
        if (mCurrentEditTextView != null)
            mCurrentEditTextView.setInEdit(false);

    }

    /**
     * Progress 50 gives 0.7 * 50 / 100 = 0.35, then 0.3 + 0.35 = 0.65. The method returns early
     * when no item has ever been selected.
     */
    public void setVisibility(int currentValue) {

        // maps progress 0..100 to alpha 0.3..1.0
        float value = 0.7f * currentValue / 100f;

        float current = 0.3f + value;
        if (mStickerView == null && mCurrentEditTextView == null)
            return;
        if (currentEditItem.equalsIgnoreCase(CURRENT_EDIT_STICKER)) {
            mStickerView.setAlpha(current);
            mStickerView.setAlphaValue(current);
        } else if (currentEditItem.equalsIgnoreCase(CURRENT_EDIT_TEXT)) {

            mCurrentEditTextView.setAlphaValue(current);
            mCurrentEditTextView.setAlpha(mCurrentEditTextView.getAlphaValue());
            mCurrentEditTextView.initFontPaint();

        }
    }
}
