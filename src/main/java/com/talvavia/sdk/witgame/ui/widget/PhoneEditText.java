/*
 * EditText subclass that normalizes its text into a bare number with getRightPhone and checks it
 * with isValid; the displayed text itself is never changed.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for a mainland mobile number. Spaces, dashes and a leading +86 or 86 are ignored.
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True for 11 digits starting with 1 and then 3-9, e.g. "+86 138-0013-8000".
     */
    public boolean isValid() {
        return getRightPhone().matches("1[3-9]\\d{9}");
    }

    /**
     * The number without separators and country code; "" when the text is blank.
     */
    public String getRightPhone() {
        // All whitespace and dashes are removed first, so "+86 138-0013-8000" becomes
        // "+8613800138000" before the prefix check.
        String phone = getText() == null ? "" : getText().toString().replaceAll("[\\s-]", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        } else if (phone.startsWith("86") && phone.length() > 11) {
            phone = phone.substring(2);
        }
        return phone;
    }
}
