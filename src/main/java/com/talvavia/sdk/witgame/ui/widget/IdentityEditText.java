/*
 * Checks an ID number typed into an EditText: isValid accepts only 18 characters whose first 17
 * are digits and whose last equals the character computeCheckCode derives from those digits.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.talvavia.sdk.witgame.util.ConfigReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Input for an 18-character ID number. isValid checks the length, that the first 17 characters
 * are digits, and the final check character.
 */
public class IdentityEditText extends EditText {

    private final String datePattern = "yyyyMMdd";
    // 1900-01-01 00:00 (UTC+8)
    private final Date minDate = new Date(-2209017600000L);
    private String todayString;
    private final int maxLength = 18;
    private final int oldIdLength = 15;
    private final char[] checkCodes = new char[] {'1', '0', 'X', '9', '8', '7', '6', '5', '4',
                    '3', '2'};
    private final int[] weights = new int[] {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private ErrorListener errorListener;
    private List<String> regionCodes = new ArrayList<String>();

    public IdentityEditText(Context context) {
        this(context, null);
    }

    public IdentityEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        todayString = simpleDateFormat.format(date);

        regionCodes.clear();
        regionCodes.addAll(ConfigReader.readAreaCodes(context));

        // setMaxEms limits the view's width, not the number of characters typed, so longer input
        // is rejected only by isValid's length check.
        setMaxEms(maxLength);
    }

    public interface ErrorListener {
        void onError(String message);
    }

    public boolean isValid() {
        String idString = this.getText().toString();

        if (idString == null || idString.trim().isEmpty()) {
            return false;
        }

        if (idString.length() != 18) {
            return false;
        }

        // Limiting the first 17 characters to ASCII digits keeps each charAt(i) - '0' in
        // computeCheckCode within 0..9.
        if (!idString.substring(0, 17).matches("[0-9]{17}")) {
            return false;
        }

        // 1. 加权求和
        char checkCode = computeCheckCode(idString);

        char originalCode = idString.charAt(17);

        // The comparison is exact, so a lowercase x never matches the uppercase 'X' check
        // character.
        if (checkCode != originalCode) {
            return false;
        }

        return true;
    }

    /**
     * Multiplies each of the first 17 digits by the weight at the same index, sums the products,
     * and uses sum % 11 as an index into checkCodes. Example: a sum of 189 leaves 2, which gives
     * 'X'.
     */
    private char computeCheckCode(CharSequence charSequence) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = charSequence.charAt(i) - '0';
            int w = weights[i];
            sum += value * w;
        }

        int checkIndex = sum % 11;
        return checkCodes[checkIndex];
    }

    /**
     * Does nothing when no listener has been set through setErrorListener.
     */
    private void notifyError(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
