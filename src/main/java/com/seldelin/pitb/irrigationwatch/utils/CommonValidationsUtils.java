/*
 * Static helpers for form checks and small text, number, network and UI tasks. isEmpty, isDot and
 * isEmptyOrOthers treat the literal text "null" as empty, and isEmail, isEmailOrPasswordEmpty,
 * validateString and trimString build on isEmpty. isEmail and validateUserName keep their compiled
 * pattern and matcher in shared static fields, and each call overwrites them.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.annotation.StringRes;
import android.util.Patterns;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common validation and helper methods that can be used anywhere in the app
 */
public class CommonValidationsUtils {
    private static Pattern pattern;
    private static Matcher matcher;
    private static final String USERNAME_PATTERN = "^[.,:;!\ufffd#:() A-Za-z0-9-]{1,100}";
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";


    public static Boolean isEmail(String email) {
        if (!isEmpty(email)) {
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(email);
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * True for 0 to 8 characters; a null argument throws NullPointerException.
     */
    public static Boolean isRestrictedToLength(String str) {
        if (str.length() > 8)
            return false;
        else
            return true;
    }

    public static String trimToLength(String str, int start, int end) {
        String myString = str.substring(start, end);
        return myString;
    }

    public static String splitterOnSpace(String str) {
        // Returns the text before the first space; a leading space gives "" because split keeps
        // the empty leading piece.
        String myString = str.split(" ")[0];
        return myString;
    }

    public static Boolean isEmailOrPasswordEmpty(String userName, String password) {
        // True when either value is empty by isEmpty, which includes the text "null".
        if (!isEmpty(userName) && !isEmpty(password))
            return false;

        return true;
    }

    public static Boolean isEmpty(String str) {
        if (str == null || (str.equals("")) || (str.contentEquals("null")))
            return true;
        return false;
    }

    public static Boolean isDot(String str) {
        if (str == null || (str.equals("")) || (str.contentEquals("null")) || (str.contentEquals(".")))
            return true;
        return false;
    }

    /**
     * True for the name of a development circle ("DEV", "dev" or "development" in it), which the
     * circle lists leave out.
     */
    public static boolean isDevelopmentCircle(String name) {
        // Case-sensitive: "DEVELOPMENT" matches through "DEV", but "Development" matches none of
        // the three.
        return name != null && (name.contains("DEV") || name.contains("dev") || name.contains("development"));
    }

    public static Boolean isEmptyOrOthers(String str) {
        // equalsIgnoreCase accepts "OTHER" or "other", but not "Others".
        if (str == null || (str.equals("")) || (str.contentEquals("null")) || str.equalsIgnoreCase("Other"))
            return true;
        return false;
    }

    public static Boolean isEmptyButNotNull(Object str) {
        // Also true for null. A non-String such as an empty StringBuilder fails equals(""), but
        // the toString check catches it.
        if (str == null || str.equals(""))
            return true;
        else if ((str.toString() != null && (str.toString().equals(""))))
            return true;
        else return false;
    }

    public static Boolean isNotNull(Object str) {
        // True for "null", "" or any object that prints as empty, false otherwise; a null argument
        // throws NullPointerException at the first equals.
        if ((str.equals("null")) || str.equals(""))
            return true;
        else if ((str.toString() != null && (str.toString().equals("")))) return true;
        else return false;
    }

    public static String convertStreamToString(InputStream is) {
        // \A matches only at the start of input, so the whole stream becomes one token; an empty
        // stream makes next throw NoSuchElementException.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.next();
    }

    public static Boolean checkInternetConnection(Context context) {
        ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only checks that some network is active, not that any server can be reached.
        if (con_manager.getActiveNetworkInfo() != null)
            return true;
        else
            return false;
    }

    public static boolean passwordValidation(String password, int minLength) {
        Boolean hasNumber = false;

        // Requires at least minLength characters, one digit and one ASCII letter. With minLength
        // 8, "abc12345" passes and "abcdefgh" fails because it has no digit.
        if (password.length() < minLength) {
            return false; //password should be at least minLength chars
        } else {
            Matcher matcher = Pattern.compile("[0-9]").matcher(password);
            if (matcher.find()) {
                hasNumber = true;
            } else {
                return false; //password should contain atleast one number.
            }
            matcher = Pattern.compile("[a-zA-Z]").matcher(password);
            if (!matcher.find()) {
                return false; //password should contain atleast one letter
            }
        }

        return true;
    }


    public static boolean passwordValidationLenght(String password, int minLength) {
        Boolean hasNumber = false;

        if (password.length() < minLength) {
            return false; //password should be at least minLength chars
        }

        return true;
    }

    public static boolean RDValueLenght(String value) {
        Boolean hasNumber = true;

        // True means too short: "12" gives true, "123" gives false.
        if (value.length() < 3) {
            return true; //value is shorter than 3 chars
        }

        return false;
    }

    public static boolean validateUserName(String username) {
        pattern = Pattern.compile(USERNAME_PATTERN);
        // matches needs the whole string to fit the pattern, so the name must be 1 to 100
        // characters long and an empty name fails.
        matcher = pattern.matcher(username);
        return matcher.matches();
    }

    public static boolean isAlphaNumeric(String s) {
        Boolean isValid = false;
        // The result is true only if some character lies between '!' and '@' in ASCII, a range
        // that already includes the digits. It covers symbols such as # and ?, but not letters or
        // space. "abc" gives false, while "ab#" and "a1" give true.
        Matcher matcher = Pattern.compile("[0-9]").matcher(s);
        if (matcher.find()) {
            isValid = true;
        } else {
            matcher = Pattern.compile("[!-@]").matcher(s);
            if (matcher.find()) {
                isValid = true;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    public static String to2DecimalPlaces(Double input) {
        // Up to two fraction digits, trailing zeros dropped, thousands grouped, half-even
        // rounding: 1234567.456 gives "1,234,567.46" and 5.0 gives "5". Separators follow the
        // default locale.
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        return df.format(input);
    }

    public static String to4DecimalPlaces(Double input) {
        // Five # after the point keep up to five fraction digits: 1.123456 gives "1.12346".
        DecimalFormat df = new DecimalFormat("###,###,###.#####");
        return df.format(input);
    }

    public static String validateString(String input) {
        if (isEmpty(input)) {
            return "NA";
        } else {
            return input;
        }
    }

    /**
     * Without checkSpace the result is exactly length chars. With length 8, "Hello World" gives
     * index 5 and returns "Hello...". With checkSpace it cuts at the first space at or after
     * index. If there is no such space, the last word runs to the end and the text is kept whole.
     */
    public static String trimString(String trippySeller, int length, boolean checkSpace) {
        if (isEmpty(trippySeller)) {
            return trippySeller;
        }

        // length must be at least 3, since a smaller value makes index negative and insert throws.
        // Text longer than length - 3 characters is cut even when it would fit: "Hello!" with
        // length 8 gives "Hello...".
        int index = length - 3;
        StringBuffer sb = new StringBuffer(trippySeller);
        if (sb.length() > index) {
            if (!checkSpace) {
                sb = sb.insert(index, "...");
                return sb.substring(0, index + 3);
            } else {
                // With length 4, "Hello World" gives index 1, finds the space at 5 and returns
                // "Hello...".
                int spaceindex = sb.indexOf(" ", index);
                if (spaceindex < 0) {
                    return trippySeller;
                }
                sb = sb.insert(spaceindex, "...");
                return sb.substring(0, spaceindex + 3);
            }
        } else {
            return trippySeller;
        }
    }

    public static Boolean samePasswrod(String password, String rpassword) {
        if (password.equals(rpassword))
            return true;
        else
            return false;
    }

    public static boolean isValidMobile(String phone) {
        Boolean check;
        if (android.util.Patterns.PHONE.matcher(phone).matches()) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    public static void showToast(final Activity mActivity, final @StringRes int contentResId) {
        // Posted to the UI thread, so callers on background threads can use it; the text is looked
        // up only when the toast runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, mActivity.getResources().getText(contentResId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final Activity mActivity, final String contentResId) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, contentResId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static Bitmap getBitmapFromURL(String src) {
        // A blocking HTTP fetch, so call it off the main thread. Any exception returns null, and
        // decodeStream also returns null when the body is not an image.
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }
}
