/*
 * A layer that draws a background drawable with a block of text on top, both transformed by the
 * layer matrix. Its size is the drawable's intrinsic size, and the text area starts as the same
 * rectangle. fitText searches font sizes between minTextSize and maxTextSize until the text fits
 * its area. If the text is still too tall at the smallest size, fitText cuts it and adds a suffix.
 * fitText then builds the StaticLayout that draw uses, so it must run with non-empty text and
 * non-empty bounds before the first draw.
 */
package app.studio.ui.editor.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitetec.cameraaccts.R;

import lib.text.codec.strings.StringDecoder;
import app.studio.ui.editor.model.LayerElement;

public class ContentBinding extends DrawableLayer {
    /**
     * Added by fitText after cutting text that does not fit even at minTextSize; decoded once when
     * the class loads.
     */
    public static final String TRUNCATION_SUFFIX = StringDecoder.decode("g+qf");

    public final Context context;
    /**
     * The line spacing values are passed to every StaticLayout built here, so measured heights
     * match the drawn layout.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public Drawable drawable;
    /**
     * Bounds given to the background drawable before each draw; set once in the constructor from
     * the drawable's intrinsic size.
     */
    public final Rect drawableBounds;
    public String text;

    public final TextPaint textPaint;
    /**
     * Built only by fitText, and draw needs it, so fitText must have built it first.
     */
    public StaticLayout staticLayout;
    /**
     * Area the text is fitted into: fitText measures against its width and height, and draw
     * positions the text by it.
     */
    public final Rect textBounds;
    /**
     * fitText searches between these pixel sizes, which are set from 6sp and 32sp.
     */
    public float minTextSize;
    public float maxTextSize;
    public Layout.Alignment alignment;

    public ContentBinding(@NonNull Context context) {
        this(context, null);
    }

    public ContentBinding(@NonNull Context context, @Nullable Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (drawable == null) {
            // Falls back to a bundled drawable so that getWidth and getHeight, which read the
            // drawable, have something to measure.
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sm);
        }
        final LayerElement flip = new LayerElement();
        flip.type = 3;
        this.setElement(flip);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Runs after drawable is assigned, so both rectangles take its intrinsic size; a 300x200
        // drawable gives (0,0,300,200).
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);
        alignment = Layout.Alignment.ALIGN_CENTER;
        // The paint starts at the largest size; fitText sets it to the fitted size.
        textPaint.setTextSize(maxTextSize);
        textPaint.setColor(Color.WHITE);
    }



    @Override
    public int getHeight() {
        // Returns 0 once release has cleared the drawable.
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public int getWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }


    @Override
    public int getType() {
        return 5;
    }


    @Override
    public void draw(@NonNull Canvas canvas, int alpha) {
        Matrix matrix = getMatrix();

        //绘制背景
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        //绘制文字
        canvas.save();
        canvas.concat(matrix);
        // If the text area spans the full layer width, the text is centred vertically in the whole
        // layer: with a 200px layer and a 60px layout the offset is 100 - 30 = 70. Otherwise it is
        // placed at textBounds.left and centred within textBounds. Integer division rounds each
        // half down.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, (getHeight()/2) - (staticLayout.getHeight() / 2));//垂直居中
        } else {
            canvas.translate(textBounds.left, (textBounds.top + textBounds.height() / 2) - (staticLayout.getHeight() / 2));//垂直居中
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


    public int measureHeight(@NonNull CharSequence text, int width, float textSize) {
        // Changes the shared textPaint size as a side effect; fitText sets it back to the chosen
        // size afterwards.
        textPaint.setTextSize(textSize);
        StaticLayout measureLayout = new StaticLayout(
                text,
                textPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
        );
        return measureLayout.getHeight();
    }

    @NonNull
    public ContentBinding fitText() {
        final int height = textBounds.height();
        final int width = textBounds.width();
        final CharSequence text = getText();

        // For null or empty text, or empty bounds, nothing happens and staticLayout keeps its
        // previous value.
        if (text != null && text.length() > 0 && height > 0 && width > 0 && maxTextSize > 0) {
            float newTextSize = maxTextSize;
            int textHeight = measureHeight(text, width, newTextSize);
            // Steps down 2px at a time, clamped at minTextSize, so the loop stops exactly on
            // minTextSize. At scaledDensity 2 the sizes run 64, 62, ..., 14, 12.
            while (textHeight > height && newTextSize > minTextSize) {
                newTextSize = Math.max(newTextSize - 2, minTextSize);
                textHeight = measureHeight(text, width, newTextSize);
            }
            // The exact float comparison works because Math.max returns minTextSize itself when it
            // clamps.
            if (newTextSize == minTextSize && textHeight > height) {
                // Still too tall at the minimum size: cut the last visible line and append the suffix
                TextPaint workingTextPaint = new TextPaint(this.textPaint);
                // A copy of the paint is sized here so the truncation pass works apart from the
                // shared textPaint.
                workingTextPaint.setTextSize(newTextSize);
                StaticLayout layout = new StaticLayout(
                        text,
                        workingTextPaint,
                        width,
                        Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier,
                        lineSpacingExtra,
                        false
                );
                if (layout.getLineCount() > 0) {
                    // getLineForVertical(height) gives the line crossing the bottom edge of the
                    // text area; one less is the last line drawn fully above it. If the first line
                    // already crosses that edge, the result is -1 and nothing is cut.
                    int lastLine = layout.getLineForVertical(height) - 1;
                    if (lastLine >= 0) {
                        int start = layout.getLineStart(lastLine);
                        int end = layout.getLineEnd(lastLine);
                        // A trailing newline is left out so the suffix sits on the same line as
                        // the last visible characters.
                        if (end > start && text.charAt(end - 1) == '\n') end--;
                        float lineWidth = layout.getLineWidth(lastLine);
                        float suffixWidth = workingTextPaint.measureText(TRUNCATION_SUFFIX);
                        // Drops one character at a time from the end of that line until the line
                        // plus the suffix fits the width.
                        while (width < suffixWidth + lineWidth) {
                            lineWidth = workingTextPaint.measureText(text.subSequence(start, --end).toString());
                        }
                        // Replaces this.text, so the layout built below uses the cut string rather
                        // than the local copy.
                        setText(text.subSequence(0, end) + TRUNCATION_SUFFIX);
                    }
                }
            }
            textPaint.setTextSize(newTextSize);
            // Uses this.text, which may have just been cut, and the configured alignment.
            // Alignment does not change height, so the ALIGN_NORMAL measurements still hold.
            staticLayout = new StaticLayout(
                    this.text,
                    textPaint,
                    textBounds.width(),
                    alignment,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    true
            );
        }

        return this;
    }


    @NonNull
    public ContentBinding setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    public final float spToPx(float sp) {
        // Uses scaledDensity, so the user's font scale is included; at scaledDensity 2, 6sp
        // becomes 12px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
