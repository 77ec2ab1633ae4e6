/*
 * Builds styled text in segments. Each segment's text and pending styles are held until the next
 * append or create. That call flushes the segment by appending its text, attaching the chosen
 * spans over just its range and resetting the styles. Styles set after getBuilder or append
 * therefore apply to that text, and create must come last to flush the final segment.
 */
package com.hb.qjy.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接：getBuilder(text).setXxx()...append(text).setXxx()...create()
 * setXxx 作用于最近一次 append（或 getBuilder）的文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * Marker for "no colour chosen", so a real colour with exactly this value would be treated
         * as unset.
         */
        private static final int defaultValue = 0x12000000;

        private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private float proportion;
        private boolean isBold;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
            reset();
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        //字体相对大小
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setBold() {
            isBold = true;
            return this;
        }

        //可点击，TextView 需设置 setMovementMethod(LinkMovementMethod.getInstance())
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            // Every call returns the same builder object.
            return mBuilder;
        }

        private void setSpan() {
            // Null text is treated as empty.
            if (text == null) {
                text = "";
            }
            // After "Price: " (7 characters), appending "99" gives start 7 and end 9, so a colour
            // set for "99" covers only those two characters.
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted later at either edge from taking on the
            // style.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // An empty segment gets no spans, but its styles are still discarded by the reset
            // below.
            if (start < end) {
                if (foregroundColor != defaultValue) {
                    mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                }
                // -1 marks that no size ratio was set.
                if (proportion != -1) {
                    mBuilder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
                }
                if (isBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (clickSpan != null) {
                    mBuilder.setSpan(clickSpan, start, end, flag);
                }
            }
            // Clearing the text means a second create appends nothing and returns the same builder
            // unchanged.
            text = null;
            reset();
        }

        private void reset() {
            foregroundColor = defaultValue;
            proportion = -1;
            isBold = false;
            clickSpan = null;
        }
    }
}
