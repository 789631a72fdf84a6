/*
 * A translucent dialog with no title bar, holding a text field and a done arrow. Call
 * setBubbleTextView before showing it: that prefills the field with the bubble's current text and
 * sets which bubble done reports. Done passes that bubble and the typed text to the callback. The
 * dialog closes on done whether or not the callback ran.
 */
package com.evlalor.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evlalor.lib.view.BubbleTextView;

/**
 * Full-screen dialog that asks for a bubble's text; done hands it to the callback and closes.
 */
public class BubbleInputDialog extends Dialog implements View.OnClickListener {

    private EditText mInputEditText;
    private BubbleTextView mBubbleTextView;
    private CompleteCallBack mCompleteCallBack;

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    public BubbleInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.view_input_dialog);
        mInputEditText = (EditText) findViewById(R.id.et_bubble_input);
        findViewById(R.id.text_done_arrow).setOnClickListener(this);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.mBubbleTextView = bubbleTextView;
        // Prefilling lets an edit start from the existing text instead of an empty field.
        mInputEditText.setText(bubbleTextView.getText());
    }

    @Override
    public void onClick(View v) {
        String text = mInputEditText.getText().toString();
        // An empty field leaves the bubble's text as it was.
        if (text.length() > 0 && mCompleteCallBack != null) {
            mCompleteCallBack.onComplete(mBubbleTextView, text);
        }
        dismiss();
    }
}
