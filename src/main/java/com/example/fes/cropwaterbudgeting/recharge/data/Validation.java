package com.example.fes.cropwaterbudgeting.recharge.data;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Field checks of the forms. A field asked for as required fails when empty; a field that fails
 * gets an error on it. The callers show their own toasts.
 */
public class Validation {

    private static final String NUMBER_REGEX = "\\d+(\\.\\d+)?|\\.\\d+";
    private static final String TWO_DECIMALS_REGEX = "\\d+(\\.\\d{1,2})?|\\.\\d{1,2}";
    private static final String TEXT_REGEX = ".*\\S.*";

    private static final String REQUIRED_MSG = "Required";
    private static final String NUMBER_MSG = "Enter a number";
    private static final String TWO_DECIMALS_MSG = "At most two decimals";

    public static boolean isnumber(EditText editText, boolean required) {
        return isValid(editText, NUMBER_REGEX, NUMBER_MSG, required);
    }

    public static boolean istwodigitde(EditText editText, boolean required) {
        return isValid(editText, TWO_DECIMALS_REGEX, TWO_DECIMALS_MSG, required);
    }

    public static boolean istext(EditText editText, boolean required) {
        return isValid(editText, TEXT_REGEX, REQUIRED_MSG, required);
    }

    public static boolean hasText(EditText editText) {
        editText.setError(null);
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    private static boolean isValid(EditText editText, String regex, String errMsg, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (required && !hasText(editText)) {
            return false;
        }
        if (text.length() > 0 && !Pattern.matches(regex, text)) {
            editText.setError(errMsg);
            return false;
        }
        return true;
    }
}
