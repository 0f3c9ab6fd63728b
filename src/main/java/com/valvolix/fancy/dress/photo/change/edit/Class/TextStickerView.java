/*
 * Reuses StickerView's drawing and touch handling and redirects its three callbacks to a listener
 * typed for text stickers.
 */
package com.valvolix.fancy.dress.photo.change.edit.Class;

import android.content.Context;

/**
 * A StickerView for a text bitmap, with a listener that is handed the TextStickerView itself.
 */
public class TextStickerView extends StickerView {

    public interface TextStickerListener {
        void onDelete();

        void onSelected(TextStickerView textStickerView);

        void onEdit(TextStickerView textStickerView);
    }

    private TextStickerListener textListener;

    public TextStickerView(Context context) {
        super(context);
    }

    /**
     * This is an overload, not an override: because the notify methods below are replaced, a
     * StickerListener set through the inherited method never receives calls.
     */
    public void setOperationListener(TextStickerListener listener) {
        textListener = listener;
    }

    @Override
    protected void notifyDelete() {
        if (textListener != null) textListener.onDelete();
    }

    @Override
    protected void notifySelected() {
        if (textListener != null) textListener.onSelected(this);
    }

    @Override
    protected void notifyEdit() {
        if (textListener != null) textListener.onEdit(this);
    }
}
